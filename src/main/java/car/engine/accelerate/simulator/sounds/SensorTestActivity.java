/*
 * Runs a single-car sound screen: a short intro clip plays, then a looping engine sound, and a gas
 * button and a brake button play one-shot clips over it while a visualizer draws overlays that
 * change with each phase. onCreate reads the "pozicija" extra, lets setupCar choose the sounds,
 * timings and images and size the views, installs the touch handlers and asks for RECORD_AUDIO.
 * onResume starts the intro, whose completion calls startEngine; a gas press goes through startGas
 * and startForwardAnimation, then playRelease and startReverseAnimation, and the release
 * completion ramps the engine volume back up. These steps share the MediaPlayer fields, the
 * gasActive flag and the two wheel animations, whose current angle is used to seek the matching
 * clip, and onPause or back releases every player.
 */
package car.engine.accelerate.simulator.sounds;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import compat.ActivityPermissions;

import app.visualizer.FftBarRenderer;
import app.visualizer.PeakBarRenderer;
import app.visualizer.PivotRotateAnimation;
import app.visualizer.PolarRenderer;
import effects.SensorPlayers;
import app.visualizer.WaveRenderer;

import car.engine.sounds.visualizer.VisualizerView;

import com.androidquery.AQuery;

import java.util.Timer;
import java.util.TimerTask;

public class SensorTestActivity extends Activity {

	/**
	 * Car key taken from the launching intent; "1" unless an extra is present, and it selects
	 * every resource in setupCar.
	 */
	String position;
	/**
	 * Engine loop level on a 30 to 100 scale once adjustVolume has clamped it; 0 before the first
	 * call and again after each volume ramp ends, so the next +30 lands on 30.
	 */
	private int volumeLevel;
	private int brakeSound;
	private int gasSound;
	private int releaseSound;
	int engineRes;
	int carImageRes;
	/**
	 * Length in milliseconds of the forward wheel sweep and of a gas press before the release
	 * starts by itself; it also scales the gas clip seek.
	 */
	int animDuration;
	/**
	 * End angle of the forward sweep; wheel angles are divided by it to turn an angle into a
	 * fraction of a clip.
	 */
	int maxAngle;
	int introRes;
	Animation fadeOutAnimation;

	boolean gasLocked;
	boolean infoHidden;
	/**
	 * Set from ACTION_DOWN until the release clip completes or the screen pauses, so further
	 * presses are ignored meanwhile.
	 */
	boolean gasActive;

	public MediaPlayer loopPlayer;
	public MediaPlayer introPlayer;

	/**
	 * Set on back so the intro completion listener, if it still runs, does not start the engine.
	 */
	boolean leaving;

	private MediaPlayer brakePlayer;

	private MediaPlayer gasPlayer;

	private MediaPlayer releasePlayer;
	private MediaPlayer sensorPlayer;
	AQuery query;
	PivotRotateAnimation forwardAnimation;
	PivotRotateAnimation reverseAnimation;

	RelativeLayout carLayout;
	ImageView wheelView;

	private VisualizerView visualizer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before setContentView; the flags give a full-screen
		// window that keeps the screen on while sounds play.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sensor_test);

		// The hardware volume keys then adjust the music stream these players use.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		gasActive = false;
		gasLocked = false;
		leaving = false;

