// Stand-in for Play In-App Review's manager factory (obfuscated name c_2, not served here).
package k2;

import android.content.Context;

public final class c_2 {
    private c_2() {
    }

    public static b_2 a(Context context) {
        return new b_2();
    }
}
