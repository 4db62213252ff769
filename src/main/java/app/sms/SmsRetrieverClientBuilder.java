package app.sms;

import D3.j_2;

import android.content.Context;
import android.os.Looper;

import h3.e_2;
import h3.m_2;

public final class SmsRetrieverClientBuilder
    extends g3.a_2.a_3 {

  @Override
  public final g3.a_2.f_2 b(Context context, Looper looper, i3.c_2 clientSettings,
                           Object options,
                           e_2 connectionCallbacks,
                           m_2 connectionFailedListener) {
    // The cast throws ClassCastException for any other options type; null passes through.
    g3.a_2.d_2.a_3 noOptions = (g3.a_2.d_2.a_3) options;
    // The other arguments are handed on unchanged.
    return new j_2(context, looper, clientSettings, connectionCallbacks,
        connectionFailedListener);
  }
}
