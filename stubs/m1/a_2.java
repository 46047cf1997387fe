// Stand-in for Play services' Api (obfuscated name a_2, not served here): a name, a client
// factory and a client key.
package m1;

import android.content.Context;
import android.os.Looper;

public final class a_2<O> {
    final a_3<?, O> factory;

    // The name and key are not needed by the stand-in.
    public a_2(String name, a_3<?, O> factory, g_2<?> key) {
        this.factory = factory;
    }

    /** A client of an API. */
    public interface f_2 {
    }

    /** The key naming an API's client type. */
    public static final class g_2<C extends f_2> {
        public g_2() {
        }
    }

    /** Builds an API's client. */
    public abstract static class a_3<C extends f_2, O> {
        public abstract C b(Context context, Looper looper, o1.b_2 settings, O options,
                n1.c_2 connectionCallbacks, n1.h_2 connectionFailedListener);
    }
}
