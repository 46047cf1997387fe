/*
 * When its Timer fires, posts a ShowViewRunnable to the stored handler, so the view is hidden on
 * the handler's thread rather than the timer thread.
 */
package car.engine.accelerate.simulator.sounds;

import android.os.Handler;
import android.view.View;

import java.util.TimerTask;

class ShowViewTask extends TimerTask {

		 final SensorTestActivity activity;
		 final Handler handler;
		 final View view;

		 ShowViewTask(SensorTestActivity activityInstance, Handler h, View v) {
		  activity = activityInstance;
		  handler = h;
		  view = v;
		 }

		 @Override
		 public void run() {
		  handler.post(new ShowViewRunnable(this));
		 }
		}
