/*
 * Declares the identity server's endpoints as Retrofit suspend calls and keeps one shared client
 * for them. Card uploads and the liveness vote, recover and register calls go as multipart forms,
 * submit sends a JSON body, and status is a plain GET. Each call returns the raw Response, so
 * callers read the status code and error body themselves. The companion rebuilds the client
 * whenever SessionStore.serverUrl differs from the URL it was last built for, so a client fetched
 * earlier keeps its old base URL.
 */
package api

import face.liveness.SessionStore
import identity.CheckResult
import liveness.LivenessResult
import model.RecoverResult
import model.StatusResponse
import model.SubmitRequest
import model.SubmitResponse
import model.UploadResponse
import model.VoteResult
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The identity server's REST API, at the base URL SessionStore.serverUrl holds when it is called.
 */
interface IdentityApi {
    @Multipart
    @POST("identity/upload")
    suspend fun uploadRequest(@Part identityCard: MultipartBody.Part): Response<UploadResponse>

    @Multipart
    @POST("identity/upload/batch")
    suspend fun uploadRequestBatch(@Part identityCard: MultipartBody.Part): Response<UploadResponse>

    @GET("identity/status")
    suspend fun checkAuthStatusRequest(): Response<StatusResponse>

    @POST("identity/submit")
    suspend fun submitRequest(@Body request: SubmitRequest): Response<SubmitResponse>

    @Multipart
    @POST("liveness/vote")
    suspend fun vote(@Part imageHash: MultipartBody.Part, @Part modeTypes: MultipartBody.Part, @Part image: MultipartBody.Part): Response<VoteResult>

    @Multipart
    @POST("liveness/recover")
    suspend fun recover(@Part image: MultipartBody.Part): Response<RecoverResult>

    @Multipart
    @POST("liveness/register")
    suspend fun register(@Part identityCard: MultipartBody.Part, @Part image: MultipartBody.Part): Response<LivenessResult>

    companion object {
        // The URL the cached client was built for, compared on every read of instance.
        private var baseUrl: String? = null
        private var api: IdentityApi? = null

        val instance: IdentityApi
            // Synchronized so two threads reading instance at once cannot both build a client;
            // JvmName keeps this getter's Java name from clashing with getInstance below.
            @JvmName("sharedInstance") @Synchronized get() {
                val url = SessionStore.serverUrl
                // If serverUrl changes from one value to another between two reads, the second
                // read builds a new client. Retrofit's baseUrl throws when the URL is not a valid
                // HTTP URL or its path does not end in "/", and then neither field changes.
                if (api == null || baseUrl != url) {
                    api = Retrofit.Builder()
                        .baseUrl(url)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(IdentityApi::class.java)
                    baseUrl = url
                }
                // Non-null here, because the branch above either found it set or has just assigned
                // it.
                return api!!
            }

        fun getInstance() = instance
    }
}
