// Stand-in for Play services' Api (play-services-base, which needs Play services on the device):
// a name, a client builder and a client key.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class Api<O> {
    final AbstractClientBuilder<?, O> clientBuilder;

    // The name and key are not needed by the stand-in.
    public Api(String name, AbstractClientBuilder<?, O> clientBuilder, ClientKey<?> clientKey) {
        this.clientBuilder = clientBuilder;
    }

    /** A client of an API. */
    public interface Client {
    }

    /** The key naming an API's client type. */
    public static final class ClientKey<C extends Client> {
        public ClientKey() {
        }
    }

    /** Builds an API's client. */
    public abstract static class AbstractClientBuilder<C extends Client, O> {
        public abstract C buildClient(Context context, Looper looper, ClientSettings settings, O options,
                ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener);
    }
}
