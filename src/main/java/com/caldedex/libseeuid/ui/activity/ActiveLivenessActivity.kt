/*
 * Runs a camera-driven face liveness session: while the session is authorised, each camera frame
 * goes to FaceInspector with the current pose's counts, and the inspector reports back through
 * livenessListener. A finished pose pauses analysis and fills the progress bar with one timer.
 * After a one-second prompt delay, the next pose is shown and the timeout timer restarts; a
 * timed-out side pose takes the same path and also calls retry. The view model's count state
 * drives three step icons and ends the session with success at 3, and its attempts state ends it
 * as failed. isAuthorized is the shared gate: every pose end or session stop clears it, and only
 * onResume and showPromptForNextAction set it again.
 */
package com.caldedex.libseeuid.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import com.github.penfeizhou.animation.apng.APNGDrawable as AnimatedPngDrawable
import base.BaseActivity
import app.ui.binding.CameraBinding as ActivityActiveLivenessBinding
import camera.CameraManager
import com.gun0912.tedpermission.provider.TedPermissionProvider
import app.face.FaceInspector
import app.layout.FrameTransition
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.listener.FrameListener as AnalysisCallback
import scan.ScanCallback as TimerCallback
import com.github.penfeizhou.animation.loader.AssetStreamLoader as AssetImageSource
import app.liveness.LivenessAction as DocType
import res.DrawableIds
import res.StringIds
import face.liveness.SessionStore
import util.ScanTimer as ProgressTimer
import util.ImageUtil
import imageutil.ImageCache
import app.identity.ImageUploadViewModel

