package gms.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import common.CertificateInfo;

import common.CertificateQuery;

import common.CertificateRequest;

/**
 * Implemented by CertificatesProxy. Every method is a binder call and may throw RemoteException.
 */
public interface CertificatesApi extends IInterface {
        boolean verifyCertificate(CertificateRequest request, IObjectWrapper objectWrapper) throws RemoteException;

        CertificateInfo fetchCertificateInfo(CertificateQuery query) throws RemoteException;

        CertificateInfo fetchCertificateInfoV2(CertificateQuery query) throws RemoteException;

        boolean isCertificateTrusted() throws RemoteException;
}
