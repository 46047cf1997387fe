/*
 * Robolectric tests for the car screen: its picture and info text, the info panel fade, the
 * record-audio permission flow, the engine sound sequence with its visualizer renderers, pausing,
 * button scaling, and drawing from captured audio. openCar builds the screen from an intent with
 * an optional position extra. text, touch, renderers and lastPlayer read text views, send single
 * touches, list the visualizer's renderers by class name, and check the newest player's sound.
 * Some tests sleep for real time and then idle the looper, so those waits take wall-clock time
 * when the suite runs.
 */
package car.engine.accelerate.simulator.sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.audiofx.Visualizer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.util.ReflectionHelpers;

import app.visualizer.PivotRotateAnimation;
import app.visualizer.Renderer;

public class SensorTestActivityTest extends AppTestBase {

	private ActivityController<SensorTestActivity> openCar(String position) {
		// startApp runs first so the app is set up and its activity can serve as the intent's
		// context; a null position leaves the extra out.
		Intent intent = new Intent(startApp(), SensorTestActivity.class);
		if (position != null)
			intent.putExtra("pozicija", position);
		return Robolectric.buildActivity(SensorTestActivity.class, intent).setup();
	}

	private static String text(SensorTestActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void touch(SensorTestActivity activity, int id, int action) {
		// One event at (10, 10) with the given action goes straight to the view's touch handling,
		// with no matching up or down added.
		activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
	}

	/** The renderers that the visualizer draws, by class. */
	static List<String> renderers(SensorTestActivity activity) {
		List<String> names = new ArrayList<String>();
		// Reads the view's private renderers field by name, so renaming that field breaks these
		// tests.
		List<Renderer> renderers = ReflectionHelpers.getField(activity.findViewById(R.id.visualizerView), "renderers");
		for (Renderer renderer : renderers)
			names.add(renderer.getClass().getSimpleName());
		return names;
	}

	private ShadowMediaPlayer lastPlayer(int sound) {
		// Checks that the newest player plays the given sound before returning its shadow.
		assertEquals(sound, (int) sounds().get(sounds().size() - 1));
		return players.get(players.size() - 1);
	}

	@Test
	public void setupShowsTheCarsPictureAndInfo() {
		SensorTestActivity activity = openCar("5").get();
		ImageView car = activity.findViewById(R.id.imageView1);
		// The bitmap records the resource it was decoded from, which identifies the picture shown
		// for car 5.
		assertEquals(R.drawable.vitesse,
				shadowOf(((BitmapDrawable) car.getDrawable()).getBitmap()).getCreatedFromResId());
		int[] lines = { R.string.Angry_5_ti, R.string.Angry_5_op, R.string.Angry_5_du,
				R.string.Angry_5_ac, R.string.Angry_5_ts, R.string.Angry_5_po };
		int[] views = { R.id.TextView1, R.id.TextView2, R.id.TextView3, R.id.TextView4, R.id.TextView5, R.id.TextView6 };
		// The six text views take car 5's six strings in the same order.
		for (int i = 0; i < 6; i++)
			assertEquals(activity.getString(lines[i]), text(activity, views[i]));

		// with no extras it is car 1
		assertEquals(activity.getString(R.string.Angry_1_ti), text(openCar(null).get(), R.id.TextView1));
	}

	@Test
	public void infoPanelFadesAfterFiveSecondsAndInfoButtonToggles() throws Exception {
		SensorTestActivity activity = openCar("2").get();
		View info = activity.findViewById(R.id.TablaZaInfo);
		assertEquals(View.VISIBLE, info.getVisibility());
		// A real sleep past five seconds, then idling, lets the fade run; the two clicks then show
		// the panel and hide it again.
		Thread.sleep(5300);
		advance(0);
		assertEquals(View.INVISIBLE, info.getVisibility());
		activity.findViewById(R.id.dugmeinfo).performClick();
		assertEquals(View.VISIBLE, info.getVisibility());
		activity.findViewById(R.id.dugmeinfo).performClick();
		assertEquals(View.INVISIBLE, info.getVisibility());
	}

	@Test
	public void recordAudioIsRequestedAfterRationaleAndGrantIsLogged() {
		// Rationale for RECORD_AUDIO is forced on before the car screen opens, so the rationale
		// dialog appears first.
		shadowOf(startApp().getPackageManager())
				.setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
		SensorTestActivity activity = openCar("1").get();
		AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
		rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		advance(0);
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		// The dialog's positive button leads to a request with code 101 for that one permission
		// alone.
		assertEquals(101, request.requestCode);
		assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO), Arrays.asList(request.requestedPermissions));

