/*
 * Runs a face liveness check in two asynchronous steps and reports the outcome through listeners.
 * checkPermissionsAndStart requests camera and vibrate permissions; a granted result calls
 * requestLiveness, which starts LivenessModuleActivity for a result with this session in its
 * intent. An OK result is read from the returned intent, together with a bitmap taken from
 * ImageCache, and handed to resultListener; any other result code becomes a failed "UN_ERR"
 * result. Errors from either step go to errorListener instead, and the inner handler classes reach
 * the session through the static bridge and forward methods.
 */
package tellelix.facade;

import com.gun0912.tedpermission.TedPermissionResult;

import io.reactivex.Single;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.caldedex.libseeuid.ui.module.LivenessModuleActivity;
import com.gun0912.tedonactivityresult.model.ActivityResult;
import com.gun0912.tedpermission.rx2.TedPermission;
import com.tedpark.tedonactivityresult.rx2.TedRxOnActivityResult;

import face.liveness.ResultCode;

import imageutil.ImageCache;

import io.reactivex.functions.Consumer;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import listener.ErrorListener;
import listener.ResultListener;

/**
 * Launches the liveness flow after the permission request.
 * Handles permission requests and result callbacks.
 */
public class LivenessSession implements Parcelable {

    /**
     * Rebuilds sessions from a parcel; see ParcelCreator for what survives.
     */
    public static final Parcelable.Creator<LivenessSession> CREATOR = new ParcelCreator();

    /**
     * Both listeners may be null; every delivery path checks first and drops the result or error
     * when the matching listener is unset.
     */
    public ErrorListener errorListener;
    public ResultListener resultListener;

    /**
     * handleIntent, deliverResult and startLiveness are static bridges through which the inner
     * handler classes call back into their session.
     */
    public static final void handleIntent(LivenessSession session, Intent intent) {
        session.processIntent(intent);
    }

    public static final void deliverResult(LivenessSession session, boolean success, String response, String extra, Bitmap bitmap) {
        session.notifyResult(success, response, extra, bitmap);
    }

    public static final void startLiveness(LivenessSession session, Activity activity) {
        session.requestLiveness(activity);
    }

    /**
     * Builds the TedPermission request without subscribing to it; checkPermissionsAndStart
     * subscribes. The check below throws if request() returned null.
     */
    public final Single createPermissionRequest() {
        String[] required = {"android.permission.CAMERA", "android.permission.VIBRATE"};
        Single reqPerm = ((TedPermission.Builder) TedPermission.create()
                .setPermissions(Arrays.copyOf(required, required.length)))
                .request();
        Intrinsics.checkNotNullExpressionValue(reqPerm,
                "create()\n            .se\u2026s)\n            .request()");
        return reqPerm;
    }

    /**
     * A null code or message from the intent is replaced by an empty string, so the listener gets
     * non-null strings on this path.
     */
    public final void processIntent(Intent intent) {
        LivenessModuleActivity.Companion companion = LivenessModuleActivity.Companion;
        boolean onResult = companion.getFaceOnResult(intent);
        String onCode = companion.getFaceOnCode(intent);

        if (onCode == null) {
            onCode = "";
        }

        String onMsg = companion.getFaceOnMsg(intent);

        if (onMsg == null) {
            onMsg = "";
        }

        ImageCache instance = ImageCache.instance;
        // The bitmap is read first and the cache cleared before the listener runs.
        Bitmap cachedBitmap = instance.getCachedBitmap();
        instance.clear();

        notifyResult(onResult, onCode, onMsg, cachedBitmap);
    }

    public final void notifyResult(boolean success, String response, String extra, Bitmap bitmap) {
        ResultListener resultListenerVar = this.resultListener;

        if (resultListenerVar != null) {
            resultListenerVar.onResult(success, response, extra, bitmap);
        }
    }

    public final ErrorListener getErrorListener() {
        return this.errorListener;
    }

    public final ResultListener getResultListener() {
        return this.resultListener;
    }

    public final void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public final void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The intent is built from the activity's base context, while the activity itself hosts the
     * result request.
     */
    public final void requestLiveness(Activity activity) {
        LivenessModuleActivity.Companion companion = LivenessModuleActivity.Companion;
        Context baseContext = activity.getBaseContext();
        Intrinsics.checkNotNullExpressionValue(baseContext, "activity.baseContext");
        Intent liveIntent = companion.createIntent(baseContext, this);
        Single task = TedRxOnActivityResult.with(activity)
                .startActivityForResult(liveIntent);

        ActivityResultHandler handleActivityResult = new ActivityResultHandler();
        Consumer onSuccess = o -> {
            forwardActivityResult(handleActivityResult, o);
        };

        ActivityErrorHandler handleActivityError = new ActivityErrorHandler();
        task.subscribe(onSuccess, o -> {
            forwardActivityError(handleActivityError, o);
        });
    }

