package app.ui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class ReviewPrompt {
    Activity activity;

    /**
     * Launches the review flow and logs "Successful" when result.isSuccessful() is true, otherwise
     * logs the message from result.getException().
     */
    private void logResult(ReviewManager manager, Task result) {
        String message;
        if (result.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) result.getResult();
            manager.launchReviewFlow(activity, reviewInfo);
            message = "Successful";
        } else {
            message = result.getException().getMessage();
        }
        Log.d("ReviewManager", message);
    }

    public void requestReview(Context context, Activity activity) {
        this.activity = activity;
        // The flow is launched and the outcome logged from the callback once the result completes.
        ReviewManager manager = ReviewManagerFactory.create(activity);
        manager.requestReviewFlow().addOnCompleteListener(task -> logResult(manager, task));
    }
}
