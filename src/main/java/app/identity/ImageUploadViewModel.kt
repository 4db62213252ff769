/*
 * Holds a capture session's counters and tuning constants, and sends images to ApiService as
 * multipart uploads inside viewModelScope. uploadCapturedImage compresses the cached bitmap and
 * sends it with a hash and the chosen modes, posting the body to vote. uploadStream sends a
 * stream's bytes to recover and stores the body in SessionStore. uploadIdCard sends SessionStore's
 * front and face images to register, posting the body to result. Call failures and non-success
 * responses post to error. The modes added by addMode build up until clearModes, retry or
 * resetState, and the counters use setValue, so those methods must run on the main thread.
 */
package app.identity

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import face.liveness.SessionStore
import imageutil.CallerInfo
import imageutil.ImageCache
import imageutil.Sha256Hasher
import java.io.ByteArrayOutputStream
import java.io.InputStream
import kotlinx.coroutines.launch
import logging.JLog
import model.ErrorBody
import model.ErrorResponse
import network.ApiService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import state.ErrorState

/**
 * As a DefaultLifecycleObserver, onDestroy runs only if some LifecycleOwner adds this instance as
 * an observer.
 */
class ImageUploadViewModel : ViewModel(), DefaultLifecycleObserver{

    fun getAttemptsState(): LiveData<Int> = attempts
    /**
     * Each LiveData here is created on first use with no initial value, so observers get nothing
     * until something is first set.
     */
    private val attempts by lazy { MutableLiveData<Int>() }

    private var active = false

    fun getResultState(): LiveData<Any> = result
    private val result by lazy { MutableLiveData<Any>() }

    fun getCountState(): LiveData<Int> = count
    private val count by lazy { MutableLiveData<Int>() }

    fun getMinWidth() = minWidth
    private val minWidth = 5000.0

    fun getLoadingState(): LiveData<Boolean> {
        return loading
    }

    fun getMinScale() = minScale
    private val minScale = 500.0

    fun getProgressState(): LiveData<Any> = progress
    private val progress by lazy { MutableLiveData<Any>() }

    private val maxBytes = 10000.0

    fun getErrorState(): LiveData<ErrorState> = error
    private val error by lazy { MutableLiveData<ErrorState>() }

    // Receives the body of a successful captured image upload.
    fun getVoteState(): LiveData<Any> = vote
    private val vote by lazy { MutableLiveData<Any>() }

    fun isActive() : Boolean {
        return this.active
    }

    private val intervalMs = 500L


    /**
     * The active flag is read through isActive and cleared by onDestroy; nothing else in this
     * class reads it.
     */
    fun setActive(active : Boolean){
        this.active =active
    }

    private val delayMs = 1000L

    private val maxWidth = 5000.0
    private val loading by lazy { MutableLiveData<Boolean>() }

    private val zoomStep = 5.0

    /**
     * The running counts live in these fields and are copied into count and attempts after each
     * change, since those LiveData start unset.
     */
    private var countU = 0

    private var attemptsU = 0

    /**
     * The modes sent along with the captured image.
     * */
    private val modeTypes = ArrayList<String>()


    /**
     * Publishes the new total each time; after resetState, two calls publish 1 and then 2.
     */
    fun incrementCount() {
        countU += 1
        count.value = countU
    }

    /**
     * The frontal step was held: tells the screen to go on with the first gesture.
     */
    fun completeStep() {
        // Posts the current count rather than a flag, so after three incrementCount calls,
        // progress observers receive 3.
        progress.value = countU
    }

    /**
     * The face check's answer, posted by startCheck.
     */
    fun getLoadingLiveData(): LiveData<Any> = result

    /**
     * Checks the card's face against the captured face (uploadIdCard).
     */
    fun startCheck() = uploadIdCard()

    /**
     * Unlike retry, this sets attempts back to 0 instead of raising it by one.
     */
    fun resetState() {
        clearModes()
        this.countU = 0
        this.attemptsU = 0
        count.value = this.countU
        attempts.value = this.attemptsU
    }


