// Stand-in for Play In-App Review's review manager (obfuscated name b_2, not served here): the
// review flow request succeeds at once with a ReviewInfo; launching the flow writes it to the log
// and completes at once; no store dialog is shown.
package k2;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.core.review.ReviewInfo;

import j2.i_2;
import j2.j_2;

public final class b_2 {
    b_2() {
    }

    public i_2<ReviewInfo> a() {
        j_2<ReviewInfo> source = new j_2<>();
        source.c(new ReviewInfo());
        return source.a();
    }

    /** Launches the review flow over the activity; logs e.g. "launchReviewFlow Pocetak". */
    public i_2<Void> b(Activity activity, ReviewInfo reviewInfo) {
        Log.i("ReviewFlow", "launchReviewFlow " + activity.getClass().getSimpleName());
        j_2<Void> source = new j_2<>();
        source.c(null);
        return source.a();
    }
}
