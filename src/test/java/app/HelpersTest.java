/*
 * Robolectric tests for small helpers: an accessible span's click, the edge-effect pull, fragment
 * creation by a host, telemetry logging through the client, and how the start views recover when
 * an interstitial fails to load. Each test builds the helper directly and checks its effect
 * through Robolectric shadows, the log, or a subclass that records calls. Tests that force ad
 * loads to fail rely on the @After method to undo that.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.accessibility.AccessibilityNode;
import app.accessibility.AccessibleSpan;
import app.compat.EdgeEffectCompat;
import app.fragment.FragmentHost;
import app.telemetry.TelemetryClient;
import app.ui.AdManager;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    public static class ShownFragment extends Fragment {
    }

    /**
     * Runs after each test, so a forced load failure cannot carry over into later tests in the
     * same run.
     */
    @After
    public void loadAdsAgain() {
        InterstitialAd.setFailLoadsForTesting(false);
    }

    @Test
    public void spanClickPerformsRequestCodeWithSpanId() {
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
        // Per the assertions below, 42 reaches the node as the action and 7 as the bundle's span
        // id; null is passed as the clicked view.
        new AccessibleSpan(7, new AccessibilityNode(info), 42).onClick(null);
        Pair<Integer, Bundle> action = shadowOf(info).getPerformedActionsWithArgs().get(0);
        assertEquals(42, (int) action.first);
        assertEquals(7, action.second.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID"));
    }

    @Test
    public void pullEdgePullsTheEdgeWithTheDisplacement() {
        List<Float> pulls = new ArrayList<Float>();
        // The anonymous subclass records both onPull arguments in call order, so the list shows
        // the displacement variant was called with the values unchanged.
        EdgeEffect edge = new EdgeEffect(RuntimeEnvironment.getApplication()) {
            @Override
            public void onPull(float deltaDistance, float displacement) {
                pulls.add(deltaDistance);
                pulls.add(displacement);
            }
        };
        EdgeEffectCompat.pullEdge(edge, 0.25f, 0.75f);
        assertEquals(Arrays.asList(0.25f, 0.75f), pulls);
    }

    @Test
    public void fragmentHostMakesTheNamedFragmentWithItsArguments() {
        // The host's view methods are stubbed, because only instantiateFragment is under test.
        FragmentHost host = new FragmentHost() {
            public View findViewById(int id) {
                return null;
            }

            public boolean hasHostView() {
                return false;
            }
        };
        Bundle args = new Bundle();
        Fragment fragment = host.instantiateFragment(RuntimeEnvironment.getApplication(),
                ShownFragment.class.getName(), args);
        assertEquals(ShownFragment.class, fragment.getClass());
        // assertSame requires the very bundle passed in to be attached, not an equal copy.
        assertSame(args, fragment.getArguments());
    }

    @Test
    public void telemetryReachesTheServiceAndCompletesItsTask() {
        // The task is checked at once, with no looper idling, so it must already be complete when
        // log returns.
        Task<Void> task = new TelemetryClient(RuntimeEnvironment.getApplication(), new TelemetryLoggingOptions()).log(new TelemetryData(3));
        assertTrue(task.isSuccessful());
        // The first line under the service's tag must name the call and show the data's version 3.
        assertEquals("logTelemetry TelemetryData{version=3}",
                ShadowLog.getLogsForTag("ClientTelemetryService").get(0).msg);
    }

    @Test
    public void failedAdLoadRestoresStartViews() {
        InterstitialAd.setFailLoadsForTesting(true);
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ImageView image = new ImageView(activity);
        ProgressBar progress = new ProgressBar(activity);
        image.setVisibility(View.INVISIBLE);
        AdManager manager = new AdManager();
        manager.mode = 0;
        manager.setContext(activity);
        manager.setActivity(activity);
        manager.setImageView(image);
        manager.setProgressBar(progress);
        manager.loadInterstitial();
        // Idling the main looper lets the queued load failure be handled before the checks.
        ShadowLooper.idleMainLooper();
        // The image made invisible above must be visible again, the progress bar gone, no ad kept
        // and no activity started.
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(null, manager.getInterstitialAd());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
