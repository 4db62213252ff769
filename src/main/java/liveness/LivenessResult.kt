package liveness

/**
 * The identity server's face check of the card against the captured face, with its score.
 */
data class LivenessResult(val matched: Boolean = false, val score: Double = 0.0)
