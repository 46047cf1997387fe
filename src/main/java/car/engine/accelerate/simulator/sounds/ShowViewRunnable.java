/*
 * Fades out and hides the task's view, then sets the activity's infoHidden flag so the info
 * button's next click shows the panel.
 */
package car.engine.accelerate.simulator.sounds;

import android.view.View;

class ShowViewRunnable implements Runnable {
		 final ShowViewTask task;

		 ShowViewRunnable(ShowViewTask task) {
		  this.task = task;
		 }

		 @Override
		 public void run() {
		  task.view.startAnimation(task.activity.fadeOutAnimation);
		     task.view.setVisibility(View.INVISIBLE);
		     task.activity.infoHidden=true;

		 }
		}
