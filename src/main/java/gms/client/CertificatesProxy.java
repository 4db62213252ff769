package gms.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import common.CertificateInfo;

import common.CertificateQuery;

import common.CertificateRequest;

import ipc.AbstractBinderProxy;

import ipc.ParcelUtils;

/**
 * Binder client for CertificatesApi. Each call writes its arguments, transacts, reads one reply
 * value and recycles the reply parcel.
 */
public final class CertificatesProxy extends AbstractBinderProxy implements CertificatesApi {

    public CertificatesProxy(IBinder impl) {
        super(impl, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override
    public final boolean verifyCertificate(CertificateRequest request, IObjectWrapper objectWrapper) throws RemoteException {
        // Transaction codes and argument order must match the remote side: 5 verify, 6 fetch, 7
        // trusted check, 8 fetch V2.
        Parcel parcel = newParcel();
        ParcelUtils.writeParcelable(parcel,request);
        ParcelUtils.writeWrapper(parcel,objectWrapper);
        parcel = transact(5,parcel);
        boolean result = ParcelUtils.readBoolean(parcel);
        // The result is read before recycle, because a recycled parcel may be reused.
        parcel.recycle();
        return result;
    }

    @Override
    public final boolean isCertificateTrusted() throws RemoteException {
        Parcel parcel = newParcel();
        parcel = transact(7, parcel);
        boolean result = ParcelUtils.readBoolean(parcel);
        parcel.recycle();
        return result;
    }

    @Override
    public final CertificateInfo fetchCertificateInfo(CertificateQuery query) throws RemoteException {
        Parcel parcel = newParcel();
        ParcelUtils.writeParcelable(parcel,query);
        parcel = transact(6, parcel);
        CertificateInfo info = (CertificateInfo)ParcelUtils.readParcelable(parcel,CertificateInfo.CREATOR);
        parcel.recycle();
        return info;
    }

    @Override
    public final CertificateInfo fetchCertificateInfoV2(CertificateQuery query) throws RemoteException {
        Parcel parcel = newParcel();
        ParcelUtils.writeParcelable(parcel,query);
        parcel = transact(8, parcel);
        CertificateInfo info = (CertificateInfo)ParcelUtils.readParcelable(parcel,CertificateInfo.CREATOR);
        parcel.recycle();
        return info;
    }
}
