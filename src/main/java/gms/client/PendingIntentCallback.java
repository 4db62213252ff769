/*
 * Turns a status code and optional extras into a ConnectionResult for a subclass. The payload is
 * always Boolean.TRUE. onDeliver disconnects the client and reports a result, except when the
 * status is 0 and isReady() holds. onFailure does nothing.
 */
package gms.client;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.common.internal.BaseGmsClient;

import com.google.android.gms.common.ConnectionResult;

public abstract class PendingIntentCallback extends CallbackProxy {
   public final BaseGmsClient client;
   public final int statusCode;
   public final Bundle extras;

   public PendingIntentCallback(BaseGmsClient client, int statusCode, Bundle extras) {
      super(client, Boolean.TRUE);
      this.client = client;
      this.statusCode = statusCode;
      this.extras = extras;
   }

   @Override
   public final void onDeliver(Object data) {
      Boolean value = (Boolean) data;
      if (this.statusCode == 0) {
         if (this.isReady()) {
            return;
         }

         this.client.disconnect();
         // Status 0 with isReady() false reports code 8 with no PendingIntent.
         this.onResult(new ConnectionResult(8, (PendingIntent)null));
      } else {
         this.client.disconnect();
         PendingIntent pendingIntent = null;
         Bundle extras = this.extras;
         if (extras != null) {
            // The pending intent comes from the extras' "pendingIntent" key. With null extras, the
            // result carries no intent.
            pendingIntent = (PendingIntent) extras.getParcelable("pendingIntent");
         }

         this.onResult(new ConnectionResult(this.statusCode, pendingIntent));
      }

   }

   @Override
   public final void onFailure() {
   }

   public abstract void onResult(ConnectionResult result);

   public abstract boolean isReady();
}
