package app.telemetry;

import android.content.Context;
import android.os.Looper;

import n1.h_2;

import o1.l_2;

final class TelemetryClientFactory extends m1.a_2.a_3 {
    @Override
    public final m1.a_2.f_2 b(Context context, Looper looper, o1.b_2 settings, Object options, n1.c_2 callbacks, h_2 listener) {
        // options must be an l_2 instance, otherwise the cast throws before any client is built.
        l_2 telemetryOptions = (l_2) options;
        return new TelemetryServiceClient(context, looper, settings, telemetryOptions, callbacks, listener);
    }
}
