package app.sms;

import android.app.Activity;
import android.content.Context;

import c4.l_2;

import g3.e_2;

/**
 * The client for working with the "SmsRetriever.API" API.
 */
public abstract class SmsRetrieverClient extends e_2 {

  public static final g3.a_2.g_2 clientKey = new g3.a_2.g_2();
  public static final g3.a_2.a_3 clientBuilder =
      new SmsRetrieverClientBuilder();

  /**
   * clientKey and clientBuilder are declared first because static fields initialize in textual
   * order; otherwise null would be passed here.
   */
  public static final g3.a_2 api =
      new g3.a_2("SmsRetriever.API", SmsRetrieverClient.clientBuilder, SmsRetrieverClient.clientKey);

  /**
   * Both constructors pass the same api and settings, so both kinds of client are set up alike.
   */
  public SmsRetrieverClient(Activity activity) {
    super(activity, api, g3.a_2.d_2.m, e_2.a_2.c);
  }

  public SmsRetrieverClient(Context context) {
    super(context, api, g3.a_2.d_2.m, e_2.a_2.c);
  }

  /**
   * Starts the SMS retriever.
   *
   * @return a {@link l_2} for the started request.
   */
  public abstract l_2 startSmsRetriever();

  /**
   * Starts SMS user consent for messages from the given sender.
   *
   * @param senderPhoneNumber Phone number of the sender.
   * @return a {@link l_2} for the started request.
   */
  public abstract l_2 startSmsUserConsent(String senderPhoneNumber);
}
