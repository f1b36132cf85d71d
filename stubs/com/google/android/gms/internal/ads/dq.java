// Stands in for the ads SDK's obfuscated binder stub base: a Binder that is its own interface,
// attached under the given descriptor.
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class dq extends Binder implements IInterface {
    protected dq(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
