/*
 * Drives an identity-check flow against IdentityApi and reports each outcome to observers through
 * LiveData. The two upload methods send the image stored in SessionStore as a multipart part.
 * checkAuthStatus records only whether its call threw. submitIdentityCheck sends the stored apiKey
 * and writes the returned sessionId back into SessionStore. Every call runs in viewModelScope, so
 * it is cancelled along with the ViewModel, and failures arrive as messages on errorData instead
 * of being thrown.
 */
package app.identity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.IdentityApi
import com.google.gson.Gson
import face.liveness.SessionStore
import kotlinx.coroutines.launch
import logging.Logger
import model.ErrorResponse
import model.SubmitRequest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class AuthViewModel : ViewModel(){
    /**
     * Each stream is private and mutable, and observers get only a read-only LiveData view; the
     * values are set with .value, which needs the main thread that viewModelScope's dispatcher
     * provides.
     */
    private val errorLiveData by lazy { MutableLiveData<String>() }
    val errorData: LiveData<String> get() = errorLiveData

    private val loadingLiveData by lazy {
        MutableLiveData<String>()
    }
    val loadingData: LiveData<String> get() = loadingLiveData

    private val checkLiveData by lazy {
        // checkData and verifyData carry the response's data field untyped, so observers must cast
        // it themselves.
        MutableLiveData<Any>()
    }
    val checkData: LiveData<Any> get() = checkLiveData



    private val verifyLiveData by lazy { MutableLiveData<Any>() }
    val verifyData: LiveData<Any> get() = verifyLiveData


    /**
     * True when the status request returned without throwing and false when it threw; the HTTP
     * status code plays no part.
     */
    private val imageLiveData by lazy { MutableLiveData<Boolean>() }
    val imageData: LiveData<Boolean> get() = imageLiveData




    /**
     * SessionStore.frontImage must be set before this is called; without it the method logs and
     * returns, and nothing is posted.
     */
    fun uploadIdentityCard() {
        if(SessionStore.frontImage == null ) {
            Logger.info("authImage is null")
            return
        }

      viewModelScope.launch {
            // The whole byte array, from offset 0 to its size, becomes the part body, and the same
            // string serves as both the form field name and the file name.
            val requestBody = MultipartBody.Part.createFormData("identityCard", "identityCard", SessionStore.frontImage!!.toRequestBody("image/*".toMediaType(), 0, SessionStore.frontImage!!.size))

            // Upload image to API
            val uploadResponse = IdentityApi.instance.runCatching { uploadRequest(requestBody) }
             // Because runCatching also catches coroutine cancellation, a cancelled call is logged
             // and posted here like any other exception.
             if (uploadResponse.exceptionOrNull() != null) {
               Logger.error(uploadResponse.exceptionOrNull()!!)
                errorLiveData.value = uploadResponse.exceptionOrNull()!!.localizedMessage
            }
            // This branch and the exception check above exclude each other, so for one call only
            // one of them posts.
            if (uploadResponse.isSuccess) {
                val response = uploadResponse.getOrThrow()
                    if (response.isSuccessful) {
                        // A successful status with an empty body leaves checkData unchanged, so
                        // observers get no signal at all.
                        if (response.body() != null) {
                            checkLiveData.value = response.body()!!.data
                        }
                    } else {
                        val gson = Gson()

                        // On an HTTP error, the message comes from the server's JSON error body, or
                        // is the status's reason phrase when that body is empty or not JSON.
                        errorLiveData.value = runCatching { gson.fromJson(
                            response.errorBody()?.string(), ErrorResponse::class.java
                         ) }.getOrNull()?.exception ?: response.message()
                    }


            }
        }

    }

    /**
     * This follows the same flow as uploadIdentityCard but calls the batch endpoint and posts the
     * data to verifyData instead.
     */
    fun uploadIdentityCardBatch() {
        if(SessionStore.frontImage == null ) {
            Logger.info("authImage is null")
            return
        }

        viewModelScope.launch {
            val requestBody = MultipartBody.Part.createFormData("identityCard", "identityCard", SessionStore.frontImage!!.toRequestBody("image/*".toMediaType(), 0, SessionStore.frontImage!!.size))

            // Upload image to API
            val uploadResponse = IdentityApi.instance.runCatching { uploadRequestBatch(requestBody) }
            if (uploadResponse.exceptionOrNull() != null) {
                Logger.error(uploadResponse.exceptionOrNull()!!)
                errorLiveData.value = uploadResponse.exceptionOrNull()!!.localizedMessage
            }
            if (uploadResponse.isSuccess) {
                val response = uploadResponse.getOrThrow()
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        verifyLiveData.value = response.body()!!.data
                    }
                } else {
                    val gson = Gson()

                    errorLiveData.value = runCatching { gson.fromJson(
                        response.errorBody()?.string(), ErrorResponse::class.java
                    ) }.getOrNull()?.exception ?: response.message()
                }


            }
        }

    }

    /**
     * Neither branch inspects the response, so a call that returns an HTTP error status still
     * posts true.
     */
    fun checkAuthStatus() {
        viewModelScope.launch {
            val authStatusResponse = IdentityApi.instance.runCatching { checkAuthStatusRequest() }
            if (authStatusResponse.exceptionOrNull() != null) {
                imageLiveData.value = false
            }
            if (authStatusResponse.isSuccess) {
                imageLiveData.value = true
            }
        }
    }

    /**
     * The request reads SessionStore.apiKey at launch time, so the key must be stored before this
     * call.
     */
    fun submitIdentityCheck() {
        viewModelScope.launch {
            // Submit to API
            val request = SubmitRequest(apiKey = (SessionStore.apiKey))
            val submitResponse =
                IdentityApi.instance.runCatching {
                    submitRequest(request)
                }
            if (submitResponse.exceptionOrNull() != null) {
                Logger.error(submitResponse.exceptionOrNull()!!)
                errorLiveData.value = submitResponse.exceptionOrNull()!!.localizedMessage
            }
            if (submitResponse.isSuccess) {
                val response = submitResponse.getOrThrow()
                // Only an unsuccessful status posts to errorData here; a successful status posts
                // nothing there.
                if (!response.isSuccessful) {
                    val gson = Gson()

                    errorLiveData.value = runCatching { gson.fromJson(
                        response.errorBody()?.string(), ErrorResponse::class.java
                    ) }.getOrNull()?.exception ?: response.message()
                }
                // This runs for failed statuses too. A null body or sessionId is stored as an empty
                // token.
                SessionStore.sessionId = response.body()?.sessionId ?: ""
                // loadingData is set after errorData, so an observer of both streams sees the
                // error before the session value.
                loadingLiveData.value = SessionStore.sessionId
            }
        }

    }
}
