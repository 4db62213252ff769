/*
 * Configures and starts the liveness session through a fluent Builder obtained from
 * Companion.createBuilder. Builder extends LivenessSession, and its with* and configure methods
 * write to the process-wide SessionStore.instance rather than to the builder, so settings persist
 * across builders until overwritten. startVerification checks the session id and license state in
 * SessionStore before starting the permission and liveness flow of LivenessSession. start and
 * withErrorCallback adapt Kotlin function objects to the listener interfaces.
 */
package tellelix.facade;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.caldedex.libseeuid.common.DliteStore;

import face.liveness.FrameCount;
import face.liveness.GestureType;
import face.liveness.Language;
import face.liveness.ResultCode;
import face.liveness.SessionStore;

import imageutil.TextStyler;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import store.ErrorCode;

import listener.ErrorListener;
import listener.ResultListener;

public abstract class TelleLixFacade {

    public static final class Builder extends LivenessSession {
        /**
         * Strong reference set by configure to the given context and overwritten by start with the
         * application context.
         */
        public Context appContext;
        public final WeakReference<Context> contextRef;

        public Builder(WeakReference contextWeakReference) {
            super();

            Intrinsics.checkNotNullParameter(contextWeakReference, "contextWeakReference");
            this.contextRef = contextWeakReference;
        }

        /**
         * Fills defaulted arguments from mask bits: bit 16 replaces userReqNum with an empty
         * string and bit 32 replaces option with 0, so a mask of 48 resets both and 0 keeps the
         * given values; marker is ignored.
         */
        public static Builder configureDefault(Builder builder, Context context, String url, String userKey, String userNm, String userReqNum, int option, int mask, Object marker) {
            if ((mask & 16) != 0) {
                userReqNum = "";
            }
            if ((mask & 32) != 0) {
                option = 0;
            }

            return builder.configure(context, url, userKey, userNm, userReqNum, option);
        }

        public final Builder withImage(Bitmap value) {
            Intrinsics.checkNotNullParameter(value, "image");
            // The bitmap goes to SessionStore, not this builder, so it stays set for later
            // sessions until replaced.
            SessionStore.instance.setLastBitmap(value);

            return this;
        }

        public final Builder withLanguage(Language language) {
            Intrinsics.checkNotNullParameter(language, "language");

            // Copies each gesture-to-message pair of the language map into the shared
            // instructions.
            Iterator it = ((Iterable) language.getMap().entrySet()).iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                SessionStore.instance.getInstructions().setMessage((GestureType) entry.getKey(), (String) entry.getValue());
            }

            return this;
        }

        public final Builder withStep(FrameCount frameCount) {
            Intrinsics.checkNotNullParameter(frameCount, "step");
            SessionStore.instance.getInstructions().setLevel(frameCount);

            return this;
        }

        public final Builder withOption(int option) {
            SessionStore.instance.getSettings().setOption(option);

            return this;
        }

        public final Builder withUserReqNum(String userReqNum) {
            Intrinsics.checkNotNullParameter(userReqNum, "userReqNum");
            SessionStore.instance.getSettings().setUserReqNum(userReqNum);

            return this;
        }

        public final void startVerification(Activity activity, ResultListener resultListener) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(resultListener, "_telleLixListener");

            // Set before the checks so both failure reports below reach the listener.
            setResultListener(resultListener);

            // An empty session id fails with SI_FAL and "The token is empty"; a null session id
            // does not equal the empty string and passes. A license error other than NO_ERROR
            // fails with SI_FAL and "License Validate Fail"; only when both checks pass does the
            // permission request begin.
            if (Intrinsics.areEqual(SessionStore.instance.getSessionId(), "")) {
                ResultListener resultListener1 = getResultListener();
                if (resultListener1 != null) {
                    ResultCode failCode = ResultCode.SI_FAL;
                    resultListener1.onResult(false, failCode.name(), failCode.getMessage() + " : The token is empty", null);
                    return;
                }
                return;
            }

            if (SessionStore.instance.getLiteStore().getError() == ErrorCode.NO_ERROR) {
                checkPermissionsAndStart(activity);
                return;
            }

            ResultListener resultListener2 = getResultListener();
            if (resultListener2 != null) {
                ResultCode failCode = ResultCode.SI_FAL;
                resultListener2.onResult(false, failCode.name(), failCode.getMessage() + " : License Validate Fail", null);
            }
        }

        public final void start(Activity activity, Function4 action) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(action, "action");

            // Replaces appContext with the application context, overwriting any context stored by
            // configure.
            Context context = activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "activity.applicationContext");
            this.appContext = context;

            // Adapts the four-argument function to ResultListener; a null code makes it throw
            // before action runs.
            ResultListener resultListener = new ResultListener() {
                @Override
                public void onResult(boolean success, String _code, String messageRes, Bitmap bitmap) {
                    Intrinsics.checkNotNullParameter(_code, "_code");

                    action.invoke(success, _code, messageRes, bitmap);
                }
            };

            startVerification(activity, resultListener);
        }

        public final Builder withErrorListener(ErrorListener errorListener) {
            Intrinsics.checkNotNullParameter(errorListener, "_onErrorListener");
            setErrorListener(errorListener);

            return this;
        }

        /**
         * Wraps the one-argument function in an ErrorListener and installs it, replacing any error
         * listener set earlier.
         */
        public final Builder withErrorCallback(Function1 action) {
            Intrinsics.checkNotNullParameter(action, "action");

            ErrorListener errorListener = new ErrorListener() {
                @Override
                public void onError(Throwable throwable) {
                    Intrinsics.checkNotNullParameter(throwable, "throwable");
                    action.invoke(throwable);
                }
            };

            withErrorListener(errorListener);

            return this;
        }

        /**
         * Empty strings and a URL that TextStyler rejects leave the existing SessionStore values
         * in place, while option is always written; e.g. with userKey "k" and an empty userNm and
         * userReqNum, only the key and option are written among the settings. Settings and the
         * license store are then initialised with the context, so those init calls see the values
         * written just before.
         */
        public final Builder configure(Context context, String url, String userKey, String userNm, String userReqNum, int option) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(userKey, "userKey");
            Intrinsics.checkNotNullParameter(userNm, "userNm");
            Intrinsics.checkNotNullParameter(userReqNum, "userReqNum");

            this.appContext = context;

            if (TextStyler.instance.isUrl(url)) {
                SessionStore.instance.setServerUrl(url);
            }

            if (userKey.length() > 0) {
                SessionStore.instance.getSettings().setUserKey(userKey);
            }

            if (userNm.length() > 0) {
                SessionStore.instance.getSettings().setUserName(userNm);
            }

            if (userReqNum.length() > 0) {
                SessionStore.instance.getSettings().setUserReqNum(userReqNum);
            }

            SessionStore.instance.getSettings().setOption(option);
            SessionStore.instance.getSettings().init(context);

            DliteStore liteStore = SessionStore.instance.getLiteStore();
            Context context2 = this.appContext;
            if (context2 != null) {
                liteStore.init(context2);
                return this;
            }

            Intrinsics.throwUninitializedPropertyAccessException("_context");
            return this;
        }
    }

    /**
     * Single Companion instance created when the class loads.
     */
    public static final Companion Companion;

    static {
        Companion = new Companion(null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Keeps the context only through the WeakReference in contextRef; a strong reference is
         * taken later by configure or start.
         */
        public final Builder createBuilder(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Builder(new WeakReference(context));
        }

        public Companion() {
        }
    }
}
