/*
 * Runs a CameraX preview plus image analysis for an activity. startCamera either requests the
 * camera permission or asks for the process camera provider. When that future completes on the
 * main executor, onCameraProviderReady stores the provider, validates the lens and binds. Binding
 * builds a fresh Preview and ImageAnalysis matched to the display's ratio and rotation, unbinds
 * everything, and binds both to the activity's lifecycle. Frames reach the listener through
 * PreviewImageForwarder on a single-thread executor.
 */
package camera.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.camera.core.ImageProxy;
import androidx.camera.view.PreviewView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.core.app.ActivityCompat;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;

import listener.ImageListener;

import androidx.appcompat.app.AppCompatActivity;


public final class CameraController {
    public static final String[] permissions = new String[]{Manifest.permission.CAMERA};

    public final Context context;
    public final AppCompatActivity lifecycleOwner;
    public final PreviewView viewFinder;
    public final ImageListener listener;

    /**
     * Starts at 0 and is refreshed on each bind while a display is attached; both use cases take
     * it as their initial target rotation.
     */
    public int displayRotation;
    public int lensFacing;
    /**
     * Null until the provider future completes, and again after releaseCamera; bindCameraUseCases
     * throws while it is null.
     */
    public ProcessCameraProvider cameraProvider;
    public ExecutorService analysisExecutor;
    /**
     * The Camera returned by bindToLifecycle. A failed bind only logs, so the previous value
     * stays; releaseCamera clears it.
     */
    public Camera imageAnalysis;

    public CameraController(AppCompatActivity owner, Context context, PreviewView viewFinder, ImageListener listener, int lensFacing) {
        this.lifecycleOwner = owner;
        this.context = context;
        this.viewFinder = viewFinder;
        this.listener = listener;
        this.lensFacing = lensFacing;
        this.analysisExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * The listener receives the ImageProxy itself, and nothing on this path closes it, so closing
     * it is left to the listener.
     */
    public static void forwardImage(CameraController controller, ImageProxy image) {
        controller.listener.onImage(image);
    }

    /**
     * Runs on the main executor after the future is done, so get() returns without waiting. The
     * lens value is checked, never changed: 0 passes only if hasBackCamera is true, 1 only if
     * hasFrontCamera is true. Anything else throws, for example lensFacing 1 on a device with only
     * a back camera.
     */
    public static void onCameraProviderReady(CameraController controller, ListenableFuture future) {
        try {
            controller.cameraProvider = (ProcessCameraProvider) future.get();
            if (controller.lensFacing == 0 && controller.hasBackCamera()) {
                controller.lensFacing = 0;
            } else if (controller.lensFacing == 1 && controller.hasFrontCamera()) {
                controller.lensFacing = 1;
            } else {
                throw new IllegalStateException("Back and front camera are unavailable");
            }
            controller.bindCameraUseCases();
        } catch (Throwable t) {
            // Any failure, including a checked ExecutionException from get(), propagates unwrapped
            // out of the listener.
            throw rethrow(t);
        }
    }

    public boolean hasPermissions() {
        for (String permission : CameraController.permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    /**
     * Compares the display's long/short ratio with 4:3 and 16:9. For example, 2340 × 1080 gives
     * 2.17, which is 0.83 from 1.33 but 0.39 from 1.78, so the result is 1. Without a display the
     * metrics stay 0, the ratio is 0/0 = NaN, the comparison is false, and 1 is returned.
     */
    public int computeAspectRatio() {
        final DisplayMetrics metrics = new DisplayMetrics();
        if (viewFinder.getDisplay() != null) {
            viewFinder.getDisplay().getRealMetrics(metrics);
        }
        final double previewRatio =
                (double) Math.max(metrics.widthPixels, metrics.heightPixels) /
                        Math.min(
                                metrics.widthPixels,
                                metrics.heightPixels
                        );
        if (Math.abs(previewRatio - 4d / 3d) <= Math.abs(
                previewRatio - 16d / 9d
        )) {
            // 4:3
            return 0;
        } else {
            // 16:9
            return 1;
        }
    }

    /**
     * Each call creates new use cases and a new analyzer, so it also rebinds after switchCamera.
     * Binding errors are logged, not rethrown.
     */
    public void bindCameraUseCases() {
        final ProcessCameraProvider cameraProvider = this.cameraProvider;
        if (cameraProvider == null) {
            throw new IllegalStateException("Camera initialization failed.");
        }

        final CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(lensFacing)
                .build();
        // The rotation is kept as it was when no display is attached
        if (viewFinder != null && viewFinder.getDisplay() != null) {
            this.displayRotation = viewFinder.getDisplay().getRotation();
        }
        final Preview preview =
                createPreview();
        final ImageAnalysis imageAnalysis =
                createImageAnalysis();
        // Removes use cases bound by an earlier call, so only the new preview and analysis pair
        // ends up bound.
        cameraProvider.unbindAll();

        try {
            this.imageAnalysis = cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageAnalysis);
        } catch (Exception exc) {
            Log.e("SDKShared.TAG", "Use case binding failed " + exc);
        }
    }

    public void releaseCamera() {
        shutdownExecutor();
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
        cameraProvider = null;
        this.imageAnalysis = null;
    }

    public boolean hasFrontCamera() throws CameraInfoUnavailableException {
        return cameraProvider != null && cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA);
    }

    public boolean hasBackCamera() throws CameraInfoUnavailableException {
        return cameraProvider != null && cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA);
    }


