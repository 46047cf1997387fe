// Stand-in for Play services' GmsClient (play-services-base, which needs Play services on the
// device): its service is the in-process ClientTelemetryServiceStandIn instead of Play services.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.service.ClientTelemetryServiceStandIn;

public abstract class GmsClient<T> implements Api.Client {
    private T service;

    // The arguments are accepted for the subclass's sake; the stand-in needs none of them.
    protected GmsClient(Context context, Looper looper, ClientSettings settings,
            ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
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
