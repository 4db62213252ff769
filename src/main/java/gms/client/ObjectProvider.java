package gms.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * 원격 객체 래퍼와 버전 값을 제공하는 인터페이스
 */
public interface ObjectProvider extends IInterface {

    /**
     * 원격 객체 래퍼를 가져옵니다.
     */
    IObjectWrapper getWrapper() throws RemoteException;

    /**
     * 원격 API 버전을 가져옵니다.
     */
    int getApiVersion() throws RemoteException;
}