    /**
     * Entry point of the flow; it throws on a null activity before any permission is requested.
     */
    public final void checkPermissionsAndStart(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        Single reqPerm = createPermissionRequest();

        PermissionResultHandler handlePermissionResult = new PermissionResultHandler(activity);
        Consumer onSuccess = o -> {
            forwardPermissionResult(handlePermissionResult, o);
        };

        PermissionErrorHandler handlePermissionError = new PermissionErrorHandler();
        reqPerm.subscribe(onSuccess, o -> {
            forwardPermissionError(handlePermissionError, o);
        });
    }

    /**
     * Only a marker int 1 is written; listeners are not parcelled, so a session rebuilt by
     * ParcelCreator starts with both listeners null and delivers nothing until new ones are set.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(1);
    }

    /**
     * Each forward method checks that the function object is non-null and invokes it with the Rx
     * value; the four differ only in which subscription uses them.
     */
    public static final void forwardActivityResult(Function1 callback, Object p0) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");

        callback.invoke(p0);
    }

    public static final void forwardActivityError(Function1 callback, Object p0) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");

        callback.invoke(p0);
    }

    public static final void forwardPermissionResult(Function1 callback, Object p0) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");

        callback.invoke(p0);
    }

    public static final void forwardPermissionError(Function1 callback, Object p0) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");

        callback.invoke(p0);
    }

    public static final class ParcelCreator implements Parcelable.Creator {

        @Override
        public final LivenessSession createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The marker is read and discarded so the parcel position matches what writeToParcel
            // wrote.
            parcel.readInt();

            return new LivenessSession();
        }

        @Override
        public final LivenessSession[] newArray(int i) {
            return new LivenessSession[i];
        }
    }

    private final class ActivityResultHandler extends Lambda implements Function1 {
        public ActivityResultHandler() {
            super(1);
        }

        public final void handleActivityResult(ActivityResult activityResult) {

            // -1 is RESULT_OK
            if (activityResult.getResultCode() == -1) {
                LivenessSession session = LivenessSession.this;
                // The check below throws if an OK result carries no data intent.
                Intent intent = activityResult.getData();
                Intrinsics.checkNotNullExpressionValue(intent, "activityResult.data");

                LivenessSession.handleIntent(session, intent);
            } else {
                // Any other code, such as a cancelled activity's 0, becomes a failed result with
                // code "UN_ERR", the ResultCode message and no bitmap.
                LivenessSession.deliverResult(
                        LivenessSession.this,
                        false,
                        "UN_ERR",
                        ResultCode.UN_ERR.getMessage(),
                        null
                );
            }
        }

        @Override
        public Object invoke(Object o) {
            handleActivityResult((ActivityResult) o);

            return Unit.INSTANCE;
        }
    }

    private final class ActivityErrorHandler extends Lambda implements Function1 {
        public ActivityErrorHandler() {
            super(1);
        }

        /**
         * Forwards the throwable from the activity-result stream to errorListener, if one is set.
         */
        public final void handleError(Throwable e1) {
            ErrorListener errorListener = getErrorListener();
            if (errorListener != null) {
                Intrinsics.checkNotNullExpressionValue(e1, "throwable");
                errorListener.onError(e1);
            }
        }

        @Override
        public Object invoke(Object o) {
            handleError((Throwable) o);

            return Unit.INSTANCE;
        }
    }

    /**
     * Holds the activity passed to checkPermissionsAndStart so that a granted result can start the
     * liveness activity from it.
     */
    private final class PermissionResultHandler extends Lambda implements Function1 {
        private final Activity activity;

        public PermissionResultHandler(Activity activity) {
            super(1);
            this.activity = activity;
        }

        public final void handlePermissionResult(TedPermissionResult permissionResult) {
            // A result where isGranted() is false ends here, with no result or error callback.
            if (permissionResult.isGranted()) {
                LivenessSession.startLiveness(LivenessSession.this, activity);
            }
        }

        @Override
        public Object invoke(Object o) {
            handlePermissionResult((TedPermissionResult) o);

            return Unit.INSTANCE;
        }
    }

    private final class PermissionErrorHandler extends Lambda implements Function1 {
        public PermissionErrorHandler() {
            super(1);
        }

        /**
         * Same forwarding as ActivityErrorHandler, for failures of the permission request.
         */
        public final void handlePermissionError(Throwable e1) {
            ErrorListener errorListener = getErrorListener();
            if (errorListener != null) {
                Intrinsics.checkNotNullExpressionValue(e1, "throwable");
                errorListener.onError(e1);
            }
        }

        @Override
        public Object invoke(Object o) {
            handlePermissionError((Throwable) o);

            return Unit.INSTANCE;
        }
    }
}
