package app.ui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.play.core.review.ReviewInfo;

import j2.i_2;

public class ReviewPrompt {
    Activity activity;

    /**
     * Logs "Successful" when result.o() is true, otherwise the message from result.j().
     */
    private static void logResult(i_2 result) {
        String message;
        if (result.o()) {
            ReviewInfo reviewInfo = (ReviewInfo) result.k();
            message = "Successful";
        } else {
            message = result.j().getMessage();
        }
        Log.d("ReviewManager", message);
    }

    public void requestReview(Context context, Activity activity) {
        this.activity = activity;
        // The outcome is logged from the callback once the result completes.
        k2.c_2.a(activity).a().b(task -> logResult(task));
    }
}
