/*
 * Runs a step-by-step face liveness check on the camera feed and returns the outcome to the caller
 * as result extras. onCreate asks the view model to complete the first step, whose progress
 * emission starts the timeout and enables analysis; onResume starts the camera, whose frames reach
 * FaceScanner only while the view model is active. Scanner events come back through frameCallback,
 * and a success pauses analysis, fills the spinner through progressTimer and, after a one-second
 * coroutine, advances LivenessAction with a fresh timeout. Count, attempt and error states
 * observed from the view model decide when finishWithResult ends the session, and releaseResources
 * tears everything down.
 */
package com.caldedex.libseeuid.ui.module

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import base.BaseActivity
import scan.ScanListener as FrameCallback
import scan.ScanCallback as TimerListener
import camera.CameraManager
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.AssetStreamLoader
import com.gun0912.tedpermission.provider.TedPermissionProvider
import tellelix.facade.LivenessSession
import app.ui.binding.CameraBinding
import app.layout.FrameTransition
import app.face.FaceScanner
import util.BitmapUtils
import imageutil.FeedbackHelper
import imageutil.ImageCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.liveness.LivenessAction
import res.R
import face.liveness.FrameCount
import face.liveness.ResultCode
import face.liveness.SessionStore
import util.ScanTimer as ListenerCountDownTimer
import app.identity.ImageUploadViewModel
import java.io.ByteArrayOutputStream
import java.util.Arrays

class LivenessModuleActivity : BaseActivity<CameraBinding>({ CameraBinding.inflate(it) }) {
    private val viewModel: ImageUploadViewModel by viewModels()
    // Job of the pending one-second advance, kept so releaseResources can cancel it before it
    // fires.
    private var captureJob: Job? = null
    // Per-action countdown, rebuilt by each startTimeout call; its finish either fails the session
    // or skips to the next action.
    private var timeoutTimer: ListenerCountDownTimer? = null
    private var timeoutListener: TimerListener? = null
    // Built once in onResume and restarted after each success or timeout to fill the spinner up to
    // 100.
    private var progressTimer: ListenerCountDownTimer? = null
    private var progressListener: TimerListener? = null
    private var frameCallback: FrameCallback? = null
    // Spinner progress captured when progressTimer restarts; progressListener fills from this
    // value up to 100.
    private var savedProgress: Int = 0

    companion object {
        /**
         * Packs the session under EXTRA_BUILDER; the other companion methods read back the extras
         * that finishWithResult writes.
         */
        fun createIntent(context: Context, builder: LivenessSession): Intent {
            return Intent(context, LivenessModuleActivity::class.java).putExtra("EXTRA_BUILDER", builder)
        }

        /**
         * Reads false when the extra is absent, as on an activity that ended without
         * finishWithResult.
         */
        fun getFaceOnResult(intent: Intent): Boolean = intent.getBooleanExtra("EXTRA_FACE_ON_RESULT", false)

        fun getFaceOnCode(intent: Intent): String? = intent.getStringExtra("EXTRA_FACE_ON_CODE")

        fun getFaceOnMsg(intent: Intent): String? = intent.getStringExtra("EXTRA_FACE_ON_MSG")
    }

    // Blanks the four step indicators so the count observer can repaint them from scratch.
    fun clearFaceImages() {
        binding.galleryButton.setImageDrawable(null)
        binding.settingsButton.setImageDrawable(null)
        binding.torchButton.setImageDrawable(null)
        binding.switchCameraButton.setImageDrawable(null)
    }

