// Stand-in for Play services' API client base (obfuscated name e_2, not served here): runs each
// call at once against a client made by the API's factory.
package m1;

import android.content.Context;
import android.os.Looper;

import j2.i_2;
import j2.j_2;

public class e_2<O> {
    private final Context context;
    private final m1.a_2<O> api;
    private final O options;

    // The settings (e_2.a_2 here, unlike the API m1.a_2) carry nothing the stand-in uses.
    public e_2(Context context, m1.a_2<O> api, O options, e_2.a_2 settings) {
        this.context = context;
        this.api = api;
        this.options = options;
    }

    /** Hands a new client and completion source to the call; returns the source's task. */
    protected <T> i_2<T> d(com.google.android.gms.common.api.internal.c_2 call) {
        m1.a_2.f_2 client = api.factory.b(context, Looper.getMainLooper(), new o1.b_2(),
                options, null, null);
        j_2<T> source = new j_2<>();
        call.b().accept(client, source);
        return source.a();
    }

    /** Client settings. */
    public static final class a_2 {
        public static final a_2 c = new a_2();

        private a_2() {
        }
    }
}
