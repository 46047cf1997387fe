/*
 * A Play services client whose service interface sends each TelemetryData as a one-way binder
 * transaction. GmsClient hands the connected binder to createServiceInterface, which wraps it.
 * Each logTelemetry call fills a pooled parcel with the interface token, a presence flag and the
 * data, then sends it without waiting for a reply.
 */
package app.telemetry;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

/**
 * The client that TelemetryClientFactory makes; its service sends each TelemetryData over the
 * binder that Play services hands it.
 */
final class TelemetryServiceClient extends GmsClient<TelemetryService> {
    static final String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";

    TelemetryServiceClient(Context context, Looper looper, ClientSettings settings, TelemetryLoggingOptions options, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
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
                    // The 1 written before the data marks a non-null parcelable, the layout an
                    // AIDL-generated stub reads on the other side.
                    data.writeInt(1);
                    telemetryData.writeToParcel(data, 0);
                    // FLAG_ONEWAY with a null reply parcel means the call returns once the
                    // transaction is queued, and nothing is read back.
                    binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
                } catch (RemoteException e) {
                    // A failed transact reaches the caller of logTelemetry as an unchecked
                    // exception.
                    throw new IllegalStateException(e);
                } finally {
                    // The finally block returns the parcel to the pool whether the send succeeded
                    // or threw.
                    data.recycle();
                }
            }
        };
    }
}
