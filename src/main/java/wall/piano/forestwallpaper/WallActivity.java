/*
 * Shows a preview of one of ten bundled wallpaper drawables, picked by the "position" extra of the
 * launching intent, and applies it on request. setAsWallpaper passes the current drawable to a
 * Background worker, whose SUCCESS or FAIL message reaches wallpaperHandler and becomes a toast.
 * It also immediately shows a dialog offering to open the app's store page. currentPosition is the
 * shared index into the static backgrounds list.
 */
package wall.piano.forestwallpaper;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class WallActivity extends AppCompatActivity {
	/**
	 * Filled once by the static block, so list index 0..9 maps to wall1..wall10.
	 */
	private static final List<Integer> backgrounds = new ArrayList<Integer>();
	private int currentPosition = 0;
	private LinearLayout backgroundPreview;
	
	private Background wallpaperSetter;
	
	AlertDialog dialog;
    static {
    	backgrounds.add(R.drawable.wall1);
    	backgrounds.add(R.drawable.wall2);
    	backgrounds.add(R.drawable.wall3);
    	backgrounds.add(R.drawable.wall4);
    	backgrounds.add(R.drawable.wall5);
    	backgrounds.add(R.drawable.wall6);
    	backgrounds.add(R.drawable.wall7);
    	backgrounds.add(R.drawable.wall8);
    	backgrounds.add(R.drawable.wall9);
    	backgrounds.add(R.drawable.wall10);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wall);
		
		// The extra must lie in 0..9, or backgrounds.get in changePreviewImage throws
		// IndexOutOfBoundsException.
		currentPosition = getIntent().getExtras().getInt("position");
		
		backgroundPreview = findViewById(R.id.linearLayoutWall);
		
		changePreviewImage(currentPosition);
		
		// wallpaperHandler is a field initializer, so it already exists when onCreate runs.
		wallpaperSetter = new Background(this, wallpaperHandler);
	}
    
	public void setAsWallpaper (View v) {

        int resourceId = backgrounds.get(currentPosition);
        // Returns at once; the dialog below appears before the wallpaper result arrives.
        wallpaperSetter.setResourceAsWallpaper(resourceId);
        
        dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("Rate App");
        dialog.setMessage("If you like this wallpaper, rate 5 stars :) !");
        dialog.setButton2("Yes", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {

            final Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
            final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

            // The market URI needs a store app; without one, the web page URL is opened instead.
            try {
              startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
              startActivity(new Intent(Intent.ACTION_VIEW,
                  Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
            }
          }
        });
        dialog.setButton("No", new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int which) {
				    dialog.dismiss();
			    }
		    });
        dialog.show();
        
	}
	
	/**
	 * The no-argument Handler binds to the Looper of the thread creating the activity, so messages
	 * from the worker thread are handled on the UI thread where toasts may be shown.
	 */
	@SuppressLint("HandlerLeak")
	private Handler wallpaperHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Background.SUCCESS:
				Toast.makeText(WallActivity.this, "Wallpaper has changed.",
						Toast.LENGTH_SHORT).show();
				break;
			case Background.FAIL:
				Toast.makeText(WallActivity.this,
						"Wallpaper couldn't changed.", Toast.LENGTH_SHORT)
						.show();
				break;
			default:
				super.handleMessage(msg);
			}
		}
	};
	
	/**
	 * Sets both the index used by setAsWallpaper and the preview, keeping them in step.
	 */
	public void changePreviewImage(int pos) {
		currentPosition = pos;
		backgroundPreview.setBackgroundResource(backgrounds.get(pos));
	}



}
