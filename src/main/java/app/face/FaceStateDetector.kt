package app.face

import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceContour
import kotlinx.coroutines.runBlocking

class FaceStateDetector {
    companion object {
        /**
         * Shared by every instance and set by detect. There are six slots: 0 to 2 hold the head
         * angles, 3 the eyes, 4 the lips and 5 the brows. A slot whose order entry is -1 is
         * reported as -1, and no other value of an entry changes the result.
         */
        @JvmStatic private var order: Array<Int>? = null
        /**
         * Bounds are index-aligned with states. Head slots use a band of ±10. The eye slot reads
         * only the upper 0.6. Lips use the lower 0.5 for the angle test and the upper 1.0 for the
         * opening ratio. Brows use 0.9 and 1.1.
         */
        @JvmStatic private var lowerThresholds = floatArrayOf(-10F, -10F, -10F, 0.2F, 0.5F, 0.9F)
        @JvmStatic private var upperThresholds = floatArrayOf(10F, 10F, 10F, 0.6F, 1.0F, 1.1F)
        /**
         * Result code per slot, where -1 means disabled or not measurable.
         */
        @JvmStatic private var states = intArrayOf(-1, -1, -1, -1, -1, -1)
    }

    private fun updateEyes(face: Face) {
        if (order == null) return
        if (order!![3] == -1) { states[3] = -1; return }
        val leftEyeOpen = arrayOf(face.leftEyeOpenProbability)
        val le = if (leftEyeOpen[0] != null) {
            // An eye counts as closed (1) when its open probability is at most 0.6, so exactly 0.6
            // is closed.
            if (leftEyeOpen.toList()[0]!! > upperThresholds[3]) 0 else 1
        } else -1
        val rightEyeOpen = arrayOf(face.rightEyeOpenProbability)
        val re = if (rightEyeOpen[0] != null) {
            if (rightEyeOpen.toList()[0]!! > upperThresholds[3]) 0 else 1
        } else -1
        // Either closed eye gives 1. If both probabilities are missing, le and re are -1 and the
        // slot becomes 0, not -1.
        states[3] = if (le == 1 || re == 1) 1 else 0
    }

    private fun updateBrows(face: Face) {
        if (order == null) return
        if (order!![5] == -1) { states[5] = -1; return }
        val values = arrayOf(
            face.getContour(FaceContour.RIGHT_EYEBROW_BOTTOM),
            face.getContour(FaceContour.LEFT_EYEBROW_BOTTOM),
            face.getContour(FaceContour.RIGHT_EYE),
            face.getContour(FaceContour.LEFT_EYE)
        )
        // Any missing contour returns early, leaving the -1 written by detect.
        for (value in values) if (value == null) return
        values.toList().let {
            val rightBrowBottom = it[0]!!
            val leftBrowBottom = it[1]!!
            val rightEye = it[2]!!
            val leftEye = it[3]!!

            // The span across both eyes scales the brow distances, so the ratio does not depend on
            // how large the face is in the image.
            val distanceRightEyeToLeftEye = FaceGeometry.distance(rightEye.points[0], leftEye.points[8])

            val distanceLeftBrowBottomToEye = FaceGeometry.distance(leftBrowBottom.points[4], leftEye.points[8])
            val distanceRightBrowBottomToEye = FaceGeometry.distance(rightBrowBottom.points[4], rightEye.points[0])

            val ratio = (distanceLeftBrowBottomToEye + distanceRightBrowBottomToEye) / distanceRightEyeToLeftEye
            // Example: brow distances of 30 and 30 over a span of 50 give 1.2, above 1.1, so 2; a
            // sum of 40 over 50 gives 0.8, below 0.9, so 1.
            states[5] = if (ratio > upperThresholds[5]) 2 else if (ratio < lowerThresholds[5]) 1 else 0
        }
    }

    private fun updateLips(face: Face) {
        if (order == null) return
        if (order!![4] == -1) { states[4] = -1; return }
        val values = arrayOf(
            face.getContour(FaceContour.UPPER_LIP_TOP),
            face.getContour(FaceContour.UPPER_LIP_BOTTOM),
            face.getContour(FaceContour.LOWER_LIP_TOP)
        )
        for (value in values) if (value == null) return
        values.toList().let {
            val upperLipTop = it[0]!!
            val upperLipBottom = it[1]!!
            val lowerLipTop = it[2]!!

            val distanceUpperLipBottomToLowerLipTop = FaceGeometry.verticalDistance(upperLipBottom.points[4], lowerLipTop.points[4])
            val distanceUpperLipTopToUpperLipBottom = FaceGeometry.verticalDistance(upperLipTop.points[4], upperLipBottom.points[4])

            // Mouth opening measured in upper-lip thicknesses. Example: a gap of 12 over a
            // thickness of 10 gives 1.2, above 1.0, so 1.
            val ratio: Float = distanceUpperLipBottomToLowerLipTop / distanceUpperLipTopToUpperLipBottom

            val angleABC = FaceGeometry.angle(upperLipTop.points[0], upperLipTop.points[8], upperLipTop.points[5])

            // This test runs first. When it holds, the smiling probability alone decides between 2
            // and 0, and the opening ratio is ignored.
            if ((angleABC / distanceUpperLipTopToUpperLipBottom) < lowerThresholds[4]) {
                // Without a smiling probability the lip state stays unchanged
                val smilingProbability = face.smilingProbability
                if (smilingProbability != null) {
                    if (smilingProbability > 0.7f) {
                        states[4] = 2
                    } else {
                        states[4] = 0
                    }
                }
                return
            }

            if (ratio > upperThresholds[4]) {
                states[4] = 1
            } else {
                states[4] = 0
            }
        }
    }

    private fun updateHeadPose(face: Face) {
        if (order == null) return
        val values = arrayOf(face.headEulerAngleX, face.headEulerAngleY, face.headEulerAngleZ)
        // A single missing angle leaves all three head slots at -1, including enabled ones.
        for (value in values) if (value == null) return
        values.toList().let { floatValues ->
            val yaw = floatValues[0]!!
            val pitch = floatValues[1]!!
            val roll = floatValues[2]!!
            // Index 0 takes headEulerAngleX. Angles strictly outside ±10 give 2 above and 1 below.
            states[0] = if (order!![0] == -1) -1 else if (yaw > upperThresholds[0]) 2 else if (yaw < lowerThresholds[0]) 1 else 0
            // The codes are swapped here: above 10 gives 1, below -10 gives 2.
            states[1] = if (order!![1] == -1) -1 else if (pitch > upperThresholds[1]) 1 else if (pitch < lowerThresholds[1]) 2 else 0
            states[2] = if (order!![2] == -1) -1 else if (roll > upperThresholds[2]) 2 else if (roll < lowerThresholds[2]) 1 else 0
        }
    }

    fun detect(face: Face, order: Array<Int>): IntArray {
        // Writes the companion field, so the order and results are shared with every other
        // instance.
        FaceStateDetector.order = order
        // A fresh array per call, so an array returned earlier is not changed by later calls.
        states = intArrayOf(-1, -1, -1, -1, -1, -1)
        // The updates contain no suspending calls, so this runs them in sequence on the calling
        // thread. Each writes only its own slots.
        runBlocking {
            updateHeadPose(face)
            updateEyes(face)
            updateLips(face)
            updateBrows(face)
        }
        // Returns the shared array itself, not a copy.
        return states
    }
}
