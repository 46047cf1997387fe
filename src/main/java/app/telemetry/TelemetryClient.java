/*
 * Client that logs TelemetryData through the Google Play services API framework. A static block
 * builds one Api descriptor from a client key and TelemetryClientFactory, and every instance
 * shares it. log wraps each record in a TelemetryCallback inside a write call, which GoogleApi
 * queues and runs once the service connects. The Task<Void> it returns completes when the callback
 * sets its result.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.tasks.Task;

public final class TelemetryClient extends GoogleApi<TelemetryLoggingOptions> implements TelemetryLoggingClient {
    public static final int NO_FLAGS;
    private static final Api.ClientKey<TelemetryServiceClient> CLIENT_KEY;
    private static final Api.AbstractClientBuilder<TelemetryServiceClient, TelemetryLoggingOptions> FACTORY;
    private static final Api<TelemetryLoggingOptions> API;

    static {
        NO_FLAGS = 0;
        CLIENT_KEY = new Api.ClientKey<>();
        FACTORY = new TelemetryClientFactory();
        // FACTORY and CLIENT_KEY are assigned first because the Api constructor takes them;
        // swapping the order would pass nulls.
        API = new Api<>("ClientTelemetry.API", FACTORY, CLIENT_KEY);
    }

    public TelemetryClient(Context context, TelemetryLoggingOptions options) {
        super(context, API, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task<Void> log(TelemetryData telemetryData) {
        // Each log call builds its own TaskApiCall, so records are sent as separate write calls.
        TaskApiCall.Builder<TelemetryServiceClient, Void> builder = TaskApiCall.builder();
        builder.setFeatures(z1.d_2.a);
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new TelemetryCallback(telemetryData));
        return doWrite(builder.build());
    }
}
