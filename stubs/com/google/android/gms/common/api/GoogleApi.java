// Stand-in for Play services' GoogleApi (play-services-base, which needs Play services on the
// device): runs each call at once against a client made by the API's client builder.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class GoogleApi<O> {
    private final Context context;
    private final Api<O> api;
    private final O options;

    // The settings carry nothing the stand-in uses.
    public GoogleApi(Context context, Api<O> api, O options, Settings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
    }

    /** Hands a new client and completion source to the call; returns the source's task. */
    @SuppressWarnings("unchecked")
    protected <A extends Api.Client, T> Task<T> doWrite(TaskApiCall<A, T> call) {
        A client = (A) api.clientBuilder.buildClient(context, Looper.getMainLooper(),
                new ClientSettings(), options, null, null);
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        call.getRemoteCall().accept(client, source);
        return source.getTask();
    }

    /** Client settings. */
    public static final class Settings {
        public static final Settings DEFAULT_SETTINGS = new Settings();

        private Settings() {
        }
    }
}
