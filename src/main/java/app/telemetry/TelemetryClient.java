package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.internal.TelemetryData;

import j2.i_2;

import o1.k_2;
import o1.l_2;

public final class TelemetryClient extends m1.e_2<l_2> implements k_2 {
    public static final int NO_FLAGS;
    private static final m1.a_2.g_2<TelemetryServiceClient> CLIENT_KEY;
    private static final m1.a_2.a_3<TelemetryServiceClient, l_2> FACTORY;
    private static final m1.a_2<l_2> API;

    static {
        NO_FLAGS = 0;
        CLIENT_KEY = new m1.a_2.g_2<>();
        FACTORY = new TelemetryClientFactory();
        // FACTORY and CLIENT_KEY are assigned first because API is built from them; reordering
        // would pass nulls.
        API = new m1.a_2<>("ClientTelemetry.API", FACTORY, CLIENT_KEY);
    }

    public TelemetryClient(Context context, l_2 options) {
        super(context, API, options, m1.e_2.a_2.c);
    }

    @Override
    public final i_2<Void> b(TelemetryData telemetryData) {
        com.google.android.gms.common.api.internal.c_2.a_2 builder = com.google.android.gms.common.api.internal.c_2.a();
        builder.d(z1.d_2.a);
        builder.c(false);
        // Each call wraps this telemetryData in a new TelemetryCallback, which performs the
        // logging.
        builder.b(new TelemetryCallback(telemetryData));
        return d(builder.a());
    }
}
