/*
 * Declares four calls on a remote certificates service, two returning booleans and two returning
 * zzq objects. Each can throw RemoteException, and CertificatesProxy implements them over a
 * binder.
 */
package gms.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import com.google.android.gms.common.zzq;

import com.google.android.gms.common.zzo;

import com.google.android.gms.common.zzs;

public interface CertificatesApi extends IInterface {
        boolean verifyCertificate(zzs request, IObjectWrapper objectWrapper) throws RemoteException;

        zzq fetchCertificateInfo(zzo query) throws RemoteException;

        zzq fetchCertificateInfoV2(zzo query) throws RemoteException;

        boolean isCertificateTrusted() throws RemoteException;
}
