/*
 * Wraps a one-shot payload for delivery to a BaseGmsClient callback. deliverResult takes the
 * payload under the lock, passes a non-null payload to the subclass's onDeliver, marks the proxy
 * delivered and then unregisters it. Subclasses supply onDeliver and onFailure, and the zza and
 * zzc overrides route to those two methods.
 */
package gms.client;

import android.util.Log;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.zzc;

public abstract class CallbackProxy extends zzc {
    public final BaseGmsClient client;
    public boolean delivered;
    public Object data;

    public CallbackProxy(BaseGmsClient client,Object data) {
        super(client, data);
        this.client = client;
        this.data = data;
        this.delivered = false;
    }

    public final void deliverResult() {
        Object current;
        synchronized(this) {
            current = this.data;
            if (this.delivered) {
                // A second call only logs this warning. The first call's unregister already set
                // data to null, so current is null and onDeliver does not run again.
                Log.w("GmsClient", "Callback proxy " + this.toString() + " being reused. This is not safe.");
            }
        }

        // onDeliver runs outside the lock. If clearData ran earlier, current is null and nothing
        // is delivered.
        if (current != null) {
            onDeliver(current);
        }

        synchronized(this) {
            this.delivered = true;
        }

        // Clears data, then removes this proxy from the client's proxy list while holding its
        // lock.
        this.unregister();
    }

    public abstract void onDeliver(Object obj);

    public abstract void onFailure();

    public final void clearData() {
        synchronized(this) {
            this.data = null;
        }
    }

    public final void unregister() {
        this.clearData();
        zzg();
    }

    @Override
    protected final void zza(Object data) {
        onDeliver(data);
    }

    @Override
    protected final void zzc() {
        onFailure();
    }
}
