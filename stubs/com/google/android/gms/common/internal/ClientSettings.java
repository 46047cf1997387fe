// Stand-in for Play services' client settings (play-services-base): empty.
package com.google.android.gms.common.internal;

public class ClientSettings {
}
