/*
 * Binds to the advertising-id service, waits for its binder, sends one transaction and reads the
 * id string out of the reply. The anonymous connection hands the binder to the calling thread
 * through a future. Once the bind succeeds, the finally block releases both parcels and the
 * binding on every path.
 */
package com.braretro.ane;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Reads the id from Play services' advertising-id service; blocks, so not on the main thread.
 */
public class AdvertisingIdClient {

    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public static Info getAdvertisingIdInfo(Context context) throws Exception {
        final CompletableFuture<IBinder> service = new CompletableFuture<IBinder>();
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service.complete(binder);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        // A false return means no service matched the intent. The method throws before any parcel
        // is obtained, so nothing needs releasing.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE))
            throw new IOException("Google Play services not available");

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // Throws TimeoutException if no connection arrives within 10 seconds; the finally
            // block still unbinds.
            IBinder binder = service.get(10, TimeUnit.SECONDS);
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            binder.transact(1, data, reply, 0);
            // Rethrows any exception the service wrote into the reply, before the id string is
            // read.
            reply.readException();
            return new Info(reply.readString());
        } finally {
            reply.recycle();
            data.recycle();
            context.unbindService(connection);
        }
    }
}
