package app.ui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.play.core.review.ReviewInfo;

import j2.i_2;

public class ReviewPrompt {
    Activity activity;

    /**
     * Launches the review flow and logs "Successful" when result.o() is true, otherwise logs the
     * message from result.j().
     */
    private void logResult(k2.b_2 manager, i_2 result) {
        String message;
        if (result.o()) {
            ReviewInfo reviewInfo = (ReviewInfo) result.k();
            manager.b(activity, reviewInfo);
            message = "Successful";
        } else {
            message = result.j().getMessage();
        }
        Log.d("ReviewManager", message);
    }

    public void requestReview(Context context, Activity activity) {
        this.activity = activity;
        // The flow is launched and the outcome logged from the callback once the result completes.
        k2.b_2 manager = k2.c_2.a(activity);
        manager.a().b(task -> logResult(manager, task));
    }
}
