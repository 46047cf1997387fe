// Stand-in for Play services' remote call (play-services-base).
package com.google.android.gms.common.api.internal;

public interface RemoteCall<A, B> {
    void accept(A client, B completionSource);
}
