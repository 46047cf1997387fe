/*
 * Start screen: plays an intro sound, shows a start button and sets up an AdManager in mode 0 that
 * begins loading an interstitial. The first focus gain or button tap that finds an ad ready shows
 * it; otherwise the button opens CustomizedListView. adPending limits this to one ad for each
 * onCreate. The static analytics instance created here is also used by CustomizedListView. The
 * back key and the Exit item both open a dialog whose Exit button ends the process.
 */
package car.engine.accelerate.simulator.sounds;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.androidquery.AQuery;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ui.ReviewPrompt;
import app.ui.AdManager;

public class Pocetak extends Activity {

	MenuItem rateItem, shareItem, exitItem, privacyItem;
	ImageView startButton;
	/**
	 * Starts true in onCreate and is cleared when an interstitial is shown from openSongList or
	 * onWindowFocusChanged.
	 */
	private boolean adPending;
	AdManager adManager;
	/**
	 * Created with this activity when the object is constructed; onCreate uses it to load the icon
	 * image.
	 */
	AQuery query = new AQuery(this);
	/**
	 * Static so that CustomizedListView can log through it. It is null until onCreate runs.
	 */
	static FirebaseAnalytics analytics;
	public static int sessionCount = 0;
	private ProgressBar progressBar;
	/**
	 * Holds whichever of the intro or lock sound was created last. The lifecycle methods and
	 * dialog buttons release it and set it to null.
	 */
	MediaPlayer menuSound;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		rateItem = menu.add("Rate App");
		shareItem = menu.add("Share");
		privacyItem = menu.add("Privacy Policy");
		exitItem = menu.add("Exit");
		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item==rateItem) 
		{
			
			Bundle b = new Bundle();
        	b.putString("ocel_da_glasa", "oce");
        	{
        		analytics.logEvent(
        		"za_glsnj_izmenija", b);
        		
        	}
			
			new ReviewPrompt().requestReview(this, this);
			
			return true;
		}
		
		if (item==shareItem) 
		{

			Intent shareIntent = new Intent(Intent.ACTION_SEND);
		    String extra = "https://play.google.com/store/apps/details?id=" + getPackageName();
		    shareIntent.setType("text/plain");
		    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, extra);
		    shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check out this app!");

		startActivity(Intent.createChooser(shareIntent, "Share"));
		}
		
		if (item==privacyItem) 
		{
			
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.developer.example/privacy_policy_car_sounds.html"));
			startActivity(i);
		}
		
		if (item==exitItem) 
		{
			exitApp();
		}
		

	
		return true;
	}

	/**
	 * The dialog is shown first and the lock sound then plays behind it. Either dialog button
	 * releases that player.
	 */
	private void exitApp() {
			
		showExitDialog();
		
		menuSound = MediaPlayer.create(Pocetak.this, R.raw.car_lock);
		menuSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer arg0) {
				arg0.release();
				}
		});
		menuSound.start();
		
	}

	void showExitDialog() {
		
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Realy exit?");
		builder.setMessage("What to do?")
			       .setCancelable(false)
			       .setPositiveButton("Exit!", new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
			        	   if (menuSound!=null){
								menuSound.release();
								menuSound =null;
							}
			        	   // System.exit ends the whole process, not just this activity.
			        	   System.exit(0);
			           }
			       })
			       .setNegativeButton("Play more.", new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
			        	   if (menuSound!=null){
								menuSound.release();
								menuSound =null;
							}
			        	   dialog.cancel();
			           }
			       });
		AlertDialog alert = builder.create();
		alert.show();
		
	}
	void playIntroSound() {
		
		
	        
			menuSound = MediaPlayer.create(Pocetak.this, R.raw.uvod);
			menuSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer arg0) {
					arg0.release();
					}
			});
			menuSound.start();
		}
		
		
		 
	void openSongList() {
		
		Log.d("dsplyAppdlInterstitial", ""+adPending);
		// the interstitial is shown at most once per launch
		if ( adManager.getInterstitialAd()!=null && adPending){
			// When an ad is shown, this tap does not open the list. A later tap does, because
			// adPending is now false.
			adPending = false;
			adManager.getInterstitialAd().show(Pocetak.this);
		}
		else {
		
		Intent mainIntent = new Intent(Pocetak.this,  CustomizedListView.class);
		Pocetak.this.startActivity(mainIntent);
			
		
	}
	}
	
	
	@Override
	public void onBackPressed() {
		exitApp();
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		// Orientation is locked and the keep-screen-on flag is added before super.onCreate and the
		// layout are set.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ajde_pocetak);

		 analytics = FirebaseAnalytics.getInstance(this);
		// Because this starts true on every creation of the screen, one interstitial may be shown
		// per creation.
		adPending = true;
		sessionCount = 0;	
		progressBar = (ProgressBar) findViewById(R.id.progressBar2);
		startButton = (ImageView)findViewById(R.id.dugme);
		
		startButton.setOnClickListener(new View.OnClickListener() 
		{

			public void onClick(View arg0) {
				openSongList();
			}
		});
		
		startButton.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		adManager = new AdManager();
		adManager.mode = 0;
		adManager.setContext(this);
		adManager.initAds();
		adManager.setActivity(this);
		adManager.setImageView(startButton);	
		adManager.setProgressBar(progressBar);
		// The ad may only become ready later, which is why both onWindowFocusChanged and
		// openSongList check getInterstitialAd before showing it.
		adManager.loadInterstitial();
		
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		ImageView icon = (ImageView)findViewById(R.id.start);
		AQuery aq = query.id(icon);
		aq.image(R.drawable.marrusia);
		
		
		playIntroSound();
	}
	
	
	 
	@Override
	protected void onStop() {
		super.onStop();
		if (menuSound!=null){menuSound.release();
		menuSound = null;
		}
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Releasing on pause stops the intro sound when the screen is left, so onStop's check
		// normally finds null.
		if (menuSound!=null)
		{menuSound.release();
		menuSound = null;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	    Log.d("onWindowFocusChanged1", ""+hasFocus);
	    // Runs on every focus gain, including the return from CustomizedListView. It re-applies
	    // the mode 0 settings and shows a ready interstitial if none has been shown since
	    // onCreate.
	    if (hasFocus) {
	    
		adManager.mode = 0;
		adManager.setContext(this);
		adManager.setActivity(this);
		adManager.setImageView(startButton);	
		adManager.setProgressBar(progressBar);
	  
	    if (  adManager.getInterstitialAd()!=null && adPending){
			adPending = false;
			adManager.getInterstitialAd().show(this);
		}
	        }
	   
	}
}
