/*
 * Shows a list of eleven sound entries read from string resources and, for the tapped row, shows
 * an interstitial ad or opens SensorTestActivity with the row's one-based position. onCreate
 * starts a LoadSongsTask, which plays a transition sound, fills songList, wires the click handler
 * and binds a SongAdapter to the list. onResume plays a lock sound and clears the tap guard. Each
 * exit path releases both MediaPlayer fields and sets them to null, so later null checks hold. An
 * AdManager in mode 1 counts selections and decides between the ad and the next screen.
 */
package car.engine.accelerate.simulator.sounds;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.AdManager;
import app.ui.ReviewPrompt;

import adapter.SongAdapter;

public class CustomizedListView extends Activity

{


	// keys of each song entry in the list
	static final String KEY_ID = "id";
	

	/**
	 * Together with KEY_ID, these are the map keys that loadSongs fills for each songList entry.
	 * SongAdapter receives the same maps.
	 */
	static final String KEY_TITLE = "title";
	static final String KEY_ARTIST = "artist";
	static final String KEY_DURATION = "duration";
	/**
	 * Filled in pixels by readScreenSize during onCreate. They are public static, so they can be
	 * read without a reference to this activity.
	 */
	public static int screenWidth, screenHeight;
	MenuItem rateItem,shareItem,exitItem,privacyItem;
	MediaPlayer transitionSound,lockSound;
	/**
	 * The tapped row's one-based index; for example, position 2 (the third row) gives 3. onResume
	 * sets it back to 0, and proceedToTest reads it statically for the intent extra.
	 */
	public static int selectedPosition = 0;
	AdManager adManager ;
	ListView listView;
	SongAdapter adapter;
	/**
	 * Each entry maps the KEY_ constants to resource strings. The list order is the order the rows
	 * are shown in.
	 */
	private ArrayList<HashMap<String, String>> songList = new ArrayList<HashMap<String, String>>();
	Context context;
	/**
	 * Set on the first tap so that further taps do nothing. It is cleared again in onCreate and
	 * onResume.
	 */
	boolean itemClicked ;
	boolean lockSoundStarted = false;

