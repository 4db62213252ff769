/*
 * Defines the face actions of a liveness check, with a shared current action and a queue of
 * randomly chosen actions held in the companion. Callers step through the queue with nextAction,
 * test isFrontal, and call reset to clear the queue and return to frontal before a new round.
 */
package app.liveness

enum class LivenessAction {
    face,
    frontal,
    anyEyeClose,
    raise,
    bending,
    turn_right,
    turn_left,
    tilt_right,
    tilt_left,
    smile,
    open_mouth;

    /**
     * Looks up this constant in FaceActionPrompts.actions and casts the entry at index 0; the !!
     * throws if the constant has no entry.
     */
    val counts get() = FaceActionPrompts.actions[this]!![0] as Array<Int>
    val label get() = FaceActionPrompts.actions[this]!![2] as String

     companion object {
        private var current = frontal
         fun getCurrent() = current
         fun setCurrent(action: LivenessAction) = action.let { current = it }
        private val mandatoryActions = listOf("open_mouth", "smile")
        private val livenessActions = listOf(
            "raise",
            "bending",
            "turn_left",
            "turn_right",
            "tilt_left",
            "tilt_right"
        )

        private var randomActions = mutableListOf<String>()

         // On first call builds a shuffled queue of one mandatory action plus (actionCount - 1)
         // liveness actions; later calls drop the finished head unless still at frontal.
         fun nextAction(actionCount: Int = 3): LivenessAction {
             if (randomActions.isEmpty()) {
                 randomActions.add(mandatoryActions.random())
                 // With the default actionCount of 3 this takes two of the six names, giving a
                 // three-entry queue.
                 val list = livenessActions.shuffled().take (actionCount - 1)
                 randomActions.addAll(list)
                 // Shuffling moves the mandatory action to a random position.
                 randomActions.shuffle()
             } else if (getCurrent() != frontal) {
                 randomActions.removeAt(0)
             }

            // After the last entry is removed, current keeps the finished action for this call,
            // and the next call builds a fresh queue.
            if (randomActions.isNotEmpty()) setCurrent(LivenessAction.valueOf(randomActions[0]))

            return getCurrent()
        }

        fun isFrontal() = getCurrent() == frontal

        fun reset() {
            randomActions.clear()
            setCurrent(frontal)
        }
    }
}
