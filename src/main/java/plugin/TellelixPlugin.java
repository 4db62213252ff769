/*
 * Exposes a face liveness SDK to Dart over a method channel: onMethodCall dispatches five method
 * names, four of which push a setting (pass count, logo image, language or account details) into a
 * builder from TelleLixFacade.createBuilder and answer true or an error code at once.
 * startLiveness instead launches the check and answers later from SDK callbacks. The engine
 * callbacks set up the channel and the application context that every handler needs, and the
 * activity callbacks keep a weak reference to the current Activity, which startLiveness needs.
 * Liveness outcomes, including SDK errors, reach Dart as a map with success, code, message and
 * faceImage keys, posted on the UI thread.
 */
package plugin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import tellelix.facade.TelleLixFacade;

import face.liveness.FrameCount;
import face.liveness.Language;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Map;

/**
 * Bridges the "com.caldedex.tellelix/plugin" channel to TelleLixFacade. Every handler obtains a builder
 * through createBuilder(context) and answers the Result exactly once per path it controls.
 */
public final class TellelixPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {

    /**
     * Held weakly so the plugin does not keep a finished Activity alive; it is null before the
     * first activity attach and after any detach, and startLiveness rejects the call in that case.
     */
    public WeakReference activityRef;
    /**
     * Set in onAttachedToEngine; onDetachedFromEngine reads it to unregister the handler.
     */
    public MethodChannel channel;
    /**
     * Application context from the engine binding, not the Activity, so it stays valid across
     * activity restarts; until onAttachedToEngine runs it is null and each handler's null check
     * throws.
     */
    public Context context;

