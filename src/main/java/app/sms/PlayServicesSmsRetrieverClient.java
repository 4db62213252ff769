package app.sms;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;

/**
 * The client that app.sms.SmsRetriever hands out. Each call goes to the served Play services SMS
 * retriever client made from the same activity or context, which does the remote work.
 */
public final class PlayServicesSmsRetrieverClient extends SmsRetrieverClient {

    private final com.google.android.gms.auth.api.phone.SmsRetrieverClient client;

    public PlayServicesSmsRetrieverClient(Activity activity) {
        super(activity);
        this.client = SmsRetriever.getClient(activity);
    }

    public PlayServicesSmsRetrieverClient(Context context) {
        super(context);
        this.client = SmsRetriever.getClient(context);
    }

    @Override
    public Task startSmsRetriever() {
        return client.startSmsRetriever();
    }

    @Override
    public Task startSmsUserConsent(String senderPhoneNumber) {
        return client.startSmsUserConsent(senderPhoneNumber);
    }
}
