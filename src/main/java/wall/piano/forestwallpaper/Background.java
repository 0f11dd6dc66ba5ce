/*
 * Scales a drawable resource to the screen's pixel size and installs it as the system wallpaper on
 * a worker thread, then reports the outcome by sending SUCCESS or FAIL to the caller's Handler.
 * The constructor looks up the WallpaperManager once, and each call starts its own thread.
 */
package wall.piano.forestwallpaper;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

public class Background {
	public static final int SUCCESS = 0;
	public static final int FAIL = 1;

	private WallpaperManager manager;

	private final Context context;
	private final Handler callback;

	@SuppressLint("ServiceCast")
	public Background(Context context, Handler callback) {
		this.context = context;
		this.callback = callback;
		this.manager = (WallpaperManager) context
				.getSystemService(Context.WALLPAPER_SERVICE);
	}

	public void setResourceAsWallpaper(int resource) {
		new Thread() {
			public void run() {
				try {
					DisplayMetrics metrics = new DisplayMetrics();
					WindowManager windowManager = (WindowManager) context
							.getSystemService(Context.WINDOW_SERVICE);
					windowManager.getDefaultDisplay().getMetrics(metrics);
					int height = metrics.heightPixels;
					int width = metrics.widthPixels;
					// Stretches the decoded image to exactly width by height, e.g. 1080x1920,
					// ignoring its aspect ratio.
					Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory
							.decodeResource(context.getResources(),
									resource, null), width, height, true);
					manager.setWallpaperOffsetSteps(1, 1);
					manager.suggestDesiredDimensions(width, height);
					manager.setBitmap(bitmap);
					callback.sendEmptyMessage(SUCCESS);
				} catch (Exception | OutOfMemoryError e) {
					Log.e("Main", "Can't set wallpaper");
					callback.sendEmptyMessage(FAIL);
				}
			}
		}.start();
	}
}
