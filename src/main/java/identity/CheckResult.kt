package identity

/**
 * What the identity server received of an uploaded card: the part's name, its size in bytes and
 * the image's size in pixels.
 */
data class CheckResult(val part: String? = null, val bytes: Long = 0, val width: Int = 0, val height: Int = 0)
