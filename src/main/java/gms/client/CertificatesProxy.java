/*
 * Client side of CertificatesApi over a binder, bound to the IGoogleCertificatesApi descriptor.
 * Each method writes its arguments in parameter order into the Parcel from zza() and calls zzB
 * with a fixed code: 5 for verify, 6 for info, 7 for trusted and 8 for info V2. It reads the
 * answer from the Parcel zzB returns and recycles that reply before returning.
 */
package gms.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import com.google.android.gms.common.zzq;

import com.google.android.gms.common.zzo;

import com.google.android.gms.common.zzs;

import com.google.android.gms.internal.common.zza;

import com.google.android.gms.internal.common.zzc;

public final class CertificatesProxy extends zza implements CertificatesApi {

    public CertificatesProxy(IBinder impl) {
        super(impl, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override
    public final boolean verifyCertificate(zzs request, IObjectWrapper objectWrapper) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzc(parcel,request);
        zzc.zze(parcel,objectWrapper);
        // The code and the argument order must match what the service expects for this call;
        // changing either sends a different request.
        parcel = zzB(5,parcel);
        boolean result = zzc.zzf(parcel);
        parcel.recycle();
        return result;
    }

    @Override
    public final boolean isCertificateTrusted() throws RemoteException {
        Parcel parcel = zza();
        parcel = zzB(7, parcel);
        boolean result = zzc.zzf(parcel);
        parcel.recycle();
        return result;
    }

    @Override
    public final zzq fetchCertificateInfo(zzo query) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzc(parcel,query);
        parcel = zzB(6, parcel);
        // The reply is turned into a zzq through zzq.CREATOR before the reply parcel is recycled.
        zzq info = (zzq)zzc.zza(parcel,zzq.CREATOR);
        parcel.recycle();
        return info;
    }

    @Override
    public final zzq fetchCertificateInfoV2(zzo query) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzc(parcel,query);
        parcel = zzB(8, parcel);
        zzq info = (zzq)zzc.zza(parcel,zzq.CREATOR);
        parcel.recycle();
        return info;
    }
}
