package com.caldedex.libseeuid.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import animation.AnimatedPngDrawable
import base.BaseActivity
import binding.ActivityActiveLivenessBinding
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
import listener.AnalysisCallback
import listener.TimerCallback
import loader.AssetImageSource
import pose.DocType
import res.DrawableIds
import res.StringIds
import face.liveness.SessionStore
import timer.ProgressTimer
import util.ImageUtil
import app.identity.ImageUploadViewModel

/**
 * Walks the user through a series of face poses. Each completed pose fills the progress bar and
 * advances DocType.current, and the session always ends on the result screen, whether it passes or
 * fails.
 */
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
    private var isAuthorized = false
    private var currentProgress = 0

    @SuppressLint("SetTextI18n")
    override fun setupViews() {
        initListeners()

        // The value counts completed steps from 0 to 3, and the icons fill in that order. Reaching
        // 3 marks the session successful and ends it with an upload.
        viewModel.active.observe(this) {
            when (it) {
                0 -> {
                    binding.stepOne.setImageDrawable(getDrawable(DrawableIds.stepPending))
                    binding.stepTwo.setImageDrawable(getDrawable(DrawableIds.stepPending))
                    binding.stepThree.setImageDrawable(getDrawable(DrawableIds.stepPending))
                }
                1 -> {
                    binding.stepOne.setImageDrawable(getDrawable(DrawableIds.stepDone))
                    binding.stepTwo.setImageDrawable(getDrawable(DrawableIds.stepPending))
                    binding.stepThree.setImageDrawable(getDrawable(DrawableIds.stepPending))
                }
                2 -> {
                    binding.stepOne.setImageDrawable(getDrawable(DrawableIds.stepDone))
                    binding.stepTwo.setImageDrawable(getDrawable(DrawableIds.stepDone))
                    binding.stepThree.setImageDrawable(getDrawable(DrawableIds.stepPending))
                }
                3 -> {
                    binding.stepOne.setImageDrawable(getDrawable(DrawableIds.stepDone))
                    binding.stepTwo.setImageDrawable(getDrawable(DrawableIds.stepDone))
                    binding.stepThree.setImageDrawable(getDrawable(DrawableIds.stepDone))
                    SessionStore.success = true
                    setValidFrames()
                }
            }
        }

        viewModel.attemptsLive.observe(this) {
            val maxAttempts = SessionStore.config.liveness.maxAttempts
            // Uses ==, so the session is cancelled only when the count lands exactly on the
            // configured maximum.
            if (it == maxAttempts) {
                cancelLiveness()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        openCamera()
        binding.instructionText.text = getString(StringIds.faceScanPrompt)
        binding.actionAnimation.setImageDrawable(
            AnimatedPngDrawable(AssetImageSource(TedPermissionProvider.context, "apng/faceScan.png"))
        )
        // Timers are built once and reused across resumes. The `!!` throws if initListeners has
        // not set the listeners yet.
        if (timeoutCountDown == null) {
            timeoutCountDown =
                ProgressTimer(viewModel.maxWidth.toLong(), viewModel.zoomStep.toLong(), timeoutListener!!)
        }
        timeoutCountDown?.start()
        // Created but not started here. It starts only after a step completes or a side pose times
        // out.
        if (progressCountDown == null) {
            progressCountDown =
                ProgressTimer(viewModel.minScale.toLong(), viewModel.zoomStep.toLong(), fillProgressListener!!)
        }
        // Camera frames are analysed only while this flag is true.
        isAuthorized = true
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun openCamera() {
        CameraManager.instance.bind(this, baseContext, binding.preview, 0) { imageProxy ->
            if (imageProxy != null && isAuthorized) {
                // Poses are compared by the contents of their angle arrays, not by reference.
                val isFrontView =
                    DocType.current.angles.contentEquals(DocType.frontal.angles)
                FaceInspector.instance
                    .processImage(
                        imageProxy,
                        DocType.current.angles,
                        livenessListener!!,
                        isFrontView
                    )
            } else {
                imageProxy?.close()
            }
        }
        CameraManager.instance.start()
    }

    override fun onDestroy() {
        clearResources()
        super.onDestroy()
    }

    /**
     * Every field step uses ?. or reassigns to null, so the second call from onDestroy, after
     * setValidFrames has already run, is harmless.
     */
    private fun clearResources() {
        disableCountDowns()
        scanJob?.cancel()
        scanJob = null
        isAuthorized = false
        livenessListener = null
        viewModel.resetState()
        CameraManager.instance.stop()
        // The next session starts again from the frontal pose.
        DocType.current = DocType.frontal
    }

    // Disable countdowns
    private fun disableCountDowns() {
        timeoutCountDown?.cancel()
        timeoutCountDown = null
        timeoutListener = null
        progressCountDown?.cancel()
        progressCountDown = null
        fillProgressListener = null
    }

    // If countdown timer runs out
    private fun timedOutCountDown() {
        progressCountDown?.start()
        isAuthorized = false
        // This snapshot is the base that fillProgressListener fills up from.
        currentProgress = binding.progressBar.progress
        showFaceIndicator(false, true)
        timeoutCountDown?.cancel()
        viewModel.retry()
        showPromptForNextAction()
    }

    // Marks the session as failed and moves on to the result screen
    private fun cancelLiveness() {
        isAuthorized = false
        SessionStore.success = false
        setValidFrames(false)
    }

    // Ends the session, uploading the captured image on success, and opens the result screen
    private fun setValidFrames(success: Boolean = true) {
        if (success) {
            viewModel.uploadCapturedImage()
        }
        clearResources()
        startActivity(Intent(this, ResultLivenessActivity::class.java))
    }

    // Face detected icon for side angle
    private fun showFaceIndicator(indicate: Boolean, show: Boolean) {
        if (indicate) {
            binding.faceIndicator.setImageDrawable(getDrawable(DrawableIds.faceIndicatorActive))
        } else {
            binding.faceIndicator.setImageDrawable(getDrawable(DrawableIds.faceIndicatorIdle))
        }

        if (show) {
            binding.actionAnimation.visibility = View.INVISIBLE
            binding.faceIndicator.visibility = View.VISIBLE
        } else {
            binding.actionAnimation.visibility = View.VISIBLE
            binding.faceIndicator.visibility = View.GONE
        }
    }

    private fun initListeners() {
        livenessListener = object : AnalysisCallback {
            override fun onTransition(type: FrameTransition) {
                if (isAuthorized) {
                    when (type) {
                        FrameTransition.ToMoreFace -> {
                            // Seeing more than one face fails the session at once.
                            Toast.makeText(this@ActiveLivenessActivity, "Multiple Face detection!", Toast.LENGTH_SHORT).show()
                            cancelLiveness()
                        }
                        FrameTransition.FrameOut -> {
                            val isFrontView = DocType.current.angles
                                .contentEquals(DocType.frontal.angles)
                            // A face leaving the frame is ignored during the frontal pose and
                            // fails the session only on side poses.
                            if (!isFrontView) {
                                Toast.makeText(this@ActiveLivenessActivity, "Face has disappeared!", Toast.LENGTH_SHORT).show()
                                cancelLiveness()
                            }
                        }
                        else -> {}
                    }
                }
            }

            override fun onStepComplete() {
                ImageUtil.clearCache(baseContext)
                timeoutCountDown?.cancel()
                currentProgress = binding.progressBar.progress
                // Frames stay paused until showPromptForNextAction turns analysis back on.
                isAuthorized = false
                progressCountDown?.start()
                showFaceIndicator(true, true)
                val isLastStep =
                    DocType.current.angles
                        .contentEquals(DocType.frontal.angles)
                if (!isLastStep) {
                    viewModel.incrementCount()
                    viewModel.addMode(DocType.current.toString())
                } else {
                    viewModel.completeStep()
                }
                showPromptForNextAction()
            }

            override fun onImage(image: Bitmap) {
                val stream = ByteArrayOutputStream()
                image.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            }

            override fun onFrame(image: Bitmap) {

            }

            override fun onProgress(percent: Int) {
            }
        }

        timeoutListener = object : TimerCallback {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                val percent = millisUntilFinished / viewModel.maxWidth * 100.0
                runOnUiThread {
                    binding.progressBar.progress = percent.toInt()
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onFinish() {
                // Finishing that means unable to track that wanted face movement
                binding.instructionText.text = "Time Out!!"
                // A timeout on the frontal pose fails the session, while on a side pose it
                // retries.
                if ((DocType.current.angles.contentEquals(DocType.frontal.angles))) {
                    cancelLiveness()
                } else {
                    timedOutCountDown()
                }
            }
        }

        fillProgressListener = object : TimerCallback {
            override fun onTick(millisUntilFinished: Long) {
                // Fills only the part of the bar still empty. For example, with currentProgress
                // 40, minScale 1000 and 250 ms left: 750/1000 × 60 = 45, so the bar shows 85.
                val remainingBarSize = 100 - currentProgress
                val percent =
                    (viewModel.minScale - millisUntilFinished).toDouble() / viewModel.minScale * remainingBarSize
                binding.progressBar.progress = currentProgress + percent.toInt()
            }

            override fun onFinish() {
                binding.progressBar.progress = 100
            }
        }
    }

    // Show user a relevant prompt to follow for next face position
    @SuppressLint("SetTextI18n")
    private fun showPromptForNextAction() {
        // After 1 s the next pose is set, then its animation and prompt are shown. Analysis
        // resumes last, so no frame is checked against the old pose.
        scanJob = GlobalScope.launch(Dispatchers.Main) {
            delay(1000)
            DocType.nextAction()
            showFaceIndicator(false, false)
            binding.actionAnimation.setImageDrawable(
                AnimatedPngDrawable(AssetImageSource(TedPermissionProvider.context, "apng/${DocType.current}.png"))
            )
            binding.instructionText.text = DocType.current.instruction
            progressCountDown?.cancel()
            timeoutCountDown?.start()
            isAuthorized = true
            cancel()
        }
    }
}
