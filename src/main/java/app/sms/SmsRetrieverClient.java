package app.sms;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

/**
 * The client for working with the "SmsRetriever.API" API.
 */
public abstract class SmsRetrieverClient extends GoogleApi {

  public static final Api.ClientKey clientKey = new Api.ClientKey();
  public static final Api.AbstractClientBuilder clientBuilder =
      new SmsRetrieverClientBuilder();

  /**
   * clientKey and clientBuilder are declared first because static fields initialize in textual
   * order; otherwise null would be passed here.
   */
  public static final Api api =
      new Api("SmsRetriever.API", SmsRetrieverClient.clientBuilder, SmsRetrieverClient.clientKey);

  /**
   * Both constructors pass the same api and settings, so both kinds of client are set up alike.
   */
  public SmsRetrieverClient(Activity activity) {
    super(activity, api, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
  }

  public SmsRetrieverClient(Context context) {
    super(context, api, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
  }

  /**
   * Starts the SMS retriever.
   *
   * @return a {@link Task} for the started request.
   */
  public abstract Task startSmsRetriever();

  /**
   * Starts SMS user consent for messages from the given sender.
   *
   * @param senderPhoneNumber Phone number of the sender.
   * @return a {@link Task} for the started request.
   */
  public abstract Task startSmsUserConsent(String senderPhoneNumber);
}
