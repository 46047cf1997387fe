// Stand-in for the holder of the features a Play services telemetry call asks for (play-services-
// base, which needs Play services on the device; obfuscated there as well): a = those features;
// the stand-in checks none.
package z1;

import com.google.android.gms.common.Feature;

public final class d_2 {
    public static final Feature[] a = {new Feature("CLIENT_TELEMETRY", 1L)};

    private d_2() {
    }
}
