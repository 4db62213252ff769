package com.google.android.gms.internal.ads_identifier;

import A3.c_2;
import A3.d_2;

import android.os.IBinder;
import android.os.IInterface;

public abstract class zze extends zzb implements d_2 {
    public static d_2 zza(IBinder iBinder) {
        // A null binder yields null, not a wrapper.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        // A binder in the same process returns its attached interface directly. Any other is
        // wrapped in a new c_2.
        return queryLocalInterface instanceof d_2 ? (d_2) queryLocalInterface : new c_2(iBinder);
    }
}
