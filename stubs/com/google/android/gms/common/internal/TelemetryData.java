// Stand-in for Play services' TelemetryData (play-services-base, whose GoogleApi needs Play
// services on the device): a Parcelable telemetry record holding its config version.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcels only the config version as one int, which CREATOR reads back into a new record.
 */
public final class TelemetryData implements Parcelable {
    public static final Parcelable.Creator<TelemetryData> CREATOR =
            new Parcelable.Creator<TelemetryData>() {
                @Override
                public TelemetryData createFromParcel(Parcel in) {
                    return new TelemetryData(in.readInt());
                }

                @Override
                public TelemetryData[] newArray(int size) {
                    return new TelemetryData[size];
                }
            };

    private final int telemetryConfigVersion;

    public TelemetryData(int telemetryConfigVersion) {
        this.telemetryConfigVersion = telemetryConfigVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(telemetryConfigVersion);
    }

    @Override
    public String toString() {
        return "TelemetryData{version=" + telemetryConfigVersion + "}";
    }
}
