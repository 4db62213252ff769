package app.sms;

import android.app.Activity;
import android.content.Context;

/**
 * Entry point for using {@link SmsRetrieverClient}.
 */
public abstract class SmsRetriever {

  /**
   * Returns a client for working with {@link SmsRetrieverClient} from the given {@link Activity}.
   */
  public static SmsRetrieverClient fromActivity(Activity activity) {
    // Every call builds a new client, so callers needing one shared client must keep it.
    return new PlayServicesSmsRetrieverClient(activity);
  }

  /**
   * Returns a client for working with {@link SmsRetrieverClient} from the given {@link Context}.
   */
  public static SmsRetrieverClient fromContext(Context context) {
    // Same as fromActivity, but from a plain Context.
    return new PlayServicesSmsRetrieverClient(context);
  }
}
