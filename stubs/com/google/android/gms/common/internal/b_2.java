// Stand-in for Play services' base API client (obfuscated name b_2, not served here): its
// service is the in-process ClientTelemetryServiceStandIn instead of Play services.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.internal.service.ClientTelemetryServiceStandIn;

public abstract class b_2<T> implements m1.a_2.f_2 {
    private T service;

    // The arguments are accepted for the subclass's sake; the stand-in needs none of them.
    protected b_2(Context context, Looper looper, o1.b_2 settings,
            n1.c_2 connectionCallbacks, n1.h_2 connectionFailedListener) {
    }

    protected abstract T createServiceInterface(IBinder binder);

    /** Made on first call from the stand-in service binder, then kept. */
    public synchronized T getService() {
        if (service == null) {
            service = createServiceInterface(new ClientTelemetryServiceStandIn());
        }
        return service;
    }
}