	/**
	 * Builds the entries in a fixed order, then attaches the row click handler. Row position p
	 * corresponds to resource group Angry_(p+1), so position 0 is Angry_1 and position 10 is
	 * Angry_11.
	 */
	private void loadSongs() {

		try {


			HashMap<String, String> sg = new HashMap<String, String>();
			sg.put(KEY_ID, getResources().getString(R.string.Angry_1_id));
			sg.put(KEY_TITLE, getResources().getString(R.string.Angry_1_ti));
			sg.put(KEY_ARTIST, getResources().getString(R.string.Angry_1_op));
			sg.put(KEY_DURATION, getResources().getString(R.string.Angry_1_du));
			songList.add(sg);

			HashMap<String, String> sg1 = new HashMap<String, String>();
			sg1.put(KEY_ID, getResources().getString(R.string.Angry_2_id));
			sg1.put(KEY_TITLE, getResources().getString(R.string.Angry_2_ti));
			sg1.put(KEY_ARTIST, getResources().getString(R.string.Angry_2_op));
			sg1.put(KEY_DURATION, getResources().getString(R.string.Angry_2_du));
			songList.add(sg1);

			HashMap<String, String> sg2 = new HashMap<String, String>();
			sg2.put(KEY_ID, getResources().getString(R.string.Angry_3_id));
			sg2.put(KEY_TITLE, getResources().getString(R.string.Angry_3_ti));
			sg2.put(KEY_ARTIST, getResources().getString(R.string.Angry_3_op));
			sg2.put(KEY_DURATION, getResources().getString(R.string.Angry_3_du));
			songList.add(sg2);

			HashMap<String, String> sg3 = new HashMap<String, String>();
			sg3.put(KEY_ID, getResources().getString(R.string.Angry_4_id));
			sg3.put(KEY_TITLE, getResources().getString(R.string.Angry_4_ti));
			sg3.put(KEY_ARTIST, getResources().getString(R.string.Angry_4_op));
			sg3.put(KEY_DURATION, getResources().getString(R.string.Angry_4_du));
			songList.add(sg3);

			HashMap<String, String> sg4 = new HashMap<String, String>();
			sg4.put(KEY_ID, getResources().getString(R.string.Angry_5_id));
			sg4.put(KEY_TITLE, getResources().getString(R.string.Angry_5_ti));
			sg4.put(KEY_ARTIST, getResources().getString(R.string.Angry_5_op));
			sg4.put(KEY_DURATION, getResources().getString(R.string.Angry_5_du));
			songList.add(sg4);

			HashMap<String, String> sg5 = new HashMap<String, String>();
			sg5.put(KEY_ID, getResources().getString(R.string.Angry_6_id));
			sg5.put(KEY_TITLE, getResources().getString(R.string.Angry_6_ti));
			sg5.put(KEY_ARTIST, getResources().getString(R.string.Angry_6_op));
			sg5.put(KEY_DURATION, getResources().getString(R.string.Angry_6_du));
			songList.add(sg5);

			HashMap<String, String> sg6 = new HashMap<String, String>();
			sg6.put(KEY_ID, getResources().getString(R.string.Angry_7_id));
			sg6.put(KEY_TITLE, getResources().getString(R.string.Angry_7_ti));
			sg6.put(KEY_ARTIST, getResources().getString(R.string.Angry_7_op));
			sg6.put(KEY_DURATION, getResources().getString(R.string.Angry_7_du));
			songList.add(sg6);

			HashMap<String, String> sg7 = new HashMap<String, String>();
			sg7.put(KEY_ID, getResources().getString(R.string.Angry_8_id));
			sg7.put(KEY_TITLE, getResources().getString(R.string.Angry_8_ti));
			sg7.put(KEY_ARTIST, getResources().getString(R.string.Angry_8_op));
			sg7.put(KEY_DURATION, getResources().getString(R.string.Angry_8_du));
			songList.add(sg7);

			HashMap<String, String> sg8 = new HashMap<String, String>();
			sg8.put(KEY_ID, getResources().getString(R.string.Angry_9_id));
			sg8.put(KEY_TITLE, getResources().getString(R.string.Angry_9_ti));
			sg8.put(KEY_ARTIST, getResources().getString(R.string.Angry_9_op));
			sg8.put(KEY_DURATION, getResources().getString(R.string.Angry_9_du));
			songList.add(sg8);

			HashMap<String, String> sg9 = new HashMap<String, String>();
			sg9.put(KEY_ID, getResources().getString(R.string.Angry_10_id));
			sg9.put(KEY_TITLE, getResources().getString(R.string.Angry_10_ti));
			sg9.put(KEY_ARTIST, getResources().getString(R.string.Angry_10_op));
			sg9.put(KEY_DURATION, getResources().getString(R.string.Angry_10_du));
			songList.add(sg9);

			HashMap<String, String> sg10 = new HashMap<String, String>();
			sg10.put(KEY_ID, getResources().getString(R.string.Angry_11_id));
			sg10.put(KEY_TITLE, getResources().getString(R.string.Angry_11_ti));
			sg10.put(KEY_ARTIST, getResources().getString(R.string.Angry_11_op));
			sg10.put(KEY_DURATION, getResources().getString(R.string.Angry_11_du));
			songList.add(sg10);
		} catch (NullPointerException e) {
			// Returning here also skips the click handler. The entries added so far are still
			// bound by onPostExecute, but tapping them does nothing.
			return;
		}

		try {
			// The view found here is kept in a field only until onStop clears it. onPostExecute
			// looks the list up again before setting the adapter.
			listView = (ListView) findViewById(R.id.list);
			Log.d("getting score", "Moze");
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// ignore further clicks until the screen is resumed again
					if (!itemClicked){
						itemClicked = true;
						
                        // Both players are released before leaving, so neither plays over the next
                        // screen. proceedToTest then finds lockSound already null.
                        if (lockSound!=null)
							{lockSound.release();lockSound=null;}
                        if (transitionSound!=null)
						{transitionSound.release();transitionSound=null;}
						
						selectedPosition = position+1;
						
						Log.d("setOnItemClickListener", "Kliknuo de|"+selectedPosition);
						proceedToTest();
						
						
					}
				}
			});
		} catch (Exception e) {
	
			e.printStackTrace();

		}
	}

	/**
	 * Runs loadSongs off the UI thread. onPreExecute plays the transition sound, doInBackground
	 * builds songList, and onPostExecute binds the adapter back on the UI thread. doInBackground
	 * returns null, and onPostExecute ignores its argument.
	 */
	public class LoadSongsTask extends AsyncTask<String, String, String> {
		
		@Override
		protected void onProgressUpdate(String... values) {
		}

		@Override
		protected String doInBackground(String... args) {

			try {
				// Any exception thrown while loading is printed and swallowed, so onPostExecute
				// still runs and binds whatever songList holds.
				loadSongs();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(String s) {
			// listView and adapter are null here if onStop has already run, so the list is looked up
			// again and given a new adapter; it shows when the screen comes back.
			if (adapter == null)
				adapter = new SongAdapter(CustomizedListView.this,songList);
			((ListView) findViewById(R.id.list)).setAdapter(adapter);

		}

		@Override
		protected void onPreExecute() {
			try {
				
				// onPreExecute runs inside execute, after onCreate has set context, so context is
				// non-null here. If the sound cannot be created or started, the exception is
				// swallowed and loading goes on.
				transitionSound = MediaPlayer.create(context, R.raw.trans);
				transitionSound.start();
					
				
			} catch (Exception e) {}
		}
	}
	

	/**
	 * Creates and starts the lock sound only when no player is held, so a call while the field is
	 * set does nothing. onResume clears the field first, which makes each resume play the sound
	 * once.
	 */
	void playLockSound() {
		
		if (lockSound==null){
			lockSound = MediaPlayer.create(context, R.raw.car_lock);

			lockSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer arg0) {
					lockSound.release();
				}
			});
			lockSound.start();
			lockSoundStarted = true;
		}
	
	}
	
	@SuppressLint("NewApi")
	void readScreenSize() {
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();  // deprecated
		screenHeight = display.getHeight();  // deprecated

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// The keep-screen-on flag is added before super.onCreate and setContentView. The window
		// keeps the screen on from the start.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_pocetak);
	
		
		context = this;
		adManager  = new AdManager();
		// Mode 1 with no image view or progress bar. onResume repeats this same setup every time
		// the screen returns.
		adManager.mode = 1;
		adManager.setContext(context);
		adManager.setActivity(this);
		adManager.setImageView(null);	
		adManager.setProgressBar(null);
		
		itemClicked = false;
		readScreenSize();
		 
		// The volume keys then adjust the music stream, which MediaPlayer uses by default.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// onPostExecute can only run on the UI thread after onCreate returns. By then the next
		// line has set adapter, so onPostExecute reuses it instead of building a second one over
		// the same songList.
		new LoadSongsTask().execute();
		adapter = new SongAdapter(CustomizedListView.this,songList);
         
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// The items are kept in fields because onOptionsItemSelected matches them by identity.
		rateItem 		= menu.add("Rate App");
		shareItem 		= menu.add("Share");
		privacyItem	 	= menu.add("Privacy Policy");
		exitItem 		= menu.add("Exit");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Only the rate branch returns early. Share, privacy and exit fall through to the final
		// return true.
		if (item==rateItem) 
		{
			
			Bundle b = new Bundle();
        	b.putString("ocel_da_glasa", "oce");
        	{
        		// Pocetak.analytics is static and is assigned in Pocetak.onCreate. This call
        		// relies on that screen having been created earlier in the same process.
        		Pocetak.analytics.logEvent(
        		"za_glsnj_izmenija", b);
        		
        	}
			
			new ReviewPrompt().requestReview(this, this);
		
			
			return true;
		}
		
		if (item==shareItem) 
		{

			Intent shareIntent = new Intent(Intent.ACTION_SEND);
		    // The shared text is the store listing link, built from this app's package name.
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
			// finish closes only this screen. Pocetak's exit instead ends the whole process.
			this.finish();
		}
		

	
		return true;
	}
	
	
	/**
	 * Counts one selection in the AdManager. If an interstitial is ready, it resets the count and
	 * shows the ad. Otherwise it opens SensorTestActivity with selectedPosition passed as a string
	 * extra.
	 */
	void proceedToTest() {
		if (lockSound!=null)
		{lockSound.release();
		lockSound = null;
		}
		
		adManager.incrementAdState();
		Log.d("CLVdsplyAppdlIntrstl", ""+adManager.getAdState());
		
		// show the interstitial if one is ready, otherwise go straight to the test screen
		if (adManager.getInterstitialAd()!=null )
		{
			adManager.resetAdState();
			// In this branch SensorTestActivity is not started here, and selectedPosition keeps
			// the tapped value.
			adManager.getInterstitialAd().show(CustomizedListView.this);
		}
		else {
			Intent mainIntent = new Intent(CustomizedListView.this,SensorTestActivity.class);
			mainIntent.putExtra("pozicija", ""+CustomizedListView.selectedPosition  );		
			CustomizedListView.this.startActivity(mainIntent);	
			// Only after the next screen is opened is a new interstitial requested, and only when
			// the count read after the increment is 7 or more.
			if (adManager.getAdState()>=7) {
				adManager.loadInterstitial();
			}
		}
	}
	
	
	@Override
	public void onBackPressed() {
		// Both players are released and nulled before finishing, so no sound outlives the screen.
		if (lockSound!=null)
		{lockSound.release();
		lockSound = null;
		}
		
		if (transitionSound!=null){
			transitionSound.release();
		transitionSound = null;}
		this.finish();
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Repeats the release in case the screen is destroyed without passing through the back
		// key.
		if (lockSound!=null)
		{lockSound.release();
		lockSound = null;
		}
		
		if (transitionSound!=null){
			transitionSound.release();
		transitionSound = null;}
	}
	

	

	
	

	@Override
	public void onPause() {

		super.onPause();
		
		// Releasing on pause stops the lock sound started by onResume as soon as the screen is
		// left.
		if (lockSound!=null)
			{lockSound.release();
			lockSound = null;
			}
		
		if (transitionSound!=null) 
			{ transitionSound.release();
		transitionSound = null;
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Release before playLockSound, which creates a new player only when the field is null. The
		// transition sound that onCreate has just started plays on.
		if (lockSound!=null)
			{lockSound.release();
			lockSound = null;
			}
		
		if (transitionSound!=null && !transitionSound.isPlaying()) 
			{ transitionSound.release();
		transitionSound = null;
		}

		playLockSound();
		
		// Applies onCreate's AdManager setup again on every resume.
		adManager.mode = 1;
		adManager.setContext(context);
		adManager.setActivity(this);
		adManager.setImageView(null);	
		adManager.setProgressBar(null);

		// Together with itemClicked, this lets the list accept a new tap after returning from the
		// next screen or an ad.
		selectedPosition  = 0;
		itemClicked = false;

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// onPause has already released the players, so these checks normally find null here.
		if (lockSound!=null){
			lockSound.release();
			lockSound = null;
		}
		
		if (transitionSound!=null){
			transitionSound.release();
			transitionSound = null;
		}
		if (listView != null){
			listView = null;}
		if (adapter !=null)
			{adapter = null;}
		
	}

	

	  
	
}