    // Always sets RESULT_OK, so callers must read EXTRA_FACE_ON_RESULT to tell success from
    // failure; only a success triggers the upload.
    fun finishWithResult(success: Boolean, code: String, message: String) {
        if (success) {
            viewModel.uploadCapturedImage()
        }
        // Teardown runs before setResult so no timer, job or frame callback can call back in after
        // the result is fixed.
        releaseResources()
        val resultIntent = Intent().apply {
            putExtra("EXTRA_FACE_ON_RESULT", success)
            putExtra("EXTRA_FACE_ON_CODE", code)
            putExtra("EXTRA_FACE_ON_MSG", message)
            // Carries whatever JPEG onFaceImage last stored, which may be null if no face image
            // was reported.
            putExtra("EXTRA_FACE_ON_FACE", SessionStore.faceImage)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun initView() {
        applyStepVisibility()
        initListeners()
        observeViewModel()
    }

    // Shows one step indicator per required action. For example level THREE shows gallery,
    // settings and torch and hides switchCamera; any other level keeps the layout defaults.
    private fun applyStepVisibility() {
        SessionStore.INSTANCE.apply {
            getLastBitmap()?.let {
                binding.thumbnail.setImageBitmap(BitmapUtils.scale(it))
            }
            getErrorCode()?.let { color ->
                binding.spinnerPrimary.progressTintList = ColorStateList.valueOf(color)
            }
            when (getInstructions().level) {
                FrameCount.TWO -> {
                    binding.galleryButton.visibility = View.VISIBLE
                    binding.settingsButton.visibility = View.VISIBLE
                    binding.torchButton.visibility = View.GONE
                    binding.switchCameraButton.visibility = View.GONE
                }
                FrameCount.THREE -> {
                    binding.galleryButton.visibility = View.VISIBLE
                    binding.settingsButton.visibility = View.VISIBLE
                    binding.torchButton.visibility = View.VISIBLE
                    binding.switchCameraButton.visibility = View.GONE
                }
                FrameCount.FOUR -> {
                    binding.galleryButton.visibility = View.VISIBLE
                    binding.settingsButton.visibility = View.VISIBLE
                    binding.torchButton.visibility = View.VISIBLE
                    binding.switchCameraButton.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
    }

    fun initLiveness() {
        ImageCache.clear()
        // The session starts with the frontal step: its timeout runs and frames reach the scanner.
        viewModel.completeStep()
    }

    // Order matters: timers go first so their onFinish cannot fire, and setActive(false) precedes
    // clearing frameCallback so the camera callback closes frames instead of dereferencing it.
    private fun releaseResources() {
        cancelTimers()
        captureJob?.cancel()
        captureJob = null
        viewModel.setActive(false)
        frameCallback = null
        viewModel.resetState()
        CameraManager.getInstance().stopCamera()
        LivenessAction.reset()
    }

    // Also drops the listeners, so a later startTimeout or onResume needs initListeners to have
    // set them again, since both pass them with !!.
    private fun cancelTimers() {
        timeoutTimer?.cancel()
        timeoutTimer = null
        timeoutListener = null
        progressTimer?.cancel()
        progressTimer = null
        progressListener = null
    }

    // Count state n turns the first n indicators on and the rest off; with SessionStore.errorCode
    // set, done steps get that color as background instead of the on drawable. For state 2 with no
    // error code, gallery and settings show ic_step_on while torch and switchCamera show
    // ic_step_off.
    private fun observeViewModel() {
        viewModel.getCountState().observe(this) { state ->
            when (state) {
                0 -> {
                    binding.galleryButton.setImageDrawable(getDrawable(R.drawable.ic_step_off))
                    binding.settingsButton.setImageDrawable(getDrawable(R.drawable.ic_step_off))
                    binding.torchButton.setImageDrawable(getDrawable(R.drawable.ic_step_off))
                    binding.switchCameraButton.setImageDrawable(getDrawable(R.drawable.ic_step_off))
                }
                1 -> {
                    clearFaceImages()
                    SessionStore.errorCode?.let {
                        binding.galleryButton.setBackgroundColor(it)
                    } ?: run {
                        binding.galleryButton.setImageDrawable(getDrawable(R.drawable.ic_step_on))
                    }
                    binding.settingsButton.setImageDrawable(getDrawable(R.drawable.ic_step_off))
                    binding.torchButton.setImageDrawable(getDrawable(R.drawable.ic_step_off))
                    binding.switchCameraButton.setImageDrawable(getDrawable(R.drawable.ic_step_off))
                }
                2 -> {
                    clearFaceImages()
                    SessionStore.errorCode?.let {
                        binding.galleryButton.setBackgroundColor(it)
                        binding.settingsButton.setBackgroundColor(it)
                    } ?: run {
                        binding.galleryButton.setImageDrawable(getDrawable(R.drawable.ic_step_on))
                        binding.settingsButton.setImageDrawable(getDrawable(R.drawable.ic_step_on))
                    }
                    binding.torchButton.setImageDrawable(getDrawable(R.drawable.ic_step_off))
                    binding.switchCameraButton.setImageDrawable(getDrawable(R.drawable.ic_step_off))
                }
                3 -> {
                    clearFaceImages()
                    SessionStore.errorCode?.let {
                        binding.galleryButton.setBackgroundColor(it)
                        binding.settingsButton.setBackgroundColor(it)
                        binding.torchButton.setBackgroundColor(it)
                    } ?: run {
                        binding.galleryButton.setImageDrawable(getDrawable(R.drawable.ic_step_on))
                        binding.settingsButton.setImageDrawable(getDrawable(R.drawable.ic_step_on))
                        binding.torchButton.setImageDrawable(getDrawable(R.drawable.ic_step_on))
                    }
                    binding.switchCameraButton.setImageDrawable(getDrawable(R.drawable.ic_step_off))
                }
                4 -> {
                    clearFaceImages()
                    SessionStore.errorCode?.let {
                        binding.galleryButton.setBackgroundColor(it)
                        binding.settingsButton.setBackgroundColor(it)
                        binding.torchButton.setBackgroundColor(it)
                        binding.switchCameraButton.setBackgroundColor(it)
                    } ?: run {
                        binding.galleryButton.setImageDrawable(getDrawable(R.drawable.ic_step_on))
                        binding.settingsButton.setImageDrawable(getDrawable(R.drawable.ic_step_on))
                        binding.torchButton.setImageDrawable(getDrawable(R.drawable.ic_step_on))
                        binding.switchCameraButton.setImageDrawable(getDrawable(R.drawable.ic_step_on))
                    }
                }
            }
            // Success is decided here: when the emitted count equals the level's count, for
            // example 3 of 3, the session ends with VC_SUC. A state above 4 repaints nothing but
            // is still compared.
            val maxCount = SessionStore.instructions.level.count
            if (state != null && maxCount == state) {
                finishWithResult(true, "VC_SUC", ResultCode.VC_SUC.message)
            }
        }
        // Equality check, so only the emission that exactly equals the default level's count ends
        // the session with VC_FAL.
        viewModel.getAttemptsState().observe(this) { count ->
            val maxAttempts = SessionStore.instructions.defaultLevel.count
            if (count != null && count == maxAttempts) {
                finishWithResult(false, "VC_FAL", ResultCode.VC_FAL.message)
            }
        }
        // Any error emission ends the session at once with HT_ERR and the error's message.
        viewModel.getErrorState().observe(this) { error ->
            finishWithResult(false, "HT_ERR", error.message())
        }
        // Each progress emission restarts the timeout and re-enables frame analysis, which is how
        // the first step begins after initLiveness.
        viewModel.getProgressState().observe(this) {
            startTimeout()
            viewModel.setActive(true)
        }
        viewModel.getLoadingState().observe(this) {
            binding.loadingView.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    // The previous timer is cancelled first so only one timeout runs. Duration comes from
    // getMaxBytes for the frontal action and getMinWidth otherwise, ticking every getZoomStep.
    fun startTimeout() {
        timeoutTimer?.cancel()
        timeoutTimer = null
        val maxValueLong = if (LivenessAction.isFrontal()) {
            viewModel.getMaxBytes().toLong()
        } else {
            viewModel.getMinWidth().toLong()
        }
        timeoutTimer = ListenerCountDownTimer(
            maxValueLong,
            viewModel.getZoomStep().toLong(),
            timeoutListener!!
        ).apply { start() }
    }

    // Timeout path for a non-frontal action: shows the fail overlay, pauses analysis, stops the
    // timeout, calls retry and then advances after the countdown, without recording the action.
    private fun startProgress() {
        progressTimer?.start()
        viewModel.setActive(false)
        savedProgress = binding.spinnerPrimary.progress
        setOverlayVisible(success = false, closable = true)
        timeoutTimer?.cancel()
        viewModel.retry()
        startCountdown()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initLiveness()
    }

    // The camera callback runs per frame; a null frame ends the session with TE_002.
    override fun onResume() {
        super.onResume()
        CameraManager.getInstance().startCamera(
            this,
            baseContext,
            binding.preview,
            0
        ) { imageProxy ->
            if (imageProxy == null) {
                finishWithResult(false, "TE_002", ResultCode.TE_002.message)
                return@startCamera
            }
            // Inactive frames are closed right away so their buffers are released; active ones are
            // analyzed with the delay for the frontal action or the interval for others.
            if (viewModel.isActive()) {
                val intervalMs = if (LivenessAction.isFrontal()) {
                    viewModel.getDelayMs()
                } else {
                    viewModel.getIntervalMs()
                }
                FaceScanner.getInstance().analyzeFrame(
                    imageProxy,
                    LivenessAction.getCurrent().counts,
                    frameCallback!!,
                    intervalMs
                )
            } else {
                imageProxy.close()
            }
        }
        CameraManager.getInstance().resume()
        binding.timerText.text = SessionStore.instructions.getMessage(LivenessAction.getCurrent())
        showApng()
        // Created only once, so later resumes reuse the same timer; it is not started here but by
        // restartCapture and startProgress.
        if (progressTimer == null) {
            progressTimer = ListenerCountDownTimer(
                viewModel.getMinScale().toLong(),
                viewModel.getZoomStep().toLong(),
                progressListener!!
            )
        }
        // Opens the asset anew on every resume and hands the stream to the view model.
        loadMouthAnimation()
    }

    override fun onDestroy() {
        releaseResources()
        super.onDestroy()
    }

    private fun initListeners() {
        // Scanner events for the current action; most act only through restartCapture or
        // finishWithResult.
        frameCallback = object : FrameCallback {
            override fun onSuccess() {
                restartCapture()
            }

            override fun onProgress(progress: Int) {
                binding.progressBar.progress = progress
            }

            // Ignored while inactive. More than one face fails in any action, while a face leaving
            // the frame fails only in non-frontal actions; Arrays.equals compares the counts
            // arrays by content.
            override fun onFrameTransition(type: FrameTransition) {
                if (viewModel.isActive()) {
                    when (type) {
                        FrameTransition.ToMoreFace -> {
                            finishWithResult(false, "VC_103", ResultCode.VC_103.message)
                        }
                        FrameTransition.FrameOut -> {
                            if (!Arrays.equals(LivenessAction.getCurrent().counts, LivenessAction.frontal.counts)) {
                                finishWithResult(false, "VC_101", ResultCode.VC_101.message)
                            }
                        }
                        else -> {}
                    }
                }
            }

            // Stored at JPEG quality 100 so finishWithResult can return the latest face image.
            override fun onFaceImage(image: Bitmap) {
                val stream = ByteArrayOutputStream()
                image.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                SessionStore.faceImage = stream.toByteArray()
            }

            override fun onPreview(image: Bitmap) {
                ImageCache.setCachedBitmap(image)
            }
        }

        // A timeout in the frontal action fails the whole session with VC_FAL; in any other action
        // it shows the retry text and moves on via startProgress.
        timeoutListener = object : TimerListener {
            override fun onFinish() {
                if (Arrays.equals(LivenessAction.getCurrent().counts, LivenessAction.frontal.counts)) {
                    finishWithResult(false, "VC_FAL", ResultCode.VC_FAL.message)
                } else {
                    binding.timerText.text = getString(R.string.timeout_retry)
                    startProgress()
                }
            }

            // Shows the share of time left: with a 10000 total and 2500 remaining the spinner
            // reads 25; the update is posted to the UI thread.
            override fun onTick(remaining: Long) {
                val targetSize = if (LivenessAction.isFrontal()) {
                    viewModel.getMaxBytes()
                } else {
                    viewModel.getMinWidth()
                }
                runOnUiThread {
                    binding.spinnerPrimary.progress = (remaining / targetSize.toDouble() * 100).toInt()
                }
            }
        }

        // Fills the spinner from savedProgress to 100 over getMinScale. With savedProgress 40,
        // total 2000 and 1000 remaining, delta is 1000 and progress is 40 + 0.5 × 60 = 70.
        progressListener = object : TimerListener {
            override fun onFinish() {
                binding.spinnerPrimary.progress = 100
            }

            override fun onTick(remaining: Long) {
                val targetSize = viewModel.getMinScale()
                val increment = 100 - savedProgress
                val delta = targetSize - remaining
                binding.spinnerPrimary.progress = savedProgress + (delta / targetSize.toDouble() * increment).toInt()
            }
        }
    }

    // Moves on to the next action after a one-second pause.
    private fun startCountdown() {
        // Runs on the main thread so the view updates inside are allowed, and the job is stored so
        // releaseResources can cancel it during the delay.
        captureJob = GlobalScope.launch(Dispatchers.Main) {
            delay(1000L)
            LivenessAction.nextAction(SessionStore.instructions.level.count)
            setOverlayVisible(success = false, closable = false)
            showApng(LivenessAction.getCurrent().toString())
            binding.timerText.text = SessionStore.instructions.getMessage(LivenessAction.getCurrent())
            // Stops the spinner fill before the new action's timeout starts driving the spinner.
            progressTimer?.cancel()
            startTimeout()
            viewModel.setActive(true)
            cancel()
        }
    }

    fun loadMouthAnimation() {
        val stream = resources.assets.open("apng/open_mouth.png")
        viewModel.uploadStream(stream)
    }

    // Loads apng/<name>.png as an animated drawable into closeButton; in startCountdown the name
    // is the action's toString, so each action needs a matching asset.
    fun showApng(frameFileName: String = "faceScan") {
        binding.closeButton.setImageDrawable(
            APNGDrawable(
                AssetStreamLoader(
                    TedPermissionProvider.context,
                    "apng/$frameFileName.png"
                )
            )
        )
    }

    // closable true hides closeButton but keeps its space and shows flashButton with the success
    // or fail icon; false restores closeButton and removes flashButton.
    private fun setOverlayVisible(success: Boolean, closable: Boolean) {
        if (success) {
            binding.flashButton.setImageDrawable(getDrawable(R.drawable.ic_result_success))
        } else {
            binding.flashButton.setImageDrawable(getDrawable(R.drawable.ic_result_fail))
        }
        if (closable) {
            binding.closeButton.visibility = View.INVISIBLE
            binding.flashButton.visibility = View.VISIBLE
        } else {
            binding.closeButton.visibility = View.VISIBLE
            binding.flashButton.visibility = View.GONE
        }
    }

    // Success path: plays feedback, stops the timeout, snapshots the spinner, pauses analysis and
    // starts the fill timer before showing the success overlay.
    fun restartCapture() {
        FeedbackHelper.play(baseContext)
        timeoutTimer?.cancel()
        savedProgress = binding.spinnerPrimary.progress
        viewModel.setActive(false)
        progressTimer?.start()
        setOverlayVisible(success = true, closable = true)
        // Only non-frontal actions are recorded and counted, so the frontal step never advances
        // the count observer that can end the session with VC_SUC.
        if (!Arrays.equals(LivenessAction.getCurrent().counts, LivenessAction.frontal.counts)) {
            viewModel.addMode(LivenessAction.getCurrent().name)
            viewModel.incrementCount()
        }
        startCountdown()
    }
}
