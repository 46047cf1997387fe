// Stand-in for Play services' connection failed listener (play-services-base).
package com.google.android.gms.common.api.internal;

public interface OnConnectionFailedListener {
}
