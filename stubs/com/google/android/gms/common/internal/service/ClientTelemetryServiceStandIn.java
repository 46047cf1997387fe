// Stand-in for Play services' client telemetry service (part of Play services on the device): an
// in-process Binder that writes each TelemetryData it is sent to the log.
package com.google.android.gms.common.internal.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.internal.TelemetryData;

public class ClientTelemetryServiceStandIn extends Binder {
    public static final String DESCRIPTOR =
            "com.google.android.gms.common.internal.service.IClientTelemetryService";

    public ClientTelemetryServiceStandIn() {
        attachInterface(null, DESCRIPTOR);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        if (code != IBinder.FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        TelemetryData telemetryData =
                data.readInt() != 0 ? TelemetryData.CREATOR.createFromParcel(data) : null;
        Log.d("ClientTelemetryService", "logTelemetry " + telemetryData);
        return true;
    }
}
