/*
 * Runs ML Kit face detection on CameraX frames and checks that one face holds an expected liveness
 * action long enough to pass. analyzeFrame sends each frame to one shared detector, and the
 * resulting face list goes to FaceListHandler. That handler compares FaceStateDetector's counts
 * for the first face against the expected counts. The first matching frame starts a ScanTimer
 * whose callback sets finished, and a later matching frame that sees finished reports success. All
 * scan state is static and shared (timer, callback, timerStarted, finished and the multi-face
 * counter), and reset clears most of it when a frame shows no face or the wrong action.
 */
package app.face;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.Image;
import android.os.CountDownTimer;
import android.util.Size;

import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import com.google.mlkit.vision.common.InputImage;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import util.BitmapUtils;
import util.ScanTimer;

import app.layout.FrameTransition;
import app.liveness.LivenessAction;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import scan.ScanCallback;
import scan.ScanListener;

import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

public final class FaceScanner {

  public static final Companion companion = new Companion(null);
  public static final FaceScanner instance = new FaceScanner();

  public static final FaceScanner getInstance() {
    return instance;
  }

  @Nullable
  public static ScanTimer timer;
  @Nullable
  public static ScanCallback callback;
  // Counts frames in which more than one face was detected
  public static int faceCount;
  /**
   * When 0, frontal frames are converted to a mirrored bitmap before cropping.
   */
  public static int facing;
  public static boolean timerStarted;
  /**
   * Set only by the timer callback's onFinish; the next matching frame reads it to report success.
   */
  public static boolean finished;

  /**
   * Size the full frontal bitmap is scaled to before it goes to onPreview.
   */
  public static final Size previewSize = new Size(480, 640);
  /**
   * Number of multi-face frames that ends a scan with ToMoreFace.
   */
  public static final int maxFaces = 10;

  @NotNull
  public static final FaceDetectorOptions detectorOptions;

  static {
    // Tracking is on, and all contours, landmarks and classifications are requested for
    // every frame.
    FaceDetectorOptions build = new FaceDetectorOptions.Builder()
        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
        .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
        .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
        .enableTracking()
        .build();
    Intrinsics.checkNotNullExpressionValue(build, "Builder()\n            .s…ng()\n            .build()");
    detectorOptions = build;
  }

  // One detector client serves every frame. It is made on first use.
  @Nullable
  public static FaceDetector detector;

  public static final FaceDetector getDetector() {
    if (detector == null) {
      // Later calls reuse this client, so the options above are fixed once the first frame has
      // been processed.
      detector = FaceDetection.getClient(detectorOptions);
    }
    return detector;
  }

  /**
   * Holder whose getInstance returns the same singleton as the static getter.
   */
  public static final class Companion {

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public Companion() {
    }

    public final FaceScanner getInstance() {
      return FaceScanner.getInstance();
    }
  }

  public static final Size getPreviewSize() {
    return previewSize;
  }

  public static final int getFacing() {
    return facing;
  }

  public static final int getMaxFaces() {
    return maxFaces;
  }

  public static final int getFaceCount() {
    return faceCount;
  }

  public static final ScanTimer getTimer() {
    return timer;
  }

  public static final ScanCallback getCallback() {
    return callback;
  }

  public static final boolean isTimerStarted() {
    return timerStarted;
  }

  public static final boolean isFinished() {
    return finished;
  }

  public static final void setFaceCount(int faceCount) {
    FaceScanner.faceCount = faceCount;
    return;
  }

  public static final void setTimer(ScanTimer scanTimer) {
    timer = scanTimer;
    return;
  }

  public static final void setCallback(ScanCallback scanCallback) {
    callback = scanCallback;
    return;
  }

  public static final void setTimerStarted(boolean b) {
    timerStarted = b;
    return;
  }

  public static final void setFinished(boolean b) {
    finished = b;
    return;
  }

  // Stops the running timer and clears the scan state
  public final void reset(@NotNull ScanListener scanListener) {
    // Progress drops to 0 first; faceCount is not touched here, so multi-face frames keep counting
    // across resets.
    scanListener.onProgress(0);
    if (timer != null) {
      CountDownTimer cst = timer;
      if (cst != null) {
        cst.cancel();
      }
    }

    // Clearing timer and timerStarted lets the next matching frame build a fresh timer with the
    // full timeout.
    timer = (ScanTimer) null;
    callback = (ScanCallback) null;
    timerStarted = false;
    finished = false;
    return;
  }

