/*
 * Builds the SMS retriever's connection client when the Api framework asks for one, handing
 * context, looper, settings and callbacks straight to SmsRetrieverGmsClient.
 */
package app.sms;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class SmsRetrieverClientBuilder
    extends Api.AbstractClientBuilder {

  @Override
  public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings,
                           Object options,
                           ConnectionCallbacks connectionCallbacks,
                           OnConnectionFailedListener connectionFailedListener) {
    // Throws ClassCastException unless options is NoOptions or null, matching the NO_OPTIONS the
    // api is registered with.
    Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions) options;
    return new SmsRetrieverGmsClient(context, looper, clientSettings, connectionCallbacks,
        connectionFailedListener);
  }
}
