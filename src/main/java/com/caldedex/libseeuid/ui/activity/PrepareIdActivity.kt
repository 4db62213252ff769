/*
 * Runs the ID card capture screen. Each camera frame goes to FaceInspector.checkFrontalFace until
 * the first whole-card crop arrives. That crop is stored in SessionStore as a JPEG front image,
 * and the result screen for the current flow type opens. The face crop only updates the thumbnail.
 * The camera is rebuilt in each onResume and released in each onPause.
 */
package com.caldedex.libseeuid.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import app.face.FaceInspector
import app.listener.CropListener
import app.ui.binding.CameraBinding
import base.BaseActivity
import camera.CameraManager
import face.liveness.SessionStore
import java.io.ByteArrayOutputStream

/**
 * ID card step: camera frames go to FaceInspector.checkFrontalFace until a card with a frontal
 * face is seen; the whole-card crop becomes SessionStore's front image and the flow's result
 * screen opens.
 */
class PrepareIdActivity : BaseActivity<CameraBinding>(CameraBinding::inflate) {
    /**
     * Set by the first whole-card crop. After that the analyzer closes frames without inspecting
     * them, and later onFullCropped calls return at once.
     */
    private var captured = false

    private val cropListener = object : CropListener {
        override fun onFaceCropped(bitmap: Bitmap, rect: RectF) {
            // The view can only be changed on the main thread, so the cropped face is posted
            // there.
            runOnUiThread { binding.thumbnail.setImageBitmap(crop(bitmap, rect)) }
        }

        override fun onFullCropped(bitmap: Bitmap, rect: RectF) {
            // Without this guard a second crop could overwrite the stored image and open the
            // result screen twice.
            if (captured) return
            captured = true
            val stream = ByteArrayOutputStream()
            // Quality 100 JPEG of the clamped card area; these bytes become the front image that
            // later screens read from SessionStore.
            crop(bitmap, rect).compress(Bitmap.CompressFormat.JPEG, 100, stream)
            SessionStore.frontImage = stream.toByteArray()
            runOnUiThread {
                startActivity(Intent(this@PrepareIdActivity, resultScreen()))
                finish()
            }
        }
    }

    override fun initView() {
        binding.timerText.text = getString(res.R.string.id_scan_prompt)
    }

    override fun onResume() {
        super.onResume()
        CameraManager.instance.startCamera(this, baseContext, binding.preview, 0) { imageProxy ->
            if (imageProxy != null && !captured) {
                FaceInspector.INSTANCE.checkFrontalFace(imageProxy, cropListener)
            } else {
                imageProxy?.close()
            }
        }
        // startCamera only builds the controller; this call opens it.
        CameraManager.instance.resume()
    }

    override fun onPause() {
        // Released before super.onPause so the camera is freed while the screen is hidden;
        // onResume builds a fresh one.
        CameraManager.instance.stopCamera()
        super.onPause()
    }

    /**
     * Each known flow type picks its own result screen, and any other value falls through to
     * ResultIDActivity.
     */
    private fun resultScreen(): Class<*> = when (SessionStore.flowType) {
        SessionStore.FlowType.Authentic -> ResultVerificationIDActivity::class.java
        SessionStore.FlowType.OCR -> ResultOCRActivity::class.java
        SessionStore.FlowType.Passport -> ResultPassportActivity::class.java
        SessionStore.FlowType.FullSet -> ResultIDInfoActivity::class.java
        else -> ResultIDActivity::class.java
    }

    /**
     * The part of the bitmap inside rect; a rect that reaches past the bitmap is cut at its edges.
     */
    private fun crop(bitmap: Bitmap, rect: RectF): Bitmap {
        // The bounds are clamped so the result is at least 1×1 and lies inside the bitmap. For a
        // 100×80 bitmap and rect (-10, 5, 120, 90), this gives left 0, top 5, right 100, bottom
        // 80, so the crop is 100×75.
        val left = rect.left.toInt().coerceIn(0, bitmap.width - 1)
        val top = rect.top.toInt().coerceIn(0, bitmap.height - 1)
        // right is at least left + 1, so an inverted rect with left 50 and right 30 gives a crop 1
        // pixel wide instead of a negative width.
        val right = rect.right.toInt().coerceIn(left + 1, bitmap.width)
        val bottom = rect.bottom.toInt().coerceIn(top + 1, bitmap.height)
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top)
    }
}