    public ImageAnalysis createImageAnalysis() {
        final ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                // We request aspect ratio but no resolution
                .setTargetAspectRatio(
                        computeAspectRatio()
                )
                // Set initial target rotation
                .setTargetRotation(
                        displayRotation
                )
                .setBackpressureStrategy(
                        // Keep only the latest image
                        0
                )
                .build();
        imageAnalysis.setAnalyzer(
                analysisExecutor,
                new PreviewImageForwarder(
                        this
                )
        );
        return imageAnalysis;
    }

    /**
     * viewFinder must be non-null here, since its surface provider is attached unconditionally.
     */
    public Preview createPreview() {
        final Preview preview = new Preview.Builder()
                // We request aspect ratio but no resolution
                .setTargetAspectRatio(
                        computeAspectRatio()
                )
                // Set initial target rotation
                .setTargetRotation(
                        displayRotation
                )
                .build();

        preview.setSurfaceProvider(viewFinder.getSurfaceProvider());
        return preview;
    }

    /**
     * Uses request code 42. This method does not wait for the answer, so after a grant it has to
     * be called again.
     */
    public void startCamera() {
        if (this.hasPermissions()) {
            requestCameraProvider();
        } else {
            ActivityCompat.requestPermissions(lifecycleOwner, permissions, 42);
        }
    }

    public void requestCameraProvider() {
        final ListenableFuture cameraProviderFuture = ProcessCameraProvider.getInstance(context);
        cameraProviderFuture.addListener(() -> onCameraProviderReady(this, cameraProviderFuture), ContextCompat.getMainExecutor(context));
    }

    public void shutdownExecutor() {
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
        analysisExecutor.shutdown();
    }

    /**
     * Toggles between 0 and 1 only when the other lens exists, then rebinds; otherwise it throws
     * and leaves lensFacing unchanged. For example, lensFacing 0 with a front camera present
     * becomes 1.
     */
    public void switchCamera() throws CameraInfoUnavailableException {
        if (lensFacing == 0 && hasFrontCamera()) {
            lensFacing = 1;
        } else if (lensFacing == 1 && hasBackCamera()) {
            lensFacing = 0;
        } else {
            throw new IllegalStateException("Back and front camera are unavailable");
        }

        bindCameraUseCases();
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The unchecked cast to T lets checked throwables escape without being declared; the
        // RuntimeException return type lets callers write throw rethrow(t).
        throw (T) t;
    }

    /**
     * Companion has no members; its DefaultConstructorMarker constructor ignores the argument and
     * delegates to the no-argument one.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