		// The result is delivered by calling the callback directly with a grant.
		activity.onRequestPermissionsResult(101, request.requestedPermissions,
				new int[] { PackageManager.PERMISSION_GRANTED });
		assertTrue(PocetakTest.logged("Record Audio", "Permission has been granted by user"));
	}

	@Test
	public void gasIsIgnoredUntilTheEngineLoopRuns() {
		SensorTestActivity activity = openCar("5").get();
		int made = players.size();
		touch(activity, R.id.dugmegas, MotionEvent.ACTION_DOWN);
		// While only the intro has played, gas makes no player and the car layout stays hidden.
		assertEquals(made, players.size());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.car_layout).getVisibility());
	}

	@Test
	public void introThenEngineGasReleaseAndBrake() throws Exception {
		ActivityController<SensorTestActivity> controller = openCar("5");
		SensorTestActivity activity = controller.get();
		assertEquals(ShadowMediaPlayer.State.STARTED, lastPlayer(R.raw.vitesse_uvod).getState());
		// Right after setup the intro plays and only the polar renderer draws.
		assertEquals(Arrays.asList("PolarRenderer"), renderers(activity));
		List<String> engine = Arrays.asList("PeakBarRenderer", "FftBarRenderer", "FftBarRenderer");

		// Advancing one sound length ends the intro, which starts the engine loop and puts in the
		// three engine renderers.
		advance(SOUND_MS);
		ShadowMediaPlayer loop = lastPlayer(R.raw.vitesse);
		assertEquals(ShadowMediaPlayer.State.STARTED, loop.getState());
		assertEquals(engine, renderers(activity));

		// Gas down plays the acceleration sound, shows the car layout with the wheel turning, and
		// clears every renderer.
		touch(activity, R.id.dugmegas, MotionEvent.ACTION_DOWN);
		assertEquals(ShadowMediaPlayer.State.STARTED, lastPlayer(R.raw.vitesse_acc).getState());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.car_layout).getVisibility());
		ImageView wheel = activity.findViewById(R.id.wheel);
		PivotRotateAnimation forward = (PivotRotateAnimation) wheel.getAnimation();
		assertTrue(renderers(activity).isEmpty());

		touch(activity, R.id.dugmegas, MotionEvent.ACTION_UP);
		assertEquals(ShadowMediaPlayer.State.STARTED, lastPlayer(R.raw.vitesse_accpad).getState());
		// Release plays the release sound and gives the wheel a new animation.
		assertNotSame(forward, wheel.getAnimation());
		// the gas timer finds the release already playing
		int made = players.size();
		// Sleeping past the animation length lets the gas timer fire; it makes no player because
		// the release sound is already playing.
		Thread.sleep(activity.animDuration + 300);
		advance(0);
		assertEquals(made, players.size());

		advance(SOUND_MS);
		// Once the release sound ends, the engine renderers return and the car layout hides again.
		assertEquals(engine, renderers(activity));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.car_layout).getVisibility());
		Thread.sleep(2000);
		// After two more seconds of real time the loop's left volume is at full, 1.
		assertEquals(1f, loop.getLeftVolume(), 0f);

		touch(activity, R.id.dugmekocnica, MotionEvent.ACTION_DOWN);
		assertEquals(ShadowMediaPlayer.State.STARTED, lastPlayer(R.raw.vitesse_kocnica).getState());
		// Brake plays its sound and adds a wave renderer after the three engine ones; it is gone
		// again when the sound ends.
		assertEquals("WaveRenderer", renderers(activity).get(3));
		advance(SOUND_MS);
		assertEquals(engine, renderers(activity));

		// Pausing moves every player made so far to END, and resuming starts over with the intro.
		controller.pause();
		for (ShadowMediaPlayer player : players)
			assertEquals(ShadowMediaPlayer.State.END, player.getState());
		controller.resume();
		lastPlayer(R.raw.vitesse_uvod);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseMidPressPlaysNoLateReleaseAndGasWorksAfterResume() throws Exception {
		ActivityController<SensorTestActivity> controller = openCar("5");
		SensorTestActivity activity = controller.get();
		advance(SOUND_MS);
		touch(activity, R.id.dugmegas, MotionEvent.ACTION_DOWN);
		// Pausing with gas still down must leave no late release: once the timer's time has
		// passed, no new player has appeared.
		controller.pause();
		int made = players.size();
		Thread.sleep(activity.animDuration + 300);
		advance(0);
		assertEquals(made, players.size());

		controller.resume();
		// After resume the intro has to finish again before gas is taken.
		advance(SOUND_MS);
		touch(activity, R.id.dugmegas, MotionEvent.ACTION_DOWN);
		// Gas must work again after a pause that came while it was held.
		assertEquals(ShadowMediaPlayer.State.STARTED, lastPlayer(R.raw.vitesse_acc).getState());
		// leaves no release pending for the next test
		controller.pause();
	}

	@Test
	public void volumeRampStopsOnceTheLoopIsReleased() throws Exception {
		SensorTestActivity activity = openCar("5").get();
		advance(SOUND_MS);
		touch(activity, R.id.dugmegas, MotionEvent.ACTION_DOWN);
		touch(activity, R.id.dugmegas, MotionEvent.ACTION_UP);
		advance(SOUND_MS);
		activity.onBackPressed();
		// Gas down and up, then back once the release sound ends; the sleep gives the volume ramp
		// time to stop.
		Thread.sleep(300);
		// the next press starts again from the lowest level
		assertEquals(0, (int) ReflectionHelpers.getField(activity, "volumeLevel"));
	}

	@Test
	@Config(qualifiers = "xxhdpi")
	public void buttonsTakeAQuarterOfTheScreenWidthOnADenseScreen() {
		Pocetak start = startApp();
		start.adManager.getInterstitialAd().show(start);
		CustomizedListView list = follow(start, CustomizedListView.class).get();
		((ListView) list.findViewById(R.id.list)).performItemClick(null, 4, 4);
		ImageView gas = follow(list, SensorTestActivity.class).get().findViewById(R.id.dugmegas);
		assertEquals(CustomizedListView.screenWidth / 4, ((BitmapDrawable) gas.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void visualizerDrawsEachCaptureThroughItsRenderers() {
		SensorTestActivity activity = openCar("10").get();
		advance(SOUND_MS);
		View view = activity.findViewById(R.id.visualizerView);
		// The private Visualizer field is read by reflection so that its shadow can be given fixed
		// captures.
		ShadowVisualizer visualizer = Shadow.extract(ReflectionHelpers.getField(view, "visualizer"));
		visualizer.setSource(new ShadowVisualizer.VisualizerSource() {
			public int getWaveForm(byte[] waveform) {
				// Every waveform byte is 64 and every FFT byte is 3, so each capture holds known
				// values.
				Arrays.fill(waveform, (byte) 64);
				return Visualizer.SUCCESS;
			}

			public int getFft(byte[] fft) {
				Arrays.fill(fft, (byte) 3);
				return Visualizer.SUCCESS;
			}
		});
		// Triggering a capture runs the view's listener, which stores both arrays for the next
		// draw.
		visualizer.triggerDataCapture();

		List<float[]> lines = new ArrayList<float[]>();
		List<Float> strokes = new ArrayList<Float>();
		List<Integer> alphas = new ArrayList<Integer>();
		// The canvas subclass records the points, stroke width and alpha (the colour's top byte)
		// of each drawLines call.
		Canvas canvas = new Canvas() {
			@Override
			public void drawLines(float[] points, Paint paint) {
				lines.add(points.clone());
				strokes.add(paint.getStrokeWidth());
				alphas.add(paint.getColor() >>> 24);
			}
		};
		view.draw(canvas);
		// the glow's peak line, then the two bar sets
		assertEquals(Arrays.asList(5f, 50f, 12f), strokes);
		// the same frame again is no new peak: the glow's line in its changing colour at half alpha
		view.draw(canvas);
		// Index 3 is the first line of the second draw.
		assertEquals(1f, strokes.get(3), 0f);
		assertEquals(128, (int) alphas.get(3));
		// bars of 10*log10(3*3 + 3*3) = 12 dB rise 2*12-10 = 14 px
		float[] bars = lines.get(2);
		assertEquals(0f, bars[1], 0f);
		// Points run x0, y0, x1, y1, so the first bar goes from y 0 to y 14.
		assertEquals(14f, bars[3], 0f);
	}
}
