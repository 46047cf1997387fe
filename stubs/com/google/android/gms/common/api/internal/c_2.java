// Stand-in for Play services' API call (obfuscated name c_2, not served here): holds the remote
// call that m1.e_2.d runs.
package com.google.android.gms.common.api.internal;

public final class c_2 {
    private final n1.i_2<Object, Object> remoteCall;

    private c_2(n1.i_2<Object, Object> remoteCall) {
        this.remoteCall = remoteCall;
    }

    public static a_2 a() {
        return new a_2();
    }

    /** The remote call. */
    public n1.i_2<Object, Object> b() {
        return remoteCall;
    }

    /** Builder; features and the auto-resolve flag are accepted but unused here. */
    public static final class a_2 {
        private n1.i_2<Object, Object> remoteCall;

        public a_2 d(z1.d_2... features) {
            return this;
        }

        public a_2 c(boolean autoResolveMissingFeatures) {
            return this;
        }

        public a_2 b(n1.i_2<Object, Object> remoteCall) {
            this.remoteCall = remoteCall;
            return this;
        }

        public c_2 a() {
            return new c_2(remoteCall);
        }
    }
}