  /**
   * Returns as soon as detection is queued, and on that path the frame is closed later from the
   * success or failure listener rather than here. newAction holds the expected counts, matched by
   * index against the detector's result. timeout is handed to the timer on the first matching
   * frame.
   */
  public final void analyzeFrame(@NotNull final ImageProxy imageProxy,
                                 @NotNull final Integer[] newAction,
                                 @NotNull ScanListener listener, final long timeout) {
    Intrinsics.checkNotNullParameter(imageProxy, "imageProxy");
    Intrinsics.checkNotNullParameter(newAction, "newAction");
    Intrinsics.checkNotNullParameter(listener, "listener");

    Image mediaImage = imageProxy.getImage();
    // A proxy without a media image is closed at once and nothing is reported to the listener.
    if (mediaImage != null) {
//      Process Media frame from camera X
      InputImage image = InputImage.fromMediaImage(mediaImage,
          imageProxy.getImageInfo().getRotationDegrees());
      Intrinsics.checkNotNullExpressionValue(image, "fromMediaImage(mediaImag…mageInfo.rotationDegrees)");
//      Run ML Kit face detection on the frame
      Task detectionTask = getDetector().process(image);

      // Kotlin function of one argument that takes the detector's face list and runs the checks
      // below against the camera frame.
      final class FaceListHandler extends
          Lambda implements Function1 {

        @Override
        public Object invoke(Object result) {
          List faces = (List) result;
          this.listHandler(faces);
          return Unit.INSTANCE;
        }

        public final void listHandler(@NotNull List listHandler) {
          try {
            // No face means the scan restarts and the listener is told the face left the frame.
            if (listHandler.size() == 0) {
              FaceScanner.this.reset(listener);
              imageProxy.close();
              listener.onFrameTransition(FrameTransition.FrameOut);
              return;
            }

            // Frames with several faces are tolerated until the counter reaches maxFaces. With
            // maxFaces 10, frames one to nine go on using the first face, and the tenth resets the
            // scan and reports ToMoreFace.
            if (listHandler.size() > 1) {
              FaceScanner.setFaceCount(FaceScanner.getFaceCount() + 1);
              if (FaceScanner.getFaceCount() >= FaceScanner.getMaxFaces()) {
                FaceScanner.this.reset(listener);
                FaceScanner.setFaceCount(0);
                imageProxy.close();
                listener.onFrameTransition(FrameTransition.ToMoreFace);
                return;
              }
            }

            Intrinsics.checkNotNullExpressionValue(listHandler, "faces");
            // first throws NoSuchElementException on an empty list; the catch below closes the
            // frame in that case.
            Face face = (Face) CollectionsKt.first(listHandler);
            int[] counts = (new FaceStateDetector()).detect(face, newAction);
            Integer[] action = newAction;
            boolean match = true;
            int i = 0;

            // Every position must agree. Expected {1, 0} against counts {1, 0} matches, while
            // counts {1, 1} fails at index 1 and the rest of the loop leaves match false.
            for (int length = newAction.length; i < length; ++i) {
              if (match && action[i] != counts[i]) {
                match = false;
              }
            }

            // A mismatch cancels the timer, so the action has to be held again for the whole
            // timeout.
            if (!match) {
              FaceScanner.this.reset(listener);
              imageProxy.close();
              return;
            }

            // The timer starts with the first frame that matches the action
            if (!FaceScanner.isTimerStarted()) {
              FaceScanner.setTimerStarted(true);
              FaceScanner.setCallback(new ScanCallback() {
                @Override
                public void onFinish() {
                  FaceScanner.setFinished(true);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                }
              });
              long timer = timeout;
              // The callback is stored statically and read back, so ScanTimer receives the same
              // object that reset later clears.
              ScanCallback callback = FaceScanner.getCallback();
              Intrinsics.checkNotNull(callback);
              // ScanTimer is used as a CountDownTimer, built from the timeout, 10L and the
              // callback whose onFinish sets finished.
              FaceScanner.setTimer(new ScanTimer(timer, 10L, callback));
              CountDownTimer fst = FaceScanner.getTimer();
              if (fst != null) {
                fst.start();
              }
            }

            // Only the frontal action yields images; Arrays.equals compares the two arrays element
            // by element.
            if (Arrays.equals(action, LivenessAction.frontal.getCounts())) {
              boolean mirror = FaceScanner.getFacing() == 0;
              Bitmap bitmap = BitmapUtils.toBitmap(imageProxy, mirror);
              Rect box = face.getBoundingBox();
              Intrinsics.checkNotNullExpressionValue(box, "face.boundingBox");
              int valLeft = box.left;
              // Only crop when the face box lies inside the bitmap
              if (valLeft >= 0 && box.right <= bitmap.getWidth()) {
                // With the horizontal range inside, the box must also fit vertically. For example,
                // top -3 drops the frame without sending images.
                if (box.top < 0 || box.bottom > bitmap.getHeight()) {
                  imageProxy.close();
                  return;
                }
                Bitmap cropBm = BitmapUtils.crop(bitmap, face.getBoundingBox().left,
                    face.getBoundingBox().top, face.getBoundingBox().width(), face.getBoundingBox().height());
                // The crop and preview are sent on every frontal frame that passes these checks,
                // before it is known whether the timer has finished.
                listener.onFaceImage(cropBm);
                listener.onPreview(BitmapUtils.scale(bitmap, FaceScanner.getPreviewSize()));
              }else{
                imageProxy.close();
                return;
              }
            }

            // onSuccess comes before reset, so the listener sees success before the progress drops
            // to 0. faceCount is cleared here and when too many faces end the scan.
            if (FaceScanner.isFinished()) {
              listener.onSuccess();
              FaceScanner.this.reset(listener);
              FaceScanner.setFaceCount(0);
            }else{
              imageProxy.close();
              return;
            }
          } catch (NoSuchElementException e) {
            imageProxy.close();
          }
          // Reached after success or after the catch, closing the frame on those paths.
          imageProxy.close();
        }

        FaceListHandler() {
          super(1);
        }
      }

      FaceListHandler listHandler = new FaceListHandler();
      detectionTask.addOnSuccessListener(new OnSuccessListener() {
//        Handle the detection result
                @Override
                  public void onSuccess(Object faces) {
          listHandler.invoke(faces);
          return;
        }
      }).addOnFailureListener(new OnFailureListener() {
// when an error occurs
                @Override
        public final void onFailure(@NotNull Exception it) {
          Intrinsics.checkNotNullParameter(it, "it");
          imageProxy.close();
        }
      });
    } else {
      imageProxy.close();
    }

    return;
  }
}
