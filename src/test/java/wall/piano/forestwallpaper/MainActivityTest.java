/*
 * Checks the launcher under Robolectric by resolving it from the package's launch intent instead
 * of naming MainActivity, setting it up, confirming ten rows, tapping the fifth and checking the
 * started intent's target and extra.
 */
package wall.piano.forestwallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherStartsWallActivityWithTheTappedPosition() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Class.forName loads whatever class the launch intent names; asSubclass throws
		// ClassCastException if it is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(10, list.getCount());
		// The listener reads only position, so the 4 passed here must come back unchanged as the
		// extra.
		list.performItemClick(list.getChildAt(4), 4, 4);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(4, next.getExtras().getInt("position"));
	}
}