    @Override
    public void onAttachedToEngine(@NotNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        // The Intrinsics checks throw at once if the platform passes null for a parameter declared
        // NotNull.
        Intrinsics.checkNotNullParameter(flutterPluginBinding, "flutterPluginBinding");
        this.channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "com.caldedex.tellelix/plugin");
        this.channel.setMethodCallHandler(this);
        this.context = flutterPluginBinding.getApplicationContext();
    }

    @Override
    public void onDetachedFromEngine(@NotNull FlutterPlugin.FlutterPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        MethodChannel currentChannel = this.channel;
        if (currentChannel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channel");
            currentChannel = null;
        }

        // Removing the handler stops further Dart calls from reaching this instance; if the engine
        // never attached, the check above throws instead.
        currentChannel.setMethodCallHandler((MethodChannel.MethodCallHandler)null);
    }

    @Override
    public void onAttachedToActivity(@NotNull ActivityPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // The same Activity capture is repeated after a configuration change, when a recreated
        // Activity is handed in.
        this.activityRef = new WeakReference(binding.getActivity());
    }

    @Override
    public void onDetachedFromActivity() {
        // Clearing the reference makes a later startLiveness answer ACTIVITY_ERROR rather than use
        // a destroyed Activity.
        this.activityRef = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NotNull ActivityPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.activityRef = new WeakReference(binding.getActivity());
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        this.activityRef = null;
    }

    @Override
    public void onMethodCall(@NotNull MethodCall call, @NotNull MethodChannel.Result result) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(result, "result");
        String method = call.method;
        if (method != null) {
            // The switch first matches the string hash and then confirms with equals, so a
            // different name that happens to share a hash falls through with break to
            // notImplemented at the end.
            switch (method.hashCode()) {
                case -1521751751:
                    if (method.equals("setLivenessPassCount")) {
                        Integer steps = (Integer)call.argument("steps");
                        // A missing steps argument is treated as 2, for example a call with no
                        // arguments selects FrameCount.TWO.
                        if (steps == null) {
                            steps = 2;
                        }

                        try {
                            // Only 3 selects three steps; any other value uses two.
                            FrameCount frameCount = steps != 2 ? (steps != 3 ? FrameCount.TWO : FrameCount.THREE) : FrameCount.TWO;
                            TelleLixFacade.Companion facade = TelleLixFacade.Companion;
                            Context appContext = this.context;
                            if (appContext == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("context");
                                appContext = null;
                            }

                            // The chosen step count is applied to the builder returned by this
                            // createBuilder call; the reply is true as soon as that returns.
                            facade.createBuilder(appContext).withStep(frameCount);
                            result.success(true);
                        } catch (Exception exc) {
                            // Any failure here, including the uninitialized-context exception
                            // above, is reported as STEPS_ERROR with the exception message.
                            result.error("STEPS_ERROR", exc.getMessage(), (Object)null);
                        }

                        return;
                    }
                    break;
                case -41551826:
                    if (method.equals("setLogoImage")) {
                        byte[] imageBytes = (byte[])call.argument("imageBytes");
                        // A missing imageBytes argument is rejected before decoding, so
                        // decodeByteArray never sees null.
                        if (imageBytes == null) {
                            result.error("IMAGE_ERROR", "Image bytes are null", (Object)null);
                            return;
                        }

                        try {
                            // decodeByteArray returns null for bytes that are not a decodable
                            // image instead of throwing, which is why both a null check and a
                            // catch are present.
                            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                            if (bitmap != null) {
                                TelleLixFacade.Companion facade = TelleLixFacade.Companion;
                                Context appContext = this.context;
                                if (appContext == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("context");
                                    appContext = null;
                                }

                                facade.createBuilder(appContext).withImage(bitmap);
                                result.success(true);
                            } else {
                                // Undecodable bytes and thrown exceptions get different codes:
                                // IMAGE_ERROR here, CI_IMAGE_ERROR below.
                                result.error("IMAGE_ERROR", "Failed to decode image", (Object)null);
                            }
                        } catch (Exception exc) {
                            result.error("CI_IMAGE_ERROR", exc.getMessage(), (Object)null);
                        }
                        return;
                    }
                    break;
                case 375730650:
                    if (method.equals("setLanguage")) {
                        String language = (String)call.argument("language");
                        if (language == null) {
                            // A missing language falls back to English, the same outcome as any
                            // unrecognised name in the switch below.
                            language = "ENGLISH";
                        }

                        try {
                            // Locale.ROOT keeps the upper-casing independent of the device locale,
                            // so for example "korean" always becomes "KOREAN" and maps to
                            // Language.KOREA.
                            String upperCaseLang = language.toUpperCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(upperCaseLang, "toUpperCase(...)");
                            Language lang;
                            switch (upperCaseLang) {
                                case "ENGLISH":
                                    lang = Language.ENGLISH;
                                    break;
                                case "KOREAN":
                                    lang = Language.KOREA;
                                    break;
                                case "VIETNAM":
                                    lang = Language.VIETNAM;
                                    break;
                                case "LAOS":
                                    lang = Language.LAOS;
                                    break;
                                default:
                                    lang = Language.ENGLISH;
                            }

                            TelleLixFacade.Companion facade = TelleLixFacade.Companion;
                            Context appContext = this.context;
                            if (appContext == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("context");
                                appContext = null;
                            }

                            facade.createBuilder(appContext).withLanguage(lang);
                            result.success(true);
                        } catch (Exception exc) {
                            result.error("LANGUAGE_ERROR", exc.getMessage(), (Object)null);
                        }

                        return;
                    }
                    break;
                case 871091088:
                    if (method.equals("initialize")) {
                        String value = (String)call.argument("url");
                        // url, userNm and userKey default to empty strings when absent, while
                        // userReqNum and siteRequestId stay null and are then skipped below.
                        String url = value != null ? value : "";
                        value = (String)call.argument("userNm");
                        String userNm = value != null ? value : "";
                        value = (String)call.argument("userKey");
                        String userKey = value != null ? value : "";
                        String userReqNum = (String)call.argument("userReqNum");
                        Integer siteRequestOption = (Integer)call.argument("siteRequestId");

                        try {
                            TelleLixFacade.Companion facade = TelleLixFacade.Companion;
                            Context appContext = this.context;
                            if (appContext == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("context");
                                appContext = null;
                            }

                            TelleLixFacade.Builder builder = facade.createBuilder(appContext);
                            Context initContext = this.context;
                            if (initContext == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("context");
                                initContext = null;
                            }

                            // configureDefault takes userKey before userNm, the reverse of the order they are
                            // read above.
                            TelleLixFacade.Builder.configureDefault(builder, initContext, url, userKey, userNm, (String)null, 0, 48, (Object)null);
                            // userReqNum is applied only when Dart supplied it, through a builder
                            // obtained by a fresh createBuilder call.
                            if (userReqNum != null) {
                                Context builderContext = this.context;
                                if (builderContext == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("context");
                                    builderContext = null;
                                }

                                facade.createBuilder(builderContext).withUserReqNum(userReqNum);
                            }

                            if (siteRequestOption != null) {
                                Context builderContext = this.context;
                                if (builderContext == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("context");
                                    builderContext = null;
                                }

                                // siteRequestId arrives as an Integer and is passed through
                                // unchanged as the builder option.
                                facade.createBuilder(builderContext).withOption(siteRequestOption);
                            }

                            result.success(true);
                        } catch (Exception exc) {
                            // Any exception from configureDefault or the optional setters becomes
                            // INIT_ERROR; true is sent only after all steps finish.
                            result.error("INIT_ERROR", exc.getMessage(), (Object)null);
                        }
                        return;
                    }
                    break;
                case 1545571269:
                    if (method.equals("startLiveness")) {
                        Activity current;
                        if (this.activityRef != null) {
                            current = (Activity)this.activityRef.get();
                        } else {
                            current = null;
                        }

                        Activity activity = current;
                        // The weak reference may be cleared even when activityRef is set, so the
                        // dereferenced value is checked rather than the field.
                        if (activity == null) {
                            result.error("ACTIVITY_ERROR", "Activity is null", (Object)null);
                            return;
                        }

                        try {
                            Context appContext = this.context;
                            if (appContext == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("context");
                                appContext = null;
                            }

                            TelleLixFacade.Builder builder = TelleLixFacade.Companion.createBuilder(appContext);
                            // SDK errors are routed to failWithError, which still answers Dart
                            // with a success map whose success key is false.
                            builder.withErrorCallback((error) -> {
                                return failWithError(activity, result, (Throwable) error);
                            }).start(activity, (success, code, message, faceImage) -> {
                                return handleLivenessResult(activity, this, result, (Boolean) success, (String) code, (String) message, (Bitmap) faceImage);
                            });
                        } catch (Exception exc) {
                            // Only exceptions thrown synchronously while building or starting land
                            // here; failures reported later go through the error callback.
                            result.error("LIVENESS_ERROR", exc.getMessage(), (Object)null);
                        }
                        return;
                    }
            }
        }

        // Reached when the method name is null or matches none of the cases.
        result.notImplemented();
    }

    @NotNull
    public final String encodeBitmap(@NotNull Bitmap bitmap) {
        // Produces the faceImage string for Dart: the bitmap is compressed to PNG, and the quality
        // value 100 has no effect on that lossless format.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // Flag 2 is Base64.NO_WRAP, so the result is one line with no embedded newlines.
        String encoded = Base64.encodeToString(byteArray, 2);
        Intrinsics.checkNotNullExpressionValue(encoded, "encodeToString(...)");
        return encoded;
    }

    /**
     * Wraps the SDK error callback: the reply is posted to the Activity's UI thread because
     * Flutter requires Result methods to be called on the platform main thread.
     */
    public static final Unit failWithError(Activity activity, MethodChannel.Result result, Throwable message) {
        Intrinsics.checkNotNullParameter(message, "message");
        activity.runOnUiThread(() -> {
            replyError(result, message);
         });
        return Unit.INSTANCE;
    }

    /**
     * Turns an SDK liveness outcome into the Dart reply; the bitmap is encoded on the calling
     * thread and only the reply itself is posted to the UI thread.
     */
    public static final Unit handleLivenessResult(Activity activity, TellelixPlugin plugin, MethodChannel.Result result, boolean status, String code, String message, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(code, "code");
        // A null face image yields a null faceImage entry rather than an empty string.
        String faceImageBase64 = bitmap != null ? plugin.encodeBitmap(bitmap) : null;
        Log.d("TAGTAGTAG,", "Status :: " + status + " ,, " + code + ",, " + message);
        Log.d("TAGTAGTAG", "Face base64 length: " + (faceImageBase64 != null ? faceImageBase64.length() : 0));
        // Maps the SDK result code to the numeric code sent back to Dart.
        byte eventCode;
        // For example "VC_101" gives 101 and any unlisted code gives -1, the same value replyError
        // uses; all values fit in a byte.
        switch (code) {
            case "VC_SUC":
                eventCode = 0;
                break;
            case "VC_FAL":
                eventCode = 100;
                break;
            case "VC_101":
                eventCode = 101;
                break;
            case "VC_103":
                eventCode = 103;
                break;
            default:
                eventCode = -1;
        }

        // Copied into a variable that is not reassigned so the lambda below can capture it.
        byte finalCode = eventCode;
        activity.runOnUiThread(() -> {
            replySuccess(result, status, finalCode, message, faceImageBase64);
         });
        return Unit.INSTANCE;
    }

    public static final void replySuccess(MethodChannel.Result result, boolean status, int finalCode, String message, String faceImageBase64) {
        // A null message is sent as an empty string, while faceImage may be null when no image was
        // returned.
        Map data = MapsKt.mapOf(new Pair[]{TuplesKt.to("success", status), TuplesKt.to("code", finalCode), TuplesKt.to("message", message != null ? message : ""), TuplesKt.to("faceImage", faceImageBase64)});
        result.success(data);
    }

    public static final void replyError(MethodChannel.Result result, Throwable error) {
        // Errors are sent through result.success, not result.error, so Dart receives the same map
        // shape as a normal outcome with success false and code -1; message is whatever getMessage
        // returns, possibly null.
        Map data = MapsKt.mapOf(new Pair[]{TuplesKt.to("success", false), TuplesKt.to("code", -1), TuplesKt.to("message", error.getMessage()), TuplesKt.to("faceImage", (Object)null)});
        result.success(data);
    }
}
