// Stand-in for Play services' TaskApiCall (play-services-base, which needs Play services on the
// device): holds the remote call that GoogleApi.doWrite runs.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskApiCall<A, ResultT> {
    private final RemoteCall<A, TaskCompletionSource<ResultT>> remoteCall;

    private TaskApiCall(RemoteCall<A, TaskCompletionSource<ResultT>> remoteCall) {
        this.remoteCall = remoteCall;
    }

    public static <A, ResultT> Builder<A, ResultT> builder() {
        return new Builder<>();
    }

    public RemoteCall<A, TaskCompletionSource<ResultT>> getRemoteCall() {
        return remoteCall;
    }

    /** Features and the auto-resolve flag are accepted but unused here. */
    public static final class Builder<A, ResultT> {
        private RemoteCall<A, TaskCompletionSource<ResultT>> remoteCall;

        public Builder<A, ResultT> setFeatures(Feature... features) {
            return this;
        }

        public Builder<A, ResultT> setAutoResolveMissingFeatures(boolean autoResolveMissingFeatures) {
            return this;
        }

        public Builder<A, ResultT> run(RemoteCall<A, TaskCompletionSource<ResultT>> remoteCall) {
            this.remoteCall = remoteCall;
            return this;
        }

        public TaskApiCall<A, ResultT> build() {
            return new TaskApiCall<>(remoteCall);
        }
    }
}
