/*
 * Robolectric tests for the start screen: its intro sound, ad loading and start button, the exit
 * dialog shown on back, and each options menu item. They use AppTestBase to launch the app and
 * record players, and Robolectric shadows to read started intents, dialogs and logs. logged is
 * also used by the other screen tests to find a log line by tag and substring.
 */
package car.engine.accelerate.simulator.sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class PocetakTest extends AppTestBase {

	@Test
	public void startScreenPlaysIntroLoadsAdAndStartOpensListAfterTheAd() {
		Pocetak activity = startApp();
		assertNotNull(((ImageView) activity.findViewById(R.id.start)).getDrawable());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.dugme).getVisibility());
		// The first player made is the intro, and it is already playing once setup returns.
		assertEquals(R.raw.uvod, (int) sounds().get(0));
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		assertNotNull(activity.adManager.getInterstitialAd());

		// the pending ad is shown first; its dismissal opens the list
		activity.findViewById(R.id.dugme).performClick();
		assertNull(activity.adManager.getInterstitialAd());
		// follow also takes the started intent off the shadow, so the second follow below sees
		// only the second tap's start.
		follow(activity, CustomizedListView.class);
		// at most one ad per creation: the next tap opens the list at once
		activity.findViewById(R.id.dugme).performClick();
		follow(activity, CustomizedListView.class);
	}

	@Test
	public void backShowsExitDialogWithLockSoundAndPlayMoreClosesIt() {
		Pocetak activity = startApp();
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The last player made must be the lock sound, so opening the dialog plays it.
		assertEquals(R.raw.car_lock, (int) sounds().get(sounds().size() - 1));
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The looper is idled so any posted dismissal work runs before the check.
		advance(0);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void menuRatesSharesAndOpensPrivacyPolicy() {
		Pocetak activity = startApp();
		Menu menu = shadowOf(activity).getOptionsMenu();
		activity.onOptionsItemSelected(menu.getItem(0));
		assertTrue(logged("FirebaseAnalytics", "za_glsnj_izmenija"));
		assertTrue(logged("FirebaseAnalytics", "ocel_da_glasa=oce"));
		advance(0);
		// This host has no Play Store, so the review request fails and says why.
		assertTrue(logged("ReviewManager", "Play Store app is either not installed"));

		activity.onOptionsItemSelected(menu.getItem(1));
		// Sharing goes through a chooser that wraps the send intent, which is read back from
		// EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("https://play.google.com/store/apps/details?id=car.engine.accelerate.simulator.sounds",
				share.getStringExtra(Intent.EXTRA_TEXT));

		activity.onOptionsItemSelected(menu.getItem(2));
		Intent policy = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, policy.getAction());
		assertEquals("http://www.developer.example/privacy_policy_car_sounds.html", policy.getDataString());

		activity.onOptionsItemSelected(menu.getItem(3));
		// Item 3 must leave an alert dialog showing.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	/**
	 * Scans every log entry under the tag and returns true at the first whose message contains the
	 * substring; a tag with no entries gives false.
	 */
	static boolean logged(String tag, String part) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.contains(part))
				return true;
		return false;
	}
}