		position = "1";
		query = new AQuery(this);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Bundle.getString returns null when the key is absent, and a null or unknown value
			// matches no branch in setupCar, leaving the defaults.
			position = extras.getString("pozicija");
		}

		// Runs before any listener can fire, since the listeners read the sound ids and carLayout
		// that it sets.
		setupCar(position);

		ImageView dugmegas = ((ImageView) findViewById(R.id.dugmegas));
		dugmegas.setOnTouchListener(new OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// Presses during the intro are ignored because loopPlayer only exists once
					// startEngine has run, and gasActive blocks a second press until the release
					// completes.
					if (loopPlayer == null)
						return true;
					if (gasActive)
						return true;

					startGas(gasSound);
					gasActive = true;
					return true;
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					// Finger-up starts the release only while the car layout is shown and no
					// release is playing; if the animDuration timer already started it, this does
					// nothing.
					if (gasLocked)
						return true;
					if (!carLayout.isShown())
						return true;
					if (releasePlayer != null)
						return true;

					playRelease(releaseSound);
					return true;
				}
				return false;
			}
		});

		ImageView dugmekocnica = ((ImageView) findViewById(R.id.dugmekocnica));
		dugmekocnica.setOnTouchListener(new OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// The brake needs no engine loop, so it also plays during the intro.
					playBrake(brakeSound);
					return true;
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					return true;
				}
				return false;
			}

		});

		ImageView dugmeinfo = ((ImageView) findViewById(R.id.dugmeinfo));
		dugmeinfo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TableLayout info = (TableLayout) findViewById(R.id.TablaZaInfo);
				// Toggles the info panel: showing is immediate, hiding runs the fade animation on
				// the view it then makes invisible, and infoHidden records the state for the next
				// click.
				if (infoHidden) {
					info.setVisibility(View.VISIBLE);
					infoHidden = false;
				} else {
					infoHidden = true;
					info.startAnimation(fadeOutAnimation);
					info.setVisibility(View.INVISIBLE);
				}

			}
		});

		// Without RECORD_AUDIO a rationale dialog comes first when the platform asks for one;
		// either path ends in requestAudioPermission, whose answer arrives in
		// onRequestPermissionsResult.
		int permissionCheck = ContextCompat.checkSelfPermission(this,
				Manifest.permission.RECORD_AUDIO);
		if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
			Log.i("DOZVOLA", "Permission to record denied");
			if (ActivityPermissions.shouldShowRequestPermissionRationale(this,
					Manifest.permission.RECORD_AUDIO)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(
						"Permission to access the microphone is required for this app to record audio.")
						.setTitle("Permission required");
				builder.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Log.i("onClick", "Clicked");
								requestAudioPermission();
							}
						});
				AlertDialog dialog = builder.create();
				dialog.show();
			} else {
				requestAudioPermission();
			}
		}
	}

	/**
	 * Layers two FftBarRenderer instances, a wide blue one and a thin purple one, on the
	 * visualizer after a short sleep on the calling thread.
	 */
	private void addBarOverlays() {
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Paint paint = new Paint();
		paint.setStrokeWidth(50f);
		paint.setAntiAlias(true);
		paint.setColor(Color.argb(200, 56, 138, 252));
		FftBarRenderer barRenderer = new FftBarRenderer(16, paint, false);
		visualizer.addRenderer(barRenderer);

		Paint paint2 = new Paint();
		paint2.setStrokeWidth(12f);
		paint2.setAntiAlias(true);
		paint2.setColor(Color.argb(200, 181, 111, 233));
		FftBarRenderer barRenderer2 = new FftBarRenderer(4, paint2, true);
		visualizer.addRenderer(barRenderer2);
	}

	/**
	 * Adds one PolarRenderer drawn with LIGHTEN blending, so it brightens what lies below instead
	 * of covering it; playIntro uses it for the intro.
	 */
	private void addPulseOverlay() {
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Paint paint = new Paint();
		paint.setStrokeWidth(8f);
		paint.setAntiAlias(true);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
		paint.setColor(Color.argb(255, 222, 92, 143));

		PolarRenderer polarRenderer = new PolarRenderer(paint, 32, true);
		visualizer.addRenderer(polarRenderer);
	}

	/**
	 * Adds one thin WaveRenderer, which playBrake places over the renderers already present.
	 */
	private void addRingOverlay() {
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Paint mForePaint = new Paint();
		mForePaint.setStrokeWidth(3f);
		mForePaint.setAntiAlias(true);
		mForePaint.setColor(Color.argb(255, 222, 92, 143));
		WaveRenderer renderer = new WaveRenderer(mForePaint, true);
		visualizer.addRenderer(renderer);
	}

	/**
	 * Adds a PeakBarRenderer with a faint blue paint and a brighter white one; startEngine and the
	 * brake and release completions pair it with addBarOverlays.
	 */
	private void addGlowOverlay() {
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Paint paint = new Paint();
		paint.setStrokeWidth(1f);
		paint.setAntiAlias(true);
		paint.setColor(Color.argb(88, 0, 128, 255));
		Paint paint2 = new Paint();
		paint2.setStrokeWidth(5f);
		paint2.setAntiAlias(true);
		paint2.setColor(Color.argb(188, 255, 255, 255));
		PeakBarRenderer peakBarRenderer = new PeakBarRenderer(paint, paint2,
				true);
		visualizer.addRenderer(peakBarRenderer);
	}

	/**
	 * Releases the visualizer link and each player, setting each field to null so later null
	 * checks, such as the release check in the gas handler, treat the player as gone.
	 */
	private void releasePlayers() {
		try {
			visualizer.release();

			if (loopPlayer != null) {
				loopPlayer.release();
				loopPlayer = null;
			}
			if (sensorPlayer != null) {
				sensorPlayer.release();
				sensorPlayer = null;
			}
			if (gasPlayer != null) {
				gasPlayer.release();
				gasPlayer = null;
			}
			if (releasePlayer != null) {
				releasePlayer.release();
				releasePlayer = null;
			}

			if (brakePlayer != null) {
				brakePlayer.release();
				brakePlayer = null;
			}

			if (introPlayer != null) {
				introPlayer.release();
				introPlayer = null;
			}
		} catch (NullPointerException npe) {

		}
	}

	/**
	 * Request code 101 is the one onRequestPermissionsResult handles.
	 */
	protected void requestAudioPermission() {
		ActivityPermissions.requestPermissions(this,
				new String[] { Manifest.permission.RECORD_AUDIO }, 101);
	}

	@Override
	public void onBackPressed() {
		leaving = true;
		releasePlayers();
		finish();
	}

	/**
	 * All players are released on pause. onResume recreates the sensor player and replays the
	 * intro, so returning to this screen always restarts from the intro. A released release sound
	 * never completes, so the gas press ends here.
	 */
	@Override
	protected void onPause() {
		releasePlayers();
		gasActive = false;
		super.onPause();
	}

	/**
	 * Converts dp to pixels with the display density, rounded: 10 dp at density 2.0 gives 20 px.
	 */
	private int dpToPx(int dp) {
		float density = getResources().getDisplayMetrics().density;
		return Math.round((float) dp * density);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case 101: {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length == 0
					|| grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				Log.i("Record Audio",
						"Permission has been denied by user");
				// A denial ends the whole process, not just this activity.
				System.exit(0);
			} else {
				Log.i("Record Audio",
						"Permission has been granted by user");
			}

			return;
		}

		}
	}

	/**
	 * Creates sensorPlayer only when SensorPlayers reports it available; otherwise the field stays
	 * null, which releasePlayers checks for.
	 */
	private void initSensor() {
		if (SensorPlayers.isAvailable(this)) {
			sensorPlayer = SensorPlayers.create(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		initSensor();
		playIntro();
	}

	/**
	 * Starts the intro and links the visualizer to it with the pulse overlay; on completion the
	 * intro is released and startEngine follows unless back was pressed, and an
	 * IllegalStateException restarts the activity.
	 */
	void playIntro() {
		introPlayer = MediaPlayer.create(this, introRes);
		introPlayer.start();

		// The visualizer is first looked up here, so releasePlayers and the renderer calls
		// elsewhere rely on playIntro having run.
		visualizer = (VisualizerView) findViewById(R.id.visualizerView);

		visualizer.link(introPlayer);
		addPulseOverlay();
		introPlayer.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mediaPlayer) {
				try {
					introPlayer.release();
					introPlayer = null;

					if (!leaving)
						startEngine();
				} catch (IllegalStateException e) {
					restartActivity();
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * releasePlayers also drops sensorPlayer and the visualizer link, so from here on only the
	 * engine loop and the button clips play until the next onResume.
	 */
	private void startEngine() {
		releasePlayers();

		loopPlayer = MediaPlayer.create(this, engineRes);
		loopPlayer.setLooping(true);
		loopPlayer.start();

		// Removes the intro pulse overlay before linking the same view to the engine loop and
		// adding glow and bars.
		visualizer.clearRenderers();
		visualizer = (VisualizerView) findViewById(R.id.visualizerView);

		visualizer.link(loopPlayer);

		addGlowOverlay();
		addBarOverlays();

	}

	/**
	 * Moves volumeLevel by x, clamps it to 30..100 and maps it onto the 0..1 MediaPlayer scale on
	 * a log curve; does nothing before the engine loop exists.
	 */
	private void adjustVolume(int x) {
		if (loopPlayer == null)
			return;
		volumeLevel += x;
		if (volumeLevel < 30)
			volumeLevel = 30;
		else if (volumeLevel > 100)
			volumeLevel = 100;
		// Worked values: level 30 gives 1 - ln 70 / ln 100, about 0.08; level 90 gives 1 - ln 10 /
		// ln 100 = 0.5; level 99 gives 1; level 100 takes ln 0, negative infinity, so the result
		// is positive infinity and clamps to 1.
		float volume = 1.0f - (float) Math
				.log(100 - volumeLevel) / (float) Math.log(100.0);
		// keep the volume within the range accepted by MediaPlayer
		if (volume < 0.0f)
			volume = 0.0f;
		else if (volume > 1.0f)
			volume = 1.0f;
		try {
			loopPlayer.setVolume(volume, volume);
		} catch (IllegalStateException e) {
			// A player in a bad state closes the screen after releasing everything.
			e.printStackTrace();
			releasePlayers();
			finish();
		}
	}

	/**
	 * Defaults apply when position matches no branch. In that case brakeSound, gasSound,
	 * releaseSound, animDuration and maxAngle keep their field value 0.
	 */
	private void setupCar(String position) {

		// Starts hidden; startForwardAnimation shows it during a gas press and the release
		// completion hides it again.
		carLayout = (RelativeLayout) findViewById(R.id.car_layout);
		carLayout.setVisibility(View.INVISIBLE);
		wheelView = (ImageView) findViewById(R.id.wheel);

		// Defaults for image, engine loop and intro; a matching branch overrides them, and
		// branches that set no intro keep this one.
		carImageRes = R.drawable.alfa_147_gta;
		engineRes = R.raw.gta_147;
		introRes = R.raw.car_lock;
		String opisInfobara1 = "";
		String opisInfobara2 = "";
		String opisInfobara3 = "";
		String opisInfobara4 = "";
		String opisInfobara5 = "";
		String opisInfobara6 = "";
		// The keys are distinct strings, so at most one of these separate if statements matches.
		if ("10".equals(position)) {
			engineRes = R.raw.ferrari_458;
			carImageRes = R.drawable.ferrari_458;
			brakeSound = R.raw.ferrari_458_kocnica;
			gasSound = R.raw.ferrari_458_acc;
			releaseSound = R.raw.ferrari_458_accpad;
			animDuration = 250;
			maxAngle = 170;
			opisInfobara1 = getResources().getString(R.string.Angry_10_ti);
			opisInfobara2 = getResources().getString(R.string.Angry_10_op);
			opisInfobara3 = getResources().getString(R.string.Angry_10_du);
			opisInfobara4 = getResources().getString(R.string.Angry_10_ac);
			opisInfobara5 = getResources().getString(R.string.Angry_10_ts);
			opisInfobara6 = getResources().getString(R.string.Angry_10_po);
		}
		if ("11".equals(position)) {
			engineRes = R.raw.gta_147;
			carImageRes = R.drawable.alfa_147_gta;
			brakeSound = R.raw.gta_147_kocnica;
			gasSound = R.raw.gta_147_acc;
			releaseSound = R.raw.gta_147_accpad;
			animDuration = 390;
			maxAngle = 110;
			opisInfobara1 = getResources().getString(R.string.Angry_11_ti);
			opisInfobara2 = getResources().getString(R.string.Angry_11_op);
			opisInfobara3 = getResources().getString(R.string.Angry_11_du);
			opisInfobara4 = getResources().getString(R.string.Angry_11_ac);
			opisInfobara5 = getResources().getString(R.string.Angry_11_ts);
			opisInfobara6 = getResources().getString(R.string.Angry_11_po);
		}
		if ("8".equals(position)) {
			engineRes = R.raw.audi_r8;
			carImageRes = R.drawable.audi_r8;
			brakeSound = R.raw.gta_147_kocnica;
			gasSound = R.raw.audi_r8_acc;
			releaseSound = R.raw.audi_r8_accpad;
			animDuration = 351;
			maxAngle = 150;
			opisInfobara1 = getResources().getString(R.string.Angry_8_ti);
			opisInfobara2 = getResources().getString(R.string.Angry_8_op);
			opisInfobara3 = getResources().getString(R.string.Angry_8_du);
			opisInfobara4 = getResources().getString(R.string.Angry_8_ac);
			opisInfobara5 = getResources().getString(R.string.Angry_8_ts);
			opisInfobara6 = getResources().getString(R.string.Angry_8_po);
		}
		if ("4".equals(position)) {
			engineRes = R.raw.koenigsegg;
			carImageRes = R.drawable.koenigsegg;
			brakeSound = R.raw.koenigsegg_kocnica;
			gasSound = R.raw.koenigsegg_acc;
			releaseSound = R.raw.koenigsegg_accpad;
			animDuration = 269;
			maxAngle = 140;
			opisInfobara1 = getResources().getString(R.string.Angry_4_ti);
			opisInfobara2 = getResources().getString(R.string.Angry_4_op);
			opisInfobara3 = getResources().getString(R.string.Angry_4_du);
			opisInfobara4 = getResources().getString(R.string.Angry_4_ac);
			opisInfobara5 = getResources().getString(R.string.Angry_4_ts);
			opisInfobara6 = getResources().getString(R.string.Angry_4_po);
		}
		if ("6".equals(position)) {
			introRes = R.raw.citroen_uvod;
			engineRes = R.raw.citroen;
			carImageRes = R.drawable.citroengt;
			brakeSound = R.raw.gta_147_kocnica;
			gasSound = R.raw.citroen_gt_acc;
			releaseSound = R.raw.citroen_gt_accpad;
			animDuration = 374;
			maxAngle = 130;
			opisInfobara1 = getResources().getString(R.string.Angry_6_ti);
			opisInfobara2 = getResources().getString(R.string.Angry_6_op);
			opisInfobara3 = getResources().getString(R.string.Angry_6_du);
			opisInfobara4 = getResources().getString(R.string.Angry_6_ac);
			opisInfobara5 = getResources().getString(R.string.Angry_6_ts);
			opisInfobara6 = getResources().getString(R.string.Angry_6_po);
		}
		if ("1".equals(position)) {
			introRes = R.raw.amg_uvod;
			engineRes = R.raw.amg;
			carImageRes = R.drawable.mercedes_benz_sls_amg;
			brakeSound = R.raw.amg_kocnica;
			gasSound = R.raw.amg_acc;
			releaseSound = R.raw.amg_accpad;
			animDuration = 511;
			maxAngle = 130;
			opisInfobara1 = getResources().getString(R.string.Angry_1_ti);
			opisInfobara2 = getResources().getString(R.string.Angry_1_op);
			opisInfobara3 = getResources().getString(R.string.Angry_1_du);
			opisInfobara4 = getResources().getString(R.string.Angry_1_ac);
			opisInfobara5 = getResources().getString(R.string.Angry_1_ts);
			opisInfobara6 = getResources().getString(R.string.Angry_1_po);
		}
		if ("2".equals(position)) {
			introRes = R.raw.p1_uvod;
			engineRes = R.raw.p1;
			carImageRes = R.drawable.mclaren_p1;
			brakeSound = R.raw.p1_kocnica;
			gasSound = R.raw.p1_acc;
			releaseSound = R.raw.p1_accpad;
			animDuration = 333;
			maxAngle = 140;
			opisInfobara1 = getResources().getString(R.string.Angry_2_ti);
			opisInfobara2 = getResources().getString(R.string.Angry_2_op);
			opisInfobara3 = getResources().getString(R.string.Angry_2_du);
			opisInfobara4 = getResources().getString(R.string.Angry_2_ac);
			opisInfobara5 = getResources().getString(R.string.Angry_2_ts);
			opisInfobara6 = getResources().getString(R.string.Angry_2_po);
		}
		if ("5".equals(position)) {
			introRes = R.raw.vitesse_uvod;
			engineRes = R.raw.vitesse;
			carImageRes = R.drawable.vitesse;
			brakeSound = R.raw.vitesse_kocnica;
			gasSound = R.raw.vitesse_acc;
			releaseSound = R.raw.vitesse_accpad;
			animDuration = 318;
			maxAngle = 118;
			opisInfobara1 = getResources().getString(R.string.Angry_5_ti);
			opisInfobara2 = getResources().getString(R.string.Angry_5_op);
			opisInfobara3 = getResources().getString(R.string.Angry_5_du);
			opisInfobara4 = getResources().getString(R.string.Angry_5_ac);
			opisInfobara5 = getResources().getString(R.string.Angry_5_ts);
			opisInfobara6 = getResources().getString(R.string.Angry_5_po);
		}
		if ("7".equals(position)) {
			introRes = R.raw.zonda_uvod;
			engineRes = R.raw.zonda;
			carImageRes = R.drawable.zonda_r;
			brakeSound = R.raw.zonda_kocnica;
			gasSound = R.raw.zonda_acc;
			releaseSound = R.raw.zonda_accpad;
			animDuration = 106;
			maxAngle = 160;
			opisInfobara1 = getResources().getString(R.string.Angry_7_ti);
			opisInfobara2 = getResources().getString(R.string.Angry_7_op);
			opisInfobara3 = getResources().getString(R.string.Angry_7_du);
			opisInfobara4 = getResources().getString(R.string.Angry_7_ac);
			opisInfobara5 = getResources().getString(R.string.Angry_7_ts);
			opisInfobara6 = getResources().getString(R.string.Angry_7_po);
		}
		if ("3".equals(position)) {
			introRes = R.raw.porshe_uvod;
			engineRes = R.raw.porshe;
			carImageRes = R.drawable.porsche;
			brakeSound = R.raw.porshe_kocnica;
			gasSound = R.raw.porshe_acc;
			releaseSound = R.raw.porshe_accpad;
			animDuration = 347;
			maxAngle = 160;
			opisInfobara1 = getResources().getString(R.string.Angry_3_ti);
			opisInfobara2 = getResources().getString(R.string.Angry_3_op);
			opisInfobara3 = getResources().getString(R.string.Angry_3_du);
			opisInfobara4 = getResources().getString(R.string.Angry_3_ac);
			opisInfobara5 = getResources().getString(R.string.Angry_3_ts);
			opisInfobara6 = getResources().getString(R.string.Angry_3_po);
		}
		if ("9".equals(position)) {
			introRes = R.raw.aventador_uvod;
			engineRes = R.raw.aventador;
			carImageRes = R.drawable.aventador;
			brakeSound = R.raw.aventador_kocnica;
			gasSound = R.raw.aventador_acc;
			releaseSound = R.raw.aventador_accpad;
			animDuration = 289;
			maxAngle = 155;
			opisInfobara1 = getResources().getString(R.string.Angry_9_ti);
			opisInfobara2 = getResources().getString(R.string.Angry_9_op);
			opisInfobara3 = getResources().getString(R.string.Angry_9_du);
			opisInfobara4 = getResources().getString(R.string.Angry_9_ac);
			opisInfobara5 = getResources().getString(R.string.Angry_9_ts);
			opisInfobara6 = getResources().getString(R.string.Angry_9_po);
		}

		// Sizes come from the screen size by integer division: on 1080 by 1920, buttons get 270
		// px, the rate row 240, the car image 960 and the info frame 640.
		int dugmeCelaSirina = CustomizedListView.screenWidth / 4;
		int ekranVisina = CustomizedListView.screenHeight;
		int ratedugmevisina = ekranVisina / 8;
		int carImageHeight = ekranVisina / 2;
		int TabelaVisina = ekranVisina / 3;

		ImageView carImage = (ImageView) findViewById(R.id.imageView1);
		carImage.getLayoutParams().height = carImageHeight;

		FrameLayout tabla = (FrameLayout) findViewById(R.id.frameLayout1);
		tabla.getLayoutParams().height = TabelaVisina;

		RelativeLayout rate = (RelativeLayout) findViewById(R.id.ratedugme);
		rate.getLayoutParams().height = ratedugmevisina;

		// Brake and gas images are scaled to fit a square a quarter of the screen wide; the info
		// button below uses a third of that.
		Bitmap bitmapKocnica = loadScaledBitmap(R.drawable.kocnica,
				dugmeCelaSirina);
		query.id(R.id.dugmekocnica).image(bitmapKocnica, -1f);

		Bitmap bitmapGas = loadScaledBitmap(R.drawable.gas, dugmeCelaSirina);
		query.id(R.id.dugmegas).image(bitmapGas, -1f);

		// The car image is decoded at full size, unlike the scaled button images.
		Bitmap bMap = BitmapFactory.decodeResource(getResources(), carImageRes);
		query.id(R.id.imageView1).image(bMap, -1f);

		fadeOutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.anim_fade_out);

		Bitmap bitmapinfo = loadScaledBitmap(R.drawable.cute_ball_info,
				dugmeCelaSirina / 3);
		query.id(R.id.dugmeinfo).image(bitmapinfo, -1f);

		// The info panel is inflated without a parent and added to the frame by hand; its six text
		// views get the strings chosen above, empty when no branch matched.
		View view = getLayoutInflater().inflate(R.layout.info_tabla, null);

		tabla.addView(view);
		TextView opisInfo1 = (TextView) view.findViewById(R.id.TextView1);
		TextView opisInfo2 = (TextView) view.findViewById(R.id.TextView2);
		TextView opisInfo3 = (TextView) view.findViewById(R.id.TextView3);
		TextView opisInfo4 = (TextView) view.findViewById(R.id.TextView4);
		TextView opisInfo5 = (TextView) view.findViewById(R.id.TextView5);
		TextView opisInfo6 = (TextView) view.findViewById(R.id.TextView6);

		opisInfo1.setText(opisInfobara1);
		opisInfo2.setText(opisInfobara2);
		opisInfo3.setText(opisInfobara3);
		opisInfo4.setText(opisInfobara4);
		opisInfo5.setText(opisInfobara5);
		opisInfo6.setText(opisInfobara6);

		// The Handler is created on the UI thread, so ShowViewTask, which fires on the Timer
		// thread after 5000 ms, can hide the panel back on the UI thread.
		Handler handler = new Handler();
		new Timer().schedule(new ShowViewTask(this, handler, view), 5000);

	}

	/**
	 * Scales by the smaller of target/width and target/height so the longer side matches the
	 * target: a 200 by 400 source with target 270 gives scale 0.675 and a 135 by 270 bitmap. An
	 * IllegalArgumentException finishes the activity and returns null.
	 */
	private Bitmap loadScaledBitmap(int bitmap, int dugmeSirina) {
		Bitmap scaledBitmap = null;
		try {
			Bitmap src = BitmapFactory.decodeResource(getResources(), bitmap);
			int w = src.getWidth();
			int h = src.getHeight();
			float targetWidth = dugmeSirina;
			float xScale = targetWidth / w;
			float yScale = targetWidth / h;
			float scale = (xScale <= yScale) ? xScale : yScale;

			Matrix m = new Matrix();
			m.postScale(scale, scale);
			if (w <= 10) {
				w = 100;
			}
			scaledBitmap = Bitmap.createBitmap(src, 0, 0, w, h, m, true);
		} catch (IllegalArgumentException iae) {
			finish();
		}
		return scaledBitmap;
	}

	/**
	 * Begins a gas press: ducks the engine loop, drops any earlier gas or release clip, hides the
	 * info panel, starts the gas clip with the forward wheel sweep and clears the visualizer, then
	 * arms a one-shot timer that starts the release after animDuration.
	 */
	private void startGas(int soundRes) {
		try {
			// With volumeLevel at 0 after a finished ramp, this lowers the loop to level 30, about
			// 0.08, so the gas clip stands out.
			if (loopPlayer != null)
				adjustVolume(30);
			if (gasPlayer != null) {
				gasPlayer.release();
				gasPlayer = null;
			}
			if (releasePlayer != null) {
				releasePlayer.release();
				releasePlayer = null;
			}

			// Stops a fade still running from the previous release completion before the layout is
			// shown again.
			carLayout.clearAnimation();
			TableLayout info = (TableLayout) findViewById(R.id.TablaZaInfo);
			info.clearAnimation();
			info.setVisibility(View.INVISIBLE);
			infoHidden = true;
			// Created before startForwardAnimation, which may seek it when the press interrupts a
			// release.
			gasPlayer = MediaPlayer.create(this, soundRes);

			startForwardAnimation();
			gasPlayer.start();
			// No overlay during the press; the release completion adds glow and bars back.
			visualizer.clearRenderers();

			final Handler handler = new Handler();
			Timer timer = new Timer();
			TimerTask pauseTimer = new TimerTask() {

				@Override
				public void run() {
					// post a runnable to the handler
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (releasePlayer != null || gasPlayer == null)
								return;
							playRelease(releaseSound);
						}
					});
					// Cancelling ends this timer's thread after its single run.
					timer.cancel();
				}
			};

			// After one forward sweep the release starts even if the finger is still down.
			// Whichever comes first, this timer or ACTION_UP, starts the release, and the other
			// finds releasePlayer set, or gasPlayer already released, and does nothing. A pause or
			// back releases gasPlayer too, so no release starts after it.
			timer.schedule(pauseTimer, animDuration);

		} catch (Exception e) {
			// Any failure while starting the press restarts the activity with the same car.
			e.printStackTrace();
			restartActivity();
		}

	}

	private void playBrake(int soundRes) {
		// Releasing the previous brake sound lets repeated presses restart the sound instead of
		// overlapping it.
		if (brakePlayer != null) {
			brakePlayer.release();
			brakePlayer = null;
		}

		brakePlayer = MediaPlayer.create(this, soundRes);

		brakePlayer.start();
		// The ring is added on top of the current renderers. Brake sound completion clears them
		// and restores glow and bars.
		addRingOverlay();
		brakePlayer.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mediaPlayer) {
				try {
					brakePlayer.release();
					brakePlayer = null;
					visualizer.clearRenderers();

					addGlowOverlay();
					addBarOverlays();

				} catch (IllegalStateException e) {
					e.printStackTrace();
					restartActivity();
				}
			}
		});
	}

	/**
	 * Ends a gas press: releasing gasPlayer first makes the pending timer task skip, then the
	 * release clip starts while the wheel turns back.
	 */
	private void playRelease(int soundRes) {
		if (gasPlayer != null) {
			gasPlayer.release();
			gasPlayer = null;
		}
		if (releasePlayer != null) {
			releasePlayer.release();
			releasePlayer = null;
		}

		releasePlayer = MediaPlayer.create(this, soundRes);
		// Set up before start because it seeks the clip to the point matching the wheel's current
		// angle.
		startReverseAnimation();
		releasePlayer.start();
		releasePlayer.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				try {
					releasePlayer.release();
					releasePlayer = null;
					// Clearing both animations makes the next press sweep from 0 with no seek.
					forwardAnimation = null;
					reverseAnimation = null;
					// Clearing the flags lets the gas button start a new press.
					gasLocked = false;
					gasActive = false;

					// A level of 30 from the press becomes 60 here, and the ramp below carries it
					// to 100.
					adjustVolume(30);
					// Fading then hiding the car layout also makes a late ACTION_UP do nothing,
					// since the handler checks isShown.
					carLayout.startAnimation(fadeOutAnimation);

					addGlowOverlay();
					addBarOverlays();
					carLayout.setVisibility(View.INVISIBLE);
					TableLayout info = (TableLayout) findViewById(R.id.TablaZaInfo);
					info.clearAnimation();
					info.setVisibility(View.INVISIBLE);
					infoHidden = true;
					// Daemon timer that raises the level by 1 every 20 ms after a 100 ms delay, so
					// 30 reaches 100 in about 1.4 s. It also stops once the loop is released. The
					// reset to 0 makes the next adjustVolume clamp straight back to 30. It runs on
					// the timer thread, not the UI thread.
					Timer t = new Timer(true);
					t.schedule(new TimerTask() {

						public void run() {
							adjustVolume(1);
							if (volumeLevel == 100 || loopPlayer == null) {
								t.cancel();
								t.purge();
								volumeLevel = 0;
							}

						}
					}, 100, 20);
				} catch (IllegalStateException e) {
					e.printStackTrace();
					restartActivity();
				}
			}
		});
	}

	/**
	 * Shows the car and sweeps the wheel to maxAngle. A press during a release resumes from the
	 * reverse animation's angle and seeks the gas clip to match: with animDuration 250, maxAngle
	 * 170 and angle 85, seekTo is 125 ms and the sweep lasts the remaining 125 ms.
	 */
	void startForwardAnimation() {
		carLayout.setVisibility(View.VISIBLE);
		wheelView.setVisibility(View.VISIBLE);

		float oldAngle = 0f;
		float seekTo = 0;
		if (reverseAnimation != null) {
			oldAngle = reverseAnimation.angle;
			seekTo = (animDuration * oldAngle) / maxAngle;
			gasPlayer.seekTo((int) seekTo);
		}

		Log.d("novugao+seekToGas", "-A-" + oldAngle + "-A-" + seekTo);
		// Rotates about the wheel's centre; the linear interpolator keeps the angle proportional
		// to time, which the seek arithmetic above depends on.
		forwardAnimation = new PivotRotateAnimation(oldAngle, maxAngle, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		forwardAnimation.setInterpolator(new LinearInterpolator());
		forwardAnimation
				.setDuration((long) (animDuration - seekTo));
		forwardAnimation.setFillEnabled(true);
		// Fill-after holds the wheel at maxAngle when the sweep ends, until the reverse animation
		// replaces it.
		forwardAnimation.setFillAfter(true);
		wheelView.startAnimation(forwardAnimation);

	}

	/**
	 * Releases everything and relaunches this activity with the same position extra, so the new
	 * instance runs setupCar and the intro again.
	 */
	void restartActivity() {
		releasePlayers();
		finish();
		Intent myIntent = new Intent(this, SensorTestActivity.class);
		myIntent.putExtra("pozicija", "" + position);
		this.startActivityForResult(myIntent, 0);
	}

	/**
	 * Turns the wheel back to 0 over the part of the release clip that matches its current angle:
	 * with a 1000 ms clip, maxAngle 170 and angle 85, the clip seeks to 500 ms and the wheel
	 * returns over the last 500 ms. At maxAngle the whole clip plays; with no forward animation
	 * the angle is 0, so the duration is 0 and the clip seeks to its end.
	 */
	void startReverseAnimation() {
		float oldAngle = 0f;
		try {
			oldAngle = forwardAnimation.angle;
		} catch (NullPointerException npe) {

		}
		try {
			float duration = releasePlayer.getDuration();

			if (oldAngle != maxAngle) {
				duration = (releasePlayer.getDuration() * oldAngle) / maxAngle;
				releasePlayer.seekTo((int) (releasePlayer.getDuration() - duration));

			}

			reverseAnimation = new PivotRotateAnimation(oldAngle, 0f, Animation.RELATIVE_TO_SELF,
					0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			reverseAnimation.setDuration((long) duration);
			reverseAnimation.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

				}
			});
			wheelView.startAnimation(reverseAnimation);
		} catch (IllegalStateException e) {
			e.printStackTrace();
			restartActivity();
		}
	}
}
