/*
 * Drives LicenseClient.checkLicense and refreshLicense against scripted server answers. Each test
 * checks the boolean the client hands its callback, the ErrorCode left in SessionStore.liteStore,
 * the request objects sent and the licence kept in PreferenceStore. The client's API object is
 * swapped for a proxy that records each request and answers synchronously, so a check returns only
 * after its callback has run. Queued answers are consumed in order, one per API call, which lets a
 * test script a verification followed by a renewal.
 */
package app.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import face.liveness.SessionStore;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import store.ErrorCode;
import store.PreferenceKey;
import store.PreferenceStore;

/** The client's refusal rules, its Retrofit callbacks fed only the answers a refusing licence server sends (no network). */
@RunWith(RobolectricTestRunner.class)
public class LicenseClientTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final PreferenceStore store = new PreferenceStore(app);
    private final Deque<Object> answers = new ArrayDeque<>();
    private final List<Object> requests = new ArrayList<>();
    private final List<Object> results = new ArrayList<>();
    /**
     * Records each boolean the client reports; check clears it before each run.
     */
    private final Function1<Object, Unit> callback = valid -> {
        results.add(valid);
        return Unit.INSTANCE;
    };
    private LicenseClient client;

    /** Each call the client makes answers at once on enqueue with the next queued Response or failure. */
    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        // A well-formed base URL for the client built next; the API object the client makes from
        // it is then replaced by the proxy.
        SessionStore.licenseUrl = "http://127.0.0.1:9/";
        client = new LicenseClient("user-key", app);
        ClassLoader loader = LicenseApiServer.class.getClassLoader();
        // Every method called on a Call proxy is treated as enqueue: its first argument is taken
        // as the callback and given the next queued answer, a Throwable through onFailure and
        // anything else as a Response through onResponse.
        InvocationHandler enqueue = (call, method, args) -> {
            Callback<LicenseResponseInfo> answerTo = (Callback<LicenseResponseInfo>) args[0];
            Object answer = answers.remove();
            if (answer instanceof Throwable) {
                answerTo.onFailure((Call<LicenseResponseInfo>) call, (Throwable) answer);
            } else {
                answerTo.onResponse((Call<LicenseResponseInfo>) call, (Response<LicenseResponseInfo>) answer);
            }
            return null;
        };
        // Each API method records its first argument, the request body, and returns a fresh Call
        // proxy; requests is not cleared between checks, so its indexes count calls across a whole
        // test.
        Object api = Proxy.newProxyInstance(loader, new Class<?>[]{LicenseApiServer.class}, (proxy, method, args) -> {
            requests.add(args[0]);
            return Proxy.newProxyInstance(loader, new Class<?>[]{Call.class}, enqueue);
        });
        // getField only finds public fields, so this lookup relies on licenseApi being public.
        Field licenseApi = LicenseClient.class.getField("licenseApi");
        licenseApi.setAccessible(true);
        licenseApi.set(client, api);
    }

    /**
     * Answers are queued before the call so the synchronous proxy finds them; answers a check does
     * not consume stay queued for the next one.
     */
    private List<Object> check(Object... serverAnswers) {
        answers.addAll(Arrays.asList(serverAnswers));
        results.clear();
        client.checkLicense(callback);
        return results;
    }

    /** A 2xx body with no licence data and a failing errorName, as a refusing server may send. */
    private static Response<LicenseResponseInfo> refused() {
        return Response.success(new LicenseResponseInfo(null, LicenseApiStatus.LMS_API_INVALID_LICENSE_KEY.name(), null, null));
    }

    private static Response<LicenseResponseInfo> error(int code) {
        // An HTTP error of the given code whose body is an empty JSON object with no media type.
        return Response.error(code, ResponseBody.create("{}", null));
    }

    private static ErrorCode errorCode() {
        return SessionStore.liteStore.getError();
    }

    @Test
    public void createRefusalsAnswerFalseWithTheirErrorCodes() {
        // With no licence stored the first call is a create request, and a 500 reply gives
        // LICENSE_RESPONSE_FAIL.
        assertEquals(Arrays.asList(false), check(error(500)));
        assertEquals(ErrorCode.LICENSE_RESPONSE_FAIL, errorCode());
        String deviceId = client.getDeviceId(app);
        assertEquals(new LicenseCreateRequestInfo("Mobile", deviceId), requests.get(0));
        // From API 33 (Robolectric runs 35) the id is a random UUID kept in the device_info preferences.
        assertEquals(deviceId, app.getSharedPreferences("device_info", 0).getString("device_id", null));
        // Parsing the id and printing it back must give it unchanged, so it is a UUID in canonical
        // form.
        assertEquals(deviceId, UUID.fromString(deviceId).toString());

        // A transport failure gives LICENSE_SERVER_FAIL, and a 2xx refusal gives UNKNOWN_ERROR
        // without any licence being stored.
        assertEquals(Arrays.asList(false), check(new IOException("refused")));
        assertEquals(ErrorCode.LICENSE_SERVER_FAIL, errorCode());
        assertEquals(Arrays.asList(false), check(refused()));
        assertEquals(ErrorCode.UNKNOWN_ERROR, errorCode());
        assertNull(store.get(PreferenceKey.LICENSE));
    }

    @Test
    public void verifyRefusalsOfAStoredLicenceAnswerFalse() {
        // With a licence stored, the client sends a verification request carrying it instead of
        // creating one.
        store.put(PreferenceKey.LICENSE, "licence-1");

        assertEquals(Arrays.asList(false), check(refused()));
        assertEquals(new LicenseVerificationRequestInfo("Mobile", client.getDeviceId(app), "licence-1"), requests.get(0));
        assertEquals(Arrays.asList(false), check(error(503)));
        assertEquals(ErrorCode.LICENSE_RESPONSE_FAIL, errorCode());
        assertEquals(Arrays.asList(false), check(new IOException("refused")));
        assertEquals(ErrorCode.LICENSE_SERVER_FAIL, errorCode());
    }

    @Test
    public void expiredLicenceIsRenewedWithTheOldKeyAndTheRefusalReported() {
        store.put(PreferenceKey.LICENSE, "licence-1");

        // A 400 on verification makes the client send a renewal with the old key as a second call,
        // and a 400 on that gives LICENSE_INVALID.
        assertEquals(Arrays.asList(false), check(error(400), error(400)));
        assertEquals(new LicenseRenewalRequestInfo("licence-1"), requests.get(1));
        assertEquals(ErrorCode.LICENSE_INVALID, errorCode());
        // When the renewal fails in transport the code is LICENSE_SERVER_FAIL, and the stored
        // licence is left as it was.
        assertEquals(Arrays.asList(false), check(error(400), new IOException("refused")));
        assertEquals(ErrorCode.LICENSE_SERVER_FAIL, errorCode());
        assertEquals("licence-1", store.get(PreferenceKey.LICENSE));
    }

    @Test
    public void renewalWithABlankKeyFailsWithoutACall() {
        // A key of only whitespace counts as blank, so refreshLicense answers at once without
        // touching the proxy.
        client.refreshLicense(" ", callback);

        assertEquals(Arrays.asList(false), results);
        assertEquals(ErrorCode.LICENSE_INVALID, errorCode());
        assertTrue(requests.isEmpty());
    }
}