class ActiveLivenessActivity : BaseActivity<ActivityActiveLivenessBinding>(
    ActivityActiveLivenessBinding::inflate
) {

    private val viewModel: ImageUploadViewModel by viewModels()
    private var livenessListener: AnalysisCallback? = null

    private var scanJob: Job? = null
    private var timeoutCountDown: ProgressTimer? = null
    private var progressCountDown: ProgressTimer? = null
    private var timeoutListener: TimerCallback? = null
    private var fillProgressListener: TimerCallback? = null
    /**
     * Gate read by the camera callback and by onTransition; while false, frames are closed without
     * analysis and transitions are ignored.
     */
    private var isAuthorized = false
    /**
     * Bar value captured when a pose ends; the fill timer grows the bar from here up to 100.
     */
    private var currentProgress = 0

    @SuppressLint("SetTextI18n")
    override fun initView() {
        initListeners()

        // Counts 0 to 3 map onto the three step icons, done ones first: count 2 marks the first
        // two done and leaves the third pending. Any other value leaves the icons unchanged.
        viewModel.getCountState().observe(this) {
            when (it) {
                0 -> {
                    binding.galleryButton.setImageDrawable(getDrawable(DrawableIds.stepPending))
                    binding.settingsButton.setImageDrawable(getDrawable(DrawableIds.stepPending))
                    binding.torchButton.setImageDrawable(getDrawable(DrawableIds.stepPending))
                }
                1 -> {
                    binding.galleryButton.setImageDrawable(getDrawable(DrawableIds.stepDone))
                    binding.settingsButton.setImageDrawable(getDrawable(DrawableIds.stepPending))
                    binding.torchButton.setImageDrawable(getDrawable(DrawableIds.stepPending))
                }
                2 -> {
                    binding.galleryButton.setImageDrawable(getDrawable(DrawableIds.stepDone))
                    binding.settingsButton.setImageDrawable(getDrawable(DrawableIds.stepDone))
                    binding.torchButton.setImageDrawable(getDrawable(DrawableIds.stepPending))
                }
                3 -> {
                    binding.galleryButton.setImageDrawable(getDrawable(DrawableIds.stepDone))
                    binding.settingsButton.setImageDrawable(getDrawable(DrawableIds.stepDone))
                    binding.torchButton.setImageDrawable(getDrawable(DrawableIds.stepDone))
                    // Success is recorded before setValidFrames uploads the image and opens the
                    // result screen.
                    SessionStore.success = true
                    setValidFrames()
                }
            }
        }

        viewModel.getAttemptsState().observe(this) {
            val maxAttempts = SessionStore.instructions.defaultLevel.count
            // Only an exact match ends the session, and the limit is read again from the current
            // default level on every change.
            if (it == maxAttempts) {
                cancelLiveness()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        openCamera()
        binding.timerText.text = getString(StringIds.faceScanPrompt)
        binding.closeButton.setImageDrawable(
            AnimatedPngDrawable(AssetImageSource(TedPermissionProvider.context, "apng/faceScan.png"))
        )
        // Timers are built once and reused across resumes. A session that ended cleared the
        // listeners, so returning here sets them again and starts a new session.
        if (timeoutListener == null) {
            initListeners()
        }
        if (timeoutCountDown == null) {
            timeoutCountDown =
                ProgressTimer(viewModel.getMaxWidth().toLong(), viewModel.getZoomStep().toLong(), timeoutListener!!)
        }
        // The timeout timer starts on every resume, while the fill timer is only built here and
        // waits until a pose ends.
        timeoutCountDown?.start()
        if (progressCountDown == null) {
            progressCountDown =
                ProgressTimer(viewModel.getMinScale().toLong(), viewModel.getZoomStep().toLong(), fillProgressListener!!)
        }
        isAuthorized = true
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun openCamera() {
        CameraManager.instance.startCamera(this, baseContext, binding.preview, 0) { imageProxy ->
            if (imageProxy != null && isAuthorized) {
                // The frontal pose is recognised by comparing counts arrays by content, and the
                // callbacks below repeat the same test.
                val isFrontView =
                    DocType.getCurrent().counts.contentEquals(DocType.frontal.counts)
                FaceInspector.INSTANCE
                    .processImage(
                        imageProxy,
                        DocType.getCurrent().counts,
                        livenessListener!!,
                        isFrontView
                    )
            } else {
                // A frame that is not analysed is closed here; a frame passed on is left to
                // processImage.
                imageProxy?.close()
            }
        }
        CameraManager.instance.resume()
    }

    override fun onDestroy() {
        clearResources()
        super.onDestroy()
    }

    /**
     * Runs from setValidFrames and again from onDestroy; the timer and job steps null-check, so
     * the second call finds them already cleared.
     */
    private fun clearResources() {
        disableCountDowns()
        scanJob?.cancel()
        scanJob = null
        isAuthorized = false
        livenessListener = null
        viewModel.resetState()
        CameraManager.instance.stopCamera()
        DocType.reset()
    }

    // Disable countdowns
    private fun disableCountDowns() {
        timeoutCountDown?.cancel()
        timeoutCountDown = null
        // Nulling the listeners makes the next onResume rebuild them through initListeners.
        timeoutListener = null
        progressCountDown?.cancel()
        progressCountDown = null
        fillProgressListener = null
    }

    // If countdown timer runs out
    private fun timedOutCountDown() {
        // Mirrors the pause in onComplete: analysis stops, the bar fills from its current value
        // and the next pose prompt is scheduled; the view model is then told to retry.
        progressCountDown?.start()
        isAuthorized = false
        currentProgress = binding.progressBar.progress
        showFaceIndicator(false, true)
        timeoutCountDown?.cancel()
        showPromptForNextAction()
        viewModel.retry()
    }

    // Marks the session as failed and moves on to the result screen
    private fun cancelLiveness() {
        isAuthorized = false
        SessionStore.success = false
        // No upload happens on this path; clearResources still runs and the result screen opens
        // with success false.
        setValidFrames(false)
    }

    // Ends the session, uploading the captured image on success, and opens the result screen
    private fun setValidFrames(success: Boolean = true) {
        if (success) {
            viewModel.uploadCapturedImage()
        }
        // The activity is not finished, so it stays on the back stack under the result screen.
        clearResources()
        startActivity(Intent(this, ResultLivenessActivity::class.java))
    }

    // Face detected icon for side angle
    private fun showFaceIndicator(indicate: Boolean, show: Boolean) {
        if (indicate) {
            binding.flashButton.setImageDrawable(getDrawable(DrawableIds.faceIndicatorActive))
        } else {
            binding.flashButton.setImageDrawable(getDrawable(DrawableIds.faceIndicatorIdle))
        }

        // When shown, the prompt image keeps its layout space but turns invisible; when hidden,
        // the indicator is removed from layout with GONE.
        if (show) {
            binding.closeButton.visibility = View.INVISIBLE
            binding.flashButton.visibility = View.VISIBLE
        } else {
            binding.closeButton.visibility = View.VISIBLE
            binding.flashButton.visibility = View.GONE
        }
    }

    private fun initListeners() {
        livenessListener = object : AnalysisCallback {
            override fun onTransition(type: FrameTransition) {
                // Transitions that arrive while the session is paused between poses are dropped.
                if (isAuthorized) {
                    when (type) {
                        FrameTransition.ToMoreFace -> {
                            Toast.makeText(this@ActiveLivenessActivity, "Multiple Face detection!", Toast.LENGTH_SHORT).show()
                            cancelLiveness()
                        }
                        // Losing the face ends the session only on side poses; on the frontal pose
                        // it is ignored.
                        FrameTransition.FrameOut -> {
                            val isFrontView = DocType.getCurrent().counts
                                .contentEquals(DocType.frontal.counts)
                            if (!isFrontView) {
                                Toast.makeText(this@ActiveLivenessActivity, "Face has disappeared!", Toast.LENGTH_SHORT).show()
                                cancelLiveness()
                            }
                        }
                        else -> {}
                    }
                }
            }

            override fun onComplete() {
                ImageUtil.clearCache(baseContext)
                timeoutCountDown?.cancel()
                // The bar is read before the fill timer starts, so the fill continues from the
                // bar's current value.
                currentProgress = binding.progressBar.progress
                isAuthorized = false
                progressCountDown?.start()
                showFaceIndicator(true, true)
                // The prompt goes first, so that a count ending the session cancels it; the mode
                // goes before the count, so that the vote carries every pose.
                showPromptForNextAction()
                val isLastStep =
                    DocType.getCurrent().counts
                        .contentEquals(DocType.frontal.counts)
                if (!isLastStep) {
                    viewModel.addMode(DocType.getCurrent().toString())
                    viewModel.incrementCount()
                } else {
                    viewModel.completeStep()
                }
            }

            override fun onImage(image: Bitmap) {
                val stream = ByteArrayOutputStream()
                // Quality 100 keeps full JPEG detail; each call replaces the earlier bytes, so the
                // last frame reported wins.
                image.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                // The face the result screen shows and the face check sends, and the picture the
                // vote uploads.
                SessionStore.faceImage = stream.toByteArray()
                ImageCache.setCachedBitmap(image)
            }

            override fun onFrame(image: Bitmap) {
                onImage(image)
            }

            override fun onProgress(percent: Int) {
            }
        }

        timeoutListener = object : TimerCallback {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                val percent = millisUntilFinished / viewModel.getMaxWidth() * 100.0
                // The value is posted to the UI thread here, while the fill timer's tick sets the
                // bar directly.
                runOnUiThread {
                    binding.progressBar.progress = percent.toInt()
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onFinish() {
                // Finishing that means unable to track that wanted face movement
                binding.timerText.text = "Time Out!!"
                // On the frontal pose a timeout fails the whole session; on a side pose it moves
                // on to the next pose instead.
                if ((DocType.getCurrent().counts.contentEquals(DocType.frontal.counts))) {
                    cancelLiveness()
                } else {
                    timedOutCountDown()
                }
            }
        }

        fillProgressListener = object : TimerCallback {
            override fun onTick(millisUntilFinished: Long) {
                // Example: with currentProgress 40, a min scale of 1000 and 250 ms left, the share
                // gone is 750 / 1000, and 0.75 × 60 = 45, so the bar shows 85.
                val remainingBarSize = 100 - currentProgress
                val percent =
                    (viewModel.getMinScale() - millisUntilFinished).toDouble() / viewModel.getMinScale() * remainingBarSize
                binding.progressBar.progress = currentProgress + percent.toInt()
            }

            override fun onFinish() {
                // Setting 100 ends the bar full, whatever the last tick computed.
                binding.progressBar.progress = 100
            }
        }
    }

    // Show user a relevant prompt to follow for next face position
    @SuppressLint("SetTextI18n")
    private fun showPromptForNextAction() {
        // Stored in scanJob so that clearResources can cancel a pending prompt; it runs on the
        // main thread because it changes views.
        scanJob = GlobalScope.launch(Dispatchers.Main) {
            delay(1000)
            // The pose advances only after the one-second pause, so the finished pose's indicator
            // stays visible for that long.
            DocType.nextAction()
            showFaceIndicator(false, false)
            binding.closeButton.setImageDrawable(
                AnimatedPngDrawable(AssetImageSource(TedPermissionProvider.context, "apng/${DocType.getCurrent()}.png"))
            )
            binding.timerText.text = DocType.getCurrent().label
            // The fill timer stops before the timeout timer restarts, so only one timer drives the
            // bar at a time.
            progressCountDown?.cancel()
            timeoutCountDown?.start()
            isAuthorized = true
            cancel()
        }
    }
}
