/*
 * Builds a ten-row list in code, with no layout resource, and on a tap starts WallActivity with
 * the zero-based row index as the "position" extra.
 */
package wall.piano.forestwallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher: lists the ten wallpapers and starts WallActivity with the tapped one's position.
 */
public class MainActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] names = new String[10];
		for (int i = 0; i < names.length; i++) {
			// Labels are one-based, so row 0 reads "Wallpaper 1" while its extra is 0.
			names[i] = "Wallpaper " + (i + 1);
		}
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(MainActivity.this, WallActivity.class).putExtra("position", position));
			}
		});
		// The list is the whole content view, which the test relies on when it takes the first
		// child of android.R.id.content.
		setContentView(list);
	}
}
