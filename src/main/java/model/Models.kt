package model

import identity.CheckResult
import state.ErrorState

/**
 * The identity server's error body, and the error a failed call is reported as.
 */
data class ErrorResponse(val status: String? = null, val exception: String? = null) : ErrorState {
    override fun message() = exception ?: status ?: ""
}

typealias ErrorBody = ErrorResponse

data class SubmitRequest(val apiKey: String = "")

data class SubmitResponse(val sessionId: String? = null)

data class StatusResponse(val status: String? = null)

data class UploadResponse(val data: CheckResult? = null)

/**
 * The vote on a captured face: passed when the image arrived with the hash the app sent.
 */
data class VoteResult(val passed: Boolean = false, val imageHash: String? = null, val modeTypes: List<String> = emptyList())

data class RecoverResult(val bytes: Long = 0, val width: Int = 0, val height: Int = 0)
