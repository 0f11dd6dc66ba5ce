/*
 * Runs WallActivity under Robolectric, building and resuming it from an intent, then checking
 * which drawable the preview shows, what wallpaper and toast a button press leaves, and where the
 * rating dialog's answers lead. The set-as-wallpaper button also opens the rating dialog, so the
 * rating tests press it first.
 */
package wall.piano.forestwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallActivityTest {
	/**
	 * The market and web store addresses share this tail and differ only in their prefix.
	 */
	private static final String PAGE = "details?id=wall.piano.forestwallpaper";

	private static WallActivity start(Intent extras) {
		// setClass fills in the component, so callers supply only extras.
		extras.setClass(RuntimeEnvironment.getApplication(), WallActivity.class);
		return Robolectric.buildActivity(WallActivity.class, extras).setup().get();
	}

	private static WallActivity start(int position) {
		return start(new Intent().putExtra("position", position));
	}

	private static int shownResource(WallActivity activity) {
		// getCreatedFromResId gives the resource id the background was loaded from, so it compares
		// directly with R.drawable constants.
		return shadowOf(activity.findViewById(R.id.linearLayoutWall).getBackground()).getCreatedFromResId();
	}

	private static void clickSetAsWallpaper(WallActivity activity) {
		((ViewGroup) activity.findViewById(R.id.linearLayoutWall)).getChildAt(0).performClick();
	}

	/** Shows the rating dialog and clicks a button: setButton2's "Yes" is BUTTON_NEGATIVE. */
	private static void click(WallActivity activity, int button) {
		clickSetAsWallpaper(activity);
		activity.dialog.getButton(button).performClick();
		// Idling runs whatever the button posted to the main thread before the test looks at
		// started activities.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void previewShowsTheChosenWallpaperAndTheFirstWithoutPosition() {
		// Position 7 shows wall8, one-based like the list labels; an intent without "position"
		// falls back to wall1.
		assertEquals(R.drawable.wall8, shownResource(start(7)));
		assertEquals(R.drawable.wall1, shownResource(start(new Intent().putExtra("other", "x"))));
	}

	@Test
	public void buttonSetsTheWallpaperAtDisplaySize() throws Exception {
		WallActivity activity = start(2);
		clickSetAsWallpaper(activity);
		// The toast only appears after real time passes, so the loop sleeps and idles the main
		// looper up to 200 times, about four seconds in all.
		for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("Wallpaper has changed.", ShadowToast.getTextOfLatestToast());
		Bitmap bitmap = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		// The stored system wallpaper is scaled to the display's pixel size.
		assertEquals(metrics.widthPixels, bitmap.getWidth());
		assertEquals(metrics.heightPixels, bitmap.getHeight());
	}

	@Test
	public void undecodableResourceReportsFail() throws Exception {
		Handler handler = new Handler(Looper.getMainLooper());
		// Resource id 0 names no drawable, so decoding fails and Background should post FAIL to
		// the handler.
		new Background(start(0), handler).setResourceAsWallpaper(0);
		// The main looper is not idled here, so the FAIL message stays queued where hasMessages
		// can find it.
		for (int i = 0; i < 200 && !handler.hasMessages(Background.FAIL); i++) Thread.sleep(20);
		assertTrue(handler.hasMessages(Background.FAIL));
	}

	@Test
	public void rateYesOpensTheStoreOrTheWebPage() {
		WallActivity activity = start(0);
		click(activity, AlertDialog.BUTTON_NEGATIVE);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Uri.parse("market://" + PAGE), market.getData());

		Application app = RuntimeEnvironment.getApplication();
		// With checks on, startActivity throws for intents nothing resolves; only the web intent
		// gets a ResolveInfo, so the second "Yes" must fall back to the web page.
		shadowOf(app).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + PAGE));
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
		click(activity, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void rateNoDismissesTheDialog() {
		WallActivity activity = start(0);
		// BUTTON_POSITIVE carries the "No" answer, which only closes the dialog.
		click(activity, AlertDialog.BUTTON_POSITIVE);
		assertFalse(activity.dialog.isShowing());
	}
}
