package gms.client;

import android.os.IBinder;

import ipc.AbstractBinderProxy;

public final class GmsCallbacksProxy extends AbstractBinderProxy implements GmsCallbacks {


    public GmsCallbacksProxy(IBinder binder) {
        // The descriptor must match the remote interface token exactly.
        super(binder, "com.google.android.gms.common.internal.IGmsCallbacks");
    }
}
