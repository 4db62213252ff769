/*
 * Drives AuthViewModel and ImageUploadViewModel against an IdentityServer on a local port and
 * checks what each call posts to its LiveData or leaves in SessionStore. Each test first sets the
 * SessionStore inputs (server url, api key, images, cached bitmap), then calls a view model
 * method. It then polls through await, because server answers come back on other threads and are
 * delivered on the main looper. One test swaps in a bare HttpServer to show how error statuses
 * without a JSON body are reported.
 */
package app.identity

import android.graphics.Bitmap
import face.liveness.SessionStore
import identity.CheckResult
import identityserver.IdentityServer
import imageutil.ImageCache
import imageutil.Sha256Hasher
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.SequenceInputStream
import java.net.InetSocketAddress
import com.sun.net.httpserver.HttpServer
import liveness.LivenessResult
import model.ErrorResponse
import model.RecoverResult
import model.VoteResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class IdentityViewModelsTest {
    private lateinit var server: IdentityServer

    @Before
    fun startServer() {
        // Port 0 takes any free port; server.url() carries the port chosen, and
        // SessionStore.serverUrl is set before any view model of the test is made.
        server = IdentityServer.start(0)
        SessionStore.serverUrl = server.url()
    }

    /**
     * Runs after every test, a failing one too, so each test's server is closed.
     */
    @After
    fun stopServer() = server.stop()

    /** Idles the main looper (where viewModelScope and postValue deliver) until value() answers. */
    private fun <T> await(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            ShadowLooper.idleMainLooper()
            // Returns the first non-null answer, so false counts as an answer; a caller that must
            // wait past a value maps it to null, as at 1073.
            value()?.let { return it }
            // Throws IllegalStateException once 10 s have passed without an answer.
            check(System.currentTimeMillis() < deadline) { "no answer within 10 s" }
            Thread.sleep(10)
        }
    }

    /**
     * A 64 x 40 bitmap of one colour; its size is what the server reports back, as in the expected
     * results at 1083 and 1110.
     */
    private fun bitmap(color: Int) = Bitmap.createBitmap(IntArray(64 * 40) { color }, 64, 40, Bitmap.Config.ARGB_8888)

    private fun jpeg(color: Int) = ByteArrayOutputStream().also { bitmap(color).compress(Bitmap.CompressFormat.JPEG, 100, it) }.toByteArray()

    @Test
    fun checkAuthStatusTellsWhetherTheServerAnswers() {
        val up = AuthViewModel()
        up.checkAuthStatus()
        assertEquals(true, await { up.imageData.value })

        // Nothing listens on loopback port 9, so the call fails and imageData answers false.
        SessionStore.serverUrl = "http://127.0.0.1:9/"
        val down = AuthViewModel()
        down.checkAuthStatus()
        assertEquals(false, await { down.imageData.value })
    }

    @Test
    fun submitIdentityCheckStoresTheSessionIdOfTheApiKeyAndPostsTheServersException() {
        // The key holds =, < and >, and the session id must still be the first 32 characters of
        // the SHA-256 hash of exactly these characters.
        SessionStore.apiKey = "key=1<2>"
        val viewModel = AuthViewModel()
        viewModel.submitIdentityCheck()
        assertEquals(Sha256Hasher.hash("key=1<2>").substring(0, 32), await { viewModel.loadingData.value })
        assertEquals(viewModel.loadingData.value, SessionStore.sessionId)

        SessionStore.apiKey = ""
        val empty = AuthViewModel()
        empty.submitIdentityCheck()
        // With an empty key the server's exception text is posted, and loadingData and sessionId
        // are left as empty strings, not null.
        assertEquals("apiKey is empty", await { empty.errorData.value })
        assertEquals("", empty.loadingData.value)
        assertEquals("", SessionStore.sessionId)
    }

    @Test
    fun anErrorStatusWithAnEmptyOrNonJsonBodyPostsTheStatusReason() {
        // A server that answers 503, with no body on uploads and an HTML page on the rest.
        val plain = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        plain.createContext("/") { exchange ->
            val page = if (exchange.requestURI.path.endsWith("upload")) ByteArray(0) else "<html>busy</html>".toByteArray()
            // With HttpServer a length of -1 sends no body, so uploads get an empty 503 and the
            // other paths an HTML page; both are reported by the status reason.
            exchange.sendResponseHeaders(503, if (page.isEmpty()) -1 else page.size.toLong())
            exchange.responseBody.use { it.write(page) }
        }
        plain.start()
        try {
            SessionStore.serverUrl = "http://127.0.0.1:${plain.address.port}/"
            SessionStore.frontImage = jpeg(0xff3366cc.toInt())
            SessionStore.apiKey = "demo-key"
            val upload = AuthViewModel()
            upload.uploadIdentityCard()
            assertEquals("Service Unavailable", await { upload.errorData.value })
            val batch = AuthViewModel()
            batch.uploadIdentityCardBatch()
            assertEquals("Service Unavailable", await { batch.errorData.value })
            val submit = AuthViewModel()
            submit.submitIdentityCheck()
            assertEquals("Service Unavailable", await { submit.errorData.value })
            assertEquals("", SessionStore.sessionId)
            val recover = ImageUploadViewModel()
            recover.uploadStream(ByteArrayInputStream(SessionStore.frontImage))
            // takeIf turns true into null, so this waits until loading has ended with false; the
            // stream upload posts no error for the 503.
            assertEquals(false, await { recover.getLoadingState().value?.takeIf { !it } })
            assertNull(recover.getErrorState().value)
        } finally {
            plain.stop(0)
        }
    }

    @Test
    fun uploadIdentityCardAndBatchPostWhatTheServerReceived() {
        SessionStore.frontImage = jpeg(0xff3366cc.toInt())
        val expected = CheckResult("identityCard", SessionStore.frontImage.size.toLong(), 64, 40)
        val viewModel = AuthViewModel()
        viewModel.uploadIdentityCard()
        assertEquals(expected, await { viewModel.checkData.value })
        viewModel.uploadIdentityCardBatch()
        assertEquals(expected, await { viewModel.verifyData.value })
    }

    @Test
    fun uploadCapturedImageSendsTheHashTheServerAcceptsWithTheModes() {
        ImageCache.setCachedBitmap(bitmap(0xff808080.toInt()))
        val viewModel = ImageUploadViewModel()
        viewModel.addMode("LEFT")
        viewModel.addMode("SMILE")
        viewModel.uploadCapturedImage()
        val result = await { viewModel.getVoteState().value } as VoteResult
        assertEquals(true, result.passed)
        assertEquals(listOf("LEFT", "SMILE"), result.modeTypes)
        assertEquals(false, viewModel.getLoadingState().value)
        assertNull(viewModel.getErrorState().value)
    }

    @Test
    fun uploadStreamStoresWhatTheServerRecovered() {
        // Reset so that await sees the new answer, not the one left by an earlier call.
        SessionStore.recoverResponse = null
        val image = jpeg(0xff00ff00.toInt())
        ImageUploadViewModel().uploadStream(ByteArrayInputStream(image))
        assertEquals(RecoverResult(image.size.toLong(), 64, 40), await { SessionStore.recoverResponse })

        // A stream whose bytes arrive in two parts is read whole.
        SessionStore.recoverResponse = null
        // The same JPEG split after its first 100 bytes must give the same recovered size as the
        // whole stream.
        ImageUploadViewModel().uploadStream(SequenceInputStream(ByteArrayInputStream(image, 0, 100), ByteArrayInputStream(image, 100, image.size - 100)))
        assertEquals(RecoverResult(image.size.toLong(), 64, 40), await { SessionStore.recoverResponse })
    }

    @Test
    fun uploadIdCardPostsTheFaceCheckOrTheServersErrorAndNeedsBothImages() {
        SessionStore.frontImage = jpeg(0xff3366cc.toInt())
        SessionStore.faceImage = jpeg(0xff3366cc.toInt())
        val viewModel = ImageUploadViewModel()
        viewModel.startCheck()
        // The same image as card and face gives a match with score 1.0.
        assertEquals(LivenessResult(true, 1.0), await { viewModel.getLoadingLiveData().value })

        SessionStore.frontImage = "no image".toByteArray()
        val undecodable = ImageUploadViewModel()
        undecodable.uploadIdCard()
        // The server's 400 status and exception text reach the error state as an ErrorResponse.
        assertEquals(ErrorResponse("400", "The image can't be decoded"), await { undecodable.getErrorState().value })

        SessionStore.faceImage = null
        val missing = ImageUploadViewModel()
        missing.uploadIdCard()
        // No answer is expected here, so the test gives the call 200 ms and one idle pass, then
        // checks that nothing was posted.
        Thread.sleep(200)
        ShadowLooper.idleMainLooper()
        assertNull(missing.getLoadingLiveData().value)
        assertNull(missing.getErrorState().value)
    }
}
