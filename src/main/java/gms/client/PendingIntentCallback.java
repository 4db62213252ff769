package gms.client;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.common.internal.a_2;

import common.ResultInfo;

public abstract class PendingIntentCallback extends CallbackProxy {
   public final a_2 client;
   public final int statusCode;
   public final Bundle extras;

   public PendingIntentCallback(a_2 client, int statusCode, Bundle extras) {
      // Passing Boolean.TRUE as data makes deliverResult call onDeliver.
      super(client, Boolean.TRUE);
      this.client = client;
      this.statusCode = statusCode;
      this.extras = extras;
   }

   @Override
   public final void onDeliver(Object data) {
      Boolean value = (Boolean) data;
      // For status 0, nothing happens when isReady is true. Otherwise the result is code 8 with no
      // intent.
      if (this.statusCode == 0) {
         if (this.isReady()) {
            return;
         }

         a_2.b0(this.client, 1, null);
         this.onResult(new ResultInfo(8, (PendingIntent)null));
      } else {
         // Any other status is reported as it is, with the intent stored in extras under
         // "pendingIntent", or null when extras are absent.
         a_2.b0(this.client, 1, null);
         PendingIntent pendingIntent = null;
         Bundle extras = this.extras;
         if (extras != null) {
            pendingIntent = (PendingIntent) extras.getParcelable("pendingIntent");
         }

         this.onResult(new ResultInfo(this.statusCode, pendingIntent));
      }

   }

   @Override
   public final void onFailure() {
   }

   public abstract void onResult(ResultInfo result);

   public abstract boolean isReady();
}
