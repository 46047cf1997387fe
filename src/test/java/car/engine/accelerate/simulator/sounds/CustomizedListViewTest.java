/*
 * Robolectric tests for the song list screen reached from the start screen. openList starts the
 * app, shows the start screen's pending interstitial and follows the started intent into the list.
 * tap clicks a row and returns the activity intent the list started next, or null. The tests cover
 * the rows, the guard against a second open, loading while stopped, the ad loaded on the seventh
 * open and the options menu.
 */
package car.engine.accelerate.simulator.sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

public class CustomizedListViewTest extends AppTestBase {

	private ActivityController<CustomizedListView> openList() {
		Pocetak start = startApp();
		// Showing the pending ad leads the start screen to launch the list, and follow then builds
		// the list from that intent.
		start.adManager.getInterstitialAd().show(start);
		return follow(start, CustomizedListView.class);
	}

	private static Intent tap(CustomizedListView list, int row) {
		ListView listView = list.findViewById(R.id.list);
		// The row is passed as both position and id; a null view is passed for the clicked row.
		listView.performItemClick(null, row, row);
		// Robolectric removes the intent it returns here, so a later call sees only newer starts;
		// null means nothing was started.
		return shadowOf(list).getNextStartedActivity();
	}

	@Test
	public void listShowsElevenCarsAndTapOpensSimulator() {
		CustomizedListView list = openList().get();
		// Index 0 is the start screen's intro, so indexes 1 and 2 are the sounds the list itself
		// made.
		assertEquals(R.raw.trans, (int) sounds().get(1));
		assertEquals(R.raw.car_lock, (int) sounds().get(2));
		// the transition sound plays on past onResume
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
		ListView listView = list.findViewById(R.id.list);
		assertEquals(11, listView.getAdapter().getCount());
		// Row 4 must show car 5's title, artist and duration strings.
		View row = listView.getAdapter().getView(4, null, listView);
		assertEquals(list.getString(R.string.Angry_5_ti), ((TextView) row.findViewById(R.id.title)).getText());
		assertEquals(list.getString(R.string.Angry_5_op), ((TextView) row.findViewById(R.id.artist)).getText());
		assertEquals(list.getString(R.string.Angry_5_du), ((TextView) row.findViewById(R.id.duration)).getText());

		Intent open = tap(list, 2);
		assertEquals(SensorTestActivity.class.getName(), open.getComponent().getClassName());
		// Row 2 sends position "3" as a string extra, one more than the row index, and the static
		// selectedPosition keeps the same number.
		assertEquals("3", open.getStringExtra("pozicija"));
		assertEquals(3, CustomizedListView.selectedPosition);
		// a second tap before the list resumes again is ignored
		assertNull(tap(list, 5));
		assertEquals(3, CustomizedListView.selectedPosition);
	}

	@Test
	public void listLeftBeforeItsCarsArriveShowsThemOnReturn() {
		Pocetak start = startApp();
		start.adManager.getInterstitialAd().show(start);
		// Built by hand and taken through to stopped before the looper is idled, where setup would
		// also have made it visible.
		ActivityController<CustomizedListView> controller = Robolectric
				.buildActivity(CustomizedListView.class, shadowOf(start).getNextStartedActivity())
				.create().start().resume().pause().stop();
		// the loading task's result arrives while the list is stopped
		advance(0);
		controller.restart().resume().visible();
		ListView listView = controller.get().findViewById(R.id.list);
		// After restart and resume all eleven cars show, so a result that arrives while stopped is
		// not lost.
		assertEquals(11, listView.getAdapter().getCount());
	}

	@Test
	public void seventhOpenLoadsInterstitialThatOpensTheNextTappedCar() {
		ActivityController<CustomizedListView> controller = openList();
		CustomizedListView list = controller.get();
		// Each round opens a car, idles the looper, then pauses and resumes so the next tap is
		// taken; no ad exists before the seventh open.
		for (int open = 1; open <= 7; open++) {
			assertNull(list.adManager.getInterstitialAd());
			assertNotNull(tap(list, 0));
			advance(0);
			// Pause then resume makes tapping work again, since the first test shows a second tap
			// without a resume is ignored.
			controller.pause().resume();
		}
		assertNotNull(list.adManager.getInterstitialAd());

		// the next tap shows the ad, and its dismissal opens the tapped car
		Intent open = tap(list, 8);
		// Row 8 maps to "9", the same one-more rule as row 2.
		assertEquals("9", open.getStringExtra("pozicija"));
		assertNull(list.adManager.getInterstitialAd());
		assertEquals(1, list.adManager.getAdState());
	}

	@Test
	public void menuRatesThroughStartScreensAnalyticsAndExitFinishesList() {
		CustomizedListView list = openList().get();
		// Item 0 is rate and item 3 exits; rating logs the same analytics entry as on the start
		// screen.
		list.onOptionsItemSelected(shadowOf(list).getOptionsMenu().getItem(0));
		assertTrue(PocetakTest.logged("FirebaseAnalytics", "za_glsnj_izmenija"));
		advance(0);
		// Idling lets the review request finish; with no Play Store on this host it logs why it
		// failed.
		assertTrue(PocetakTest.logged("ReviewManager", "Play Store app is either not installed"));
		list.onOptionsItemSelected(shadowOf(list).getOptionsMenu().getItem(3));
		assertTrue(list.isFinishing());
	}
}
