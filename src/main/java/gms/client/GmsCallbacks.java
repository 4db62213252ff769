package gms.client;

import android.os.IInterface;

/**
 * Binder interface of the GMS callbacks that GmsCallbacksProxy stands for; it adds no call.
 */
public interface GmsCallbacks extends IInterface {
}
