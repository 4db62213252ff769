package state

/**
 * An error a view model reports to its screen.
 */
interface ErrorState {
    fun message(): String
}
