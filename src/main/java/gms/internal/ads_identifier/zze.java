package gms.internal.ads_identifier;

import com.google.android.gms.internal.ads_identifier.zzf;

import android.os.IBinder;
import android.os.IInterface;

public abstract class zze extends gms.internal.base.zab implements zzf {
    protected zze(String descriptor) {
        super(descriptor);
    }

    public static zzf zza(IBinder iBinder) {
        // A null binder yields null, not a wrapper.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        // A binder in the same process returns its attached interface directly. Any other is
        // wrapped in a new zzd, the served proxy.
        return queryLocalInterface instanceof zzf ? (zzf) queryLocalInterface : com.google.android.gms.internal.ads_identifier.zze.zza(iBinder);
    }
}
