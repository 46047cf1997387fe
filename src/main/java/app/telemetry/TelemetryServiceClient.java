package app.telemetry;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

import n1.c_2;
import n1.h_2;

import o1.l_2;

/**
 * The client that TelemetryClientFactory makes; its service sends each TelemetryData over the
 * binder that Play services hands it.
 */
final class TelemetryServiceClient extends com.google.android.gms.common.internal.b_2<TelemetryService> {
    static final String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";

    TelemetryServiceClient(Context context, Looper looper, o1.b_2 settings, l_2 options, c_2 callbacks, h_2 listener) {
        super(context, looper, settings, callbacks, listener);
    }

    @Override
    protected TelemetryService createServiceInterface(final IBinder binder) {
        return new TelemetryService() {
            @Override
            public void logTelemetry(TelemetryData telemetryData) {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(1);
                    telemetryData.writeToParcel(data, 0);
                    binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
                } catch (RemoteException e) {
                    throw new IllegalStateException(e);
                } finally {
                    data.recycle();
                }
            }
        };
    }
}
