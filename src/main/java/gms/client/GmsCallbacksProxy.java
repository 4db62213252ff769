/*
 * Binds an IBinder to the IGmsCallbacks interface descriptor through the zza base class and adds
 * no methods.
 */
package gms.client;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

public final class GmsCallbacksProxy extends zza implements GmsCallbacks {


    public GmsCallbacksProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.IGmsCallbacks");
    }
}
