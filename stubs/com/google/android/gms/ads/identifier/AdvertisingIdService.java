// Stand-in for Google Play services: its advertising-id service, answering with an id made once per device.
package com.google.android.gms.ads.identifier;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.UUID;

public class AdvertisingIdService extends Binder {
    private final String id = UUID.randomUUID().toString();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        reply.writeNoException();
        reply.writeString(id);
        return true;
    }
}