    // Compresses the cached bitmap and uploads it with its hash and the chosen modes.
    fun uploadCapturedImage() {

        viewModelScope.launch {

            // With no cached bitmap, compress is skipped, the stream stays empty and a zero-length
            // image part is sent.
            var compressedBitmap : Bitmap? = ImageCache.getCachedBitmap()

            val stream = ByteArrayOutputStream()

            // JPEG quality 100 is the highest the encoder accepts.
            compressedBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)

            val byteArray = stream.toByteArray()

            // The hasher is given the JPEG bytes decoded into a String with the default charset,
            // not the byte array itself.
            val compressed = Sha256Hasher.hash(String(byteArray))

            val requestFile =
                byteArray.toRequestBody("image/*".toMediaType())

            val body = requestFile.let { MultipartBody.Part.createFormData("image", "image", it) }

            // The let only scopes requestFile; the hash and modes go as plain text parts. Modes
            // ["smile","blink"] become "smile,blink", and an empty list gives an empty field.
            val bodyHash = requestFile.let { MultipartBody.Part.createFormData("imageHash", compressed) }
            val bodyModes = requestFile.let { MultipartBody.Part.createFormData("modeTypes", modeTypes.joinToString(",")) }

            // postValue hands the value to the main thread, so observers may see it slightly after
            // this line.
            loading.postValue(true)

            val apiService = ApiService.getInstance()

            // Exceptions thrown by the call land in onFailure, while a response with an error
            // status still lands in onSuccess.
            runCatching {
                apiService.vote(imageHash = bodyHash, modeTypes = bodyModes, image = body)
            }.onFailure { throwable ->
                JLog.e(throwable)
                loading.postValue(false)
                // A throwable without a localized message is only logged, so observers see just
                // loading turn false.
                if (throwable.localizedMessage != null) {
                    error.postValue(
                        ErrorResponse(
                            status = throwable.localizedMessage
                        )
                    )
                }
            }.onSuccess { callResponse ->
                loading.postValue(false)

                if (!callResponse.isSuccessful) {
                    // Gson returns null for a null error body, and a body that is not JSON gives null
                    // too; that null is then posted as the error.
                    val errorResponse =
                        runCatching { Gson().fromJson(callResponse.errorBody()?.string(), ErrorBody::class.java) }.getOrNull()
                    error.postValue(errorResponse)
                }

                // A successful body goes to the vote LiveData (getVoteState).
                if (callResponse.body() != null) {
                    // Only a non-null body reaches vote; a successful response with an empty body
                    // posts nothing.
                    vote.postValue(callResponse.body()!!)
                }
            }
        }
    }

    fun uploadStream(stream: InputStream? = null) {


        viewModelScope.launch {

            // The whole stream is read, however its bytes arrive. A null stream throws inside the
            // coroutine rather than at the call site.
            val fileBytes = stream!!.readBytes()
            // Using the full array length makes the request body cover every byte read.
            val available = fileBytes.size
            stream.close()

            // The offset 0 and byteCount available take the whole array.
            val requestBody = fileBytes.toRequestBody("image/*".toMediaType(), 0, available)

            val image = MultipartBody.Part.createFormData("image", "image", requestBody)

            loading.postValue(true)

            val start = System.currentTimeMillis()

            val apiService = ApiService.getInstance()

            runCatching {
                apiService.recover(image)
            }.onFailure { throwable ->
                JLog.e(throwable)
                loading.postValue(false)
                if (throwable.localizedMessage != null)
                    error.postValue(
                        ErrorResponse(
                            status= throwable.localizedMessage)
                    )
            }.onSuccess { callResponse ->

                Log.d("TAGTAGTAGTAG", "resultlttltltltlttl ::: ".also { _ -> }.toString() )

                loading.postValue(false)

                val end = System.currentTimeMillis()

                // Integer division keeps whole seconds, so 2500 ms gives 2.
                val elapsedTime = ((end - start) / 1000)

                if (!callResponse.isSuccessful) {
                    val errorResponse =
                        runCatching { Gson().fromJson(callResponse.errorBody()?.string(), ErrorBody::class.java) }.getOrNull()
                    error.postValue(errorResponse)
                }

                if (callResponse.body() != null) {
                    // The recover body is kept in SessionStore rather than a LiveData. Observers
                    // learn of the call only through loading and error.
                    SessionStore.recoverResponse = callResponse.body()!!
                }
            }

        }

    }

    fun clearModes() {
        // Also run by resetState and retry, so a new attempt starts with no modes.
        modeTypes.clear()
    }

    /**
     * Starts a new attempt: resets the count and clears the modes.
     * */
    fun retry() {
        this.countU = 0
        this.attemptsU += 1
        count.value = this.countU
        attempts.value = this.attemptsU
        clearModes()
    }

    fun addMode(mode: String) {
        modeTypes.add(mode)
    }

    fun getModeTypes() : ArrayList<String> {
        // Returns the live list itself, so a caller's edits change what the next
        // uploadCapturedImage sends.
        return modeTypes
    }

    fun getZoomStep() : Double{
        return zoomStep
    }

    fun getDelayMs() : Long{
        return delayMs
    }

    fun getIntervalMs() : Long{
        return intervalMs
    }

    fun getMaxBytes() : Double{
        return this.maxBytes
    }

    fun getMaxWidth() : Double{
        return this.maxWidth
    }

    /**
     * Only the private counters are zeroed. The count and attempts LiveData keep their last values
     * until the next increment, reset or retry.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        active = false
        countU = 0
        attemptsU = 0
        super.onDestroy(owner)
    }

    /**
     * Both SessionStore images are checked before launching. If either is null, the method logs
     * and returns without posting loading or error.
     */
    fun uploadIdCard() {


        SessionStore.frontImage ?: run {
            JLog.e("${ImageUploadViewModel::class.java.name}()." + CallerInfo.getMyMethod() + " : cropImage is null")
            return
        }

        SessionStore.faceImage ?: run {
            JLog.e(CallerInfo.getMyMethod() + " : realImage is null")
            return
        }

        viewModelScope.launch {

            // The image is read again inside the coroutine, so the !! rests on it staying set
            // after the check above.
            val requestFile =
                SessionStore.frontImage!!.toRequestBody("image/*".toMediaType())

            val identityCard = requestFile.let { MultipartBody.Part.createFormData("identityCard", "identityCard" , it) }

            val requestFile1 =
                SessionStore.faceImage!!.toRequestBody("image/*".toMediaType())

            val image = requestFile1.let { MultipartBody.Part.createFormData("image", "image" , it) }


            val apiService = ApiService.getInstance()

            runCatching {
                // Unlike the other uploads, this call never changes loading.
                apiService.register(identityCard, image)
            }.onFailure { throwable ->
                JLog.e(throwable)
                if (throwable.localizedMessage != null) {
                    error.postValue(
                        ErrorResponse(
                            status = throwable.localizedMessage
                        )
                    )
                }
            }.onSuccess { callResponse ->

                if (!callResponse.isSuccessful) {
                    val errorResponse =
                        runCatching { Gson().fromJson(callResponse.errorBody()?.string(), ErrorBody::class.java) }.getOrNull()
                    error.postValue(errorResponse)
                }

                if (callResponse.body() != null) {
                    // The register body goes to result, which getResultState and
                    // getLoadingLiveData both expose.
                    result.postValue(callResponse.body()!!)
                }
            }
        }
    }
}
