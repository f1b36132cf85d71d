// Stands in for the ads SDK's obfuscated ad overlay creator interface.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.RemoteException;

import dynamic.Wrapped;

public interface fh0 {
    IBinder zze(Wrapped activity) throws RemoteException;
}
