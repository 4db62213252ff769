/*
 * Classifies faces found by ML Kit into per-action codes for a liveness check and crops frontal
 * faces. All state is static and shared with FaceFrameHandler. processImage stores the expected
 * action codes and the frame target, runs the detector on a camera frame and hands the faces to a
 * FaceFrameHandler. checkFrontalFace runs the detector against the frontal codes and crops the
 * widest face for a CropListener. The update methods fill results by index from head angles, eye
 * probabilities and contour points, and they return at once while expectedActions is null, so it
 * must be set before they run.
 */
package app.face;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.Image;
import android.util.Log;
import android.util.Size;

import androidx.camera.core.ImageProxy;

import util.BitmapUtils;
import app.layout.Alignment;
import app.layout.ViewDistance;
import app.listener.CropListener;
import app.listener.FrameListener;
import app.liveness.LivenessAction;

import kotlin.Unit;
import com.google.mlkit.vision.face.FaceContour;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class FaceInspector {

  public static final Companion Companion = new Companion();
  public static final FaceInspector INSTANCE = new FaceInspector();
  public static final String TAG = "FaceInspection";
  public static Integer[] expectedActions;
  /**
   * These thresholds line up with results by index: 0 to 2 are head angles in degrees, 3 is the
   * eye-open probability, and 4 and 5 are mouth and eyebrow ratios. Each update method reads only
   * the bounds it needs.
   */
  public static float[] lowerBounds = new float[]{-10f, -10f, -10f, 0.2f, 0.5f, 0.9f};
  public static float[] upperBounds = new float[]{10f, 10f, 10f, 0.6f, 1.0f, 1.1f};
  // Detected state per action index; -1 where the action is not checked.
  public static int[] results = new int[]{-1, -1, -1, -1, -1, -1};
  public static final Size imageSize = new Size(480, 640);
  /**
   * Counts consecutive matching frames for FaceFrameHandler.
   */
  public static int validFrames;
  /**
   * processImage overwrites this value on every frame.
   */
  public static int requiredFrames = 10;
  public static final int maxFaces = 10;
  /**
   * Counts multi-face frames since the last reset.
   */
  public static int faceIndex;
  public static int minFrames = 4;
  public static int frontalCount;
  public static Alignment alignment = Alignment.CENTER;
  public static ViewDistance mode = ViewDistance.STANDARD;
  public static boolean enabled = true;

  /**
   * Contours feed the mouth and eyebrow ratios, and classification supplies the eye-open
   * probabilities. Both modes must stay on for those checks to produce codes.
   */
  public static final FaceDetectorOptions detector = new FaceDetectorOptions.Builder()
    .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
    .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
    .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST).enableTracking().build();
  // One detector client serves every frame. It is made on first use.
  public static FaceDetector client;

  public static final FaceDetector getClient() {
    if (client == null) {
      client = FaceDetection.getClient(detector);
    }
    return client;
  }

  /**
   * Returns the Euclidean distance in image pixels, used here for the eyebrow gaps.
   */
  public final float pixelDistance(PointF p1, PointF p2) {
    return (float) Math.sqrt(
      (p1.x - p2.x) * (p1.x - p2.x) +
        (p1.y - p2.y) * (p1.y - p2.y));
  }

  /**
   * Static forwarders that both frame handlers use to run each classifier on this instance.
   */
  public static final void applyEyesOpen(FaceInspector faceInspector, Face face) {
    faceInspector.updateEyesOpen(face);
  }

  public static final void applyEyebrows(FaceInspector faceInspector, Face face) {
    faceInspector.updateEyebrows(face);
  }

  public static final void applyMouth(FaceInspector faceInspector, Face face) {
    faceInspector.updateMouth(face);
  }

  public static final void applyHeadPose(FaceInspector faceInspector, Face face) {
    faceInspector.updateHeadPose(face);
  }

  public static final boolean isEnabled() {
    return enabled;
  }

  public static final void setEnabled(boolean z) {
    enabled = z;
  }

  public static final int getValidFrames() {
    return validFrames;
  }

  public static final void setValidFrames(int i) {
    validFrames = i;
  }

  public static final int getRequiredFrames() {
    return requiredFrames;
  }

  public static final int getMaxFaces() {
    return maxFaces;
  }

  public static final int getFaceIndex() {
    return faceIndex;
  }

  public static final void setFaceIndex(int i) {
    faceIndex = i;
  }

  public static final int getFrontalCount() {
    return frontalCount;
  }

  public static final int[] getResults() {
    return results;
  }

  public static final void setResults(int[] iArr) {
    results = iArr;
  }

  public static final Integer[] getExpectedActions() {
    return expectedActions;
  }

  public static final void setExpectedActions(Integer[] numArr) {
    expectedActions = numArr;
  }

  public static final Size getImageSize() {
    return imageSize;
  }

  public static final FaceInspector getInstance() {
    return INSTANCE;
  }

  public static final class Companion {

    public Companion() {
    }

    public final FaceInspector getInstance() {
      return FaceInspector.getInstance();
    }
  }

  /**
   * Each call replaces requiredFrames (20 when extended, otherwise 10) and expectedActions, so the
   * caller passes the current step's codes on every frame. The ImageProxy is closed here only when
   * there is no image or no action list. Otherwise it belongs to the detector listeners, and the
   * success or failure path closes it.
   */
  public final void processImage(ImageProxy imageProxy, Integer[] newAction, FrameListener listener, boolean extended) {
    Image mediaImage;
    mediaImage = imageProxy.getImage();
    requiredFrames = extended ? 20 : 10;
    expectedActions = newAction;
    if (mediaImage != null && expectedActions != null) {
      // The frame's rotation is passed so that face coordinates and angles come out relative to
      // the upright image.
      InputImage image =
        InputImage.fromMediaImage(mediaImage, imageProxy.getImageInfo().getRotationDegrees());
      Task result = getClient()
        .process(image);
      Function1 handler = new FaceFrameHandler(imageProxy, listener, this);
      result
        .addOnSuccessListener(faces -> forwardSuccess(handler, faces))
        .addOnFailureListener(error -> onFailure(imageProxy, error));
      return;
    }
    imageProxy.close();
  }

  public final void checkFrontalFace(ImageProxy imageProxy, CropListener listener) {
    Image mediaImage = imageProxy.getImage();
    // expectedActions must be set because the update methods return early while it is null.
    expectedActions = LivenessAction.frontal.getCounts();
    Integer[] frontalActions = LivenessAction.frontal.getCounts();
    if (mediaImage == null) {
      imageProxy.close();
      return;
    }
    InputImage image =
      InputImage.fromMediaImage(mediaImage, imageProxy.getImageInfo().getRotationDegrees());
    Task result = getClient()
      .process(image);
    // Local handler that checks the widest face against the frontal codes. If every code matches
    // and the box lies inside the bitmap, it sends a tight face crop and a wider full-width crop.
    final class FrontalFaceHandler extends Lambda implements Function1 {
      FrontalFaceHandler() {
        super(1);
      }

      public final void onFacesDetected(List faces) {
        try {
          if (faces.size() != 0) {
            // Use the face with the widest bounding box.
            Iterator iterator = faces.iterator();
            if (!iterator.hasNext()) {
              throw new NoSuchElementException();
            }
            else {
              // A linear scan that keeps the first of any equal widths; for widths 120, 200 and
              // 150, the face of width 200 wins.
              Object widest = iterator.next();
              if (iterator.hasNext()) {
                int width = ((Face) widest).getBoundingBox().width();
                Object candidate;
                do {
                  candidate = iterator.next();
                  int candidateWidth = ((Face) candidate).getBoundingBox().width();
                  if (width < candidateWidth) {
                    widest = candidate;
                    width = candidateWidth;
                  }
                } while (iterator.hasNext());
              }
              Face face = (Face) widest;
              setResults(new int[]{-1, -1, -1, -1, -1, -1});
              applyHeadPose(FaceInspector.this, face);
              applyEyesOpen(FaceInspector.this, face);
              applyMouth(FaceInspector.this, face);
              applyEyebrows(FaceInspector.this, face);
              // enabled is shared state, set to true here and cleared on any mismatch, so it
              // records whether every frontal code matched in this frame.
              setEnabled(true);
              for (int index = 0, length = frontalActions.length; index < length; index++) {
                if (frontalActions[index].intValue() != getResults()[index]) {
                  setValidFrames(0);
                  setEnabled(false);
                }
              }
              if (isEnabled()) {
                Bitmap bitmap = BitmapUtils.toBitmap(imageProxy, false);
                Rect rect = face.getBoundingBox();
                if (rect.left < 0 || rect.right > bitmap.getWidth()) {
                  imageProxy.close();
                  return;
                }
                if (rect.top < 0 || rect.bottom > bitmap.getHeight()) {
                  imageProxy.close();
                  return;
                }
                // Adds margins of 10 px at the sides and 40 px above and below, then clamps to the
                // bitmap; for example, a box left of 5 becomes -5 and then 0.
                rect.left = rect.left - 10;
                rect.top = rect.top - 40;
                rect.right = rect.right + 10;
                rect.bottom = rect.bottom + 40;
                if (rect.left < 0) {
                  rect.left = 0;
                }
                if (rect.right > bitmap.getWidth()) {
                  rect.right = bitmap.getWidth();
                }
                if (rect.top < 0) {
                  rect.top = 0;
                }
                if (rect.bottom > bitmap.getHeight()) {
                  rect.bottom = bitmap.getHeight();
                }
                listener.onFaceCropped(bitmap, new RectF(rect));
                // The full crop reuses the clamped face rectangle, spans the bitmap's full width
                // and reaches 160 px further above and below.
                rect.left = 0;
                rect.top = rect.top - 160;
                rect.right = bitmap.getWidth();
                rect.bottom = rect.bottom + 160;
                listener.onFullCropped(bitmap, new RectF(rect));
              }
            }
          }
        } catch (NoSuchElementException noSuchElementException) {
        }
        // Closes the frame on every path that did not already return early, including the case of
        // no faces.
        imageProxy.close();
      }

      @Override
      public Object invoke(Object faces) {
        onFacesDetected((List) faces);
        return Unit.INSTANCE;
      }
    }

    // The task listeners either pass the faces to the handler or close the frame on failure.
    Function1 handler = new FrontalFaceHandler();
    result
      .addOnSuccessListener(faces -> forwardIdSuccess(handler, faces))
      .addOnFailureListener(error -> onIdFailure(imageProxy, error));
  }

  public final float pointDistance(PointF p1, PointF p2) {
    return (float) Math.sqrt(
      (p1.x - p2.x) * (p1.x - p2.x) +
        (p1.y - p2.y) * (p1.y - p2.y));
  }

  // Distance of p3 from the line through p1 and p2.
  public final float pointLineDistance(PointF p1, PointF p2, PointF p3) {
    // Uses the slope a and intercept b of the line through p1 and p2; the distance is the absolute
    // value of a times x, minus y, plus b, divided by the square root of a squared plus 1.
    float a = (p2.y - p1.y) / (p2.x - p1.x);
    float b = p1.y - (p1.x * a);
    return ((float) Math.abs((a * p3.x) - p3.y + b)) / ((float) Math.sqrt((a * a) + 1));
  }

  /**
   * Sets results[3] to 1 if either eye's open probability is at most 0.6, and to 0 otherwise; for
   * example, 0.8 and 0.4 give 1. A missing probability counts as not closed, so two missing values
   * give 0.
   */
  public final void updateEyesOpen(Face face) {
    Integer[] numArr = expectedActions;
    if (numArr == null) {
      return;
    }
    if (numArr[3].intValue() == -1) {
      results[3] = -1;
      return;
    }
    Float leftEyeOpen = face.getLeftEyeOpenProbability();
    int leftClosed;
    Float[] leftValues = {leftEyeOpen};
    if (leftValues[0] != null) {
      Float leftProbability = leftValues[0];
      leftClosed = leftProbability.floatValue() > upperBounds[3] ? 0 : 1;
    } else {
      leftClosed = -1;
    }
    Float rightEyeOpen = face.getRightEyeOpenProbability();
    int rightClosed = -1;
    Float[] rightValues = {rightEyeOpen};
    if (rightValues[0] != null) {
      Float rightProbability = rightValues[0];
      rightClosed = rightProbability.floatValue() > upperBounds[3] ? 0 : 1;
    }
    results[3] = leftClosed == 1 || rightClosed == 1 ? 1 : 0;
  }

  /**
   * Codes results[5] from the eyebrow ratio: above 1.1 gives 2, below 0.9 gives 1, and anything
   * else gives 0. If any of the four contours is missing, it returns and leaves the -1 the handler
   * set beforehand.
   */
  public final void updateEyebrows(Face face) {
    Integer[] numArr = expectedActions;
    if (numArr == null) {
      return;
    }
    if (numArr[5].intValue() == -1) {
      results[5] = -1;
      return;
    }
    FaceContour[] contours = new FaceContour[]{
      face.getContour(FaceContour.RIGHT_EYEBROW_BOTTOM),
      face.getContour(FaceContour.LEFT_EYEBROW_BOTTOM),
      face.getContour(FaceContour.RIGHT_EYE),
      face.getContour(FaceContour.LEFT_EYE)};
    int index = 0;
    int length = contours.length;
    while (index < length) {
      if (contours[index] == null) {
        return;
      } else {
        index++;
      }
    }
    FaceContour rightBrowBottom = contours[0];
    FaceContour leftBrowBottom = contours[1];
    FaceContour rightEye = contours[2];
    FaceContour leftEye = contours[3];
    PointF p1 = rightEye.getPoints().get(0);
    PointF p2 = leftEye.getPoints().get(8);
    float result = pixelDistance(p1, p2);
    PointF p3 = leftBrowBottom.getPoints().get(4);
    PointF p4 = leftEye.getPoints().get(8);
    float result2 = pixelDistance(p3, p4);
    PointF p5 = rightBrowBottom.getPoints().get(4);
    PointF p6 = rightEye.getPoints().get(0);
    float result3 = pixelDistance(p5, p6);
    // Sum of both eyebrow-to-eye gaps relative to the distance between the eyes.
    float ratio = (result2 + result3) / result;
    // For example, gaps of 30 and 35 over an eye span of 60 give 1.08, code 0, while gaps of 35
    // and 35 give 1.17, code 2.
    results[5] = ratio > upperBounds[5] ? 2 : ratio < lowerBounds[5] ? 1 : 0;
  }

  /**
   * Codes results[4] from two ratios, each taken against the upper lip's thickness at contour
   * point 4. mvmPPL is the lip gap. mvmPPD is how far point 5 of the upper lip top lies from the
   * line through its points 0 and 8.
   */
  public final void updateMouth(Face face) {
    Integer[] numArr = expectedActions;
    if (numArr == null) {
      return;
    }
    if (numArr[4].intValue() == -1) {
      results[4] = -1;
      return;
    }
    FaceContour[] contours = new FaceContour[]{
      face.getContour(FaceContour.UPPER_LIP_TOP),
      face.getContour(FaceContour.UPPER_LIP_BOTTOM),
      face.getContour(FaceContour.LOWER_LIP_TOP)};
    int index = 0;
    int length = contours.length;
    while (index < length) {
      if (contours[index] == null) {
        return;
      } else {
        index++;
      }
    }
    FaceContour upperLipTop = contours[0];
    FaceContour upperLipBottom = contours[1];
    FaceContour lowerLipTop = contours[2];
    PointF p1 = upperLipBottom.getPoints().get(4);
    PointF p2 = lowerLipTop.getPoints().get(4);
    float openDistance = pointDistance(p1, p2);
    float closeDistance = pointDistance(upperLipTop.getPoints().get(4), upperLipBottom.getPoints().get(4));
    float mvmPPL = openDistance / closeDistance;
    PointF p3 = upperLipTop.getPoints().get(0);
    PointF p4 = upperLipTop.getPoints().get(8);
    float mvmPPD = pointLineDistance(p3, p4, upperLipTop.getPoints().get(5)) / closeDistance;
    // mvmPPD is tested first. For example, mvmPPD 0.3 gives 2 whatever the gap; mvmPPD 0.7 with
    // mvmPPL 1.5 gives 1; and mvmPPD 0.7 with mvmPPL 0.8 gives 0.
    results[4] =
      mvmPPD < lowerBounds[4] ? 2 : mvmPPL > upperBounds[4] ? 1 : 0;
  }

  /**
   * Codes results[0] to results[2] from the Euler angles against plus or minus 10 degrees, and any
   * axis whose expected code is -1 gets -1. If any angle is missing, it returns and all three keep
   * their earlier values.
   */
  public final void updateHeadPose(Face face) {
    Integer[] numArr = expectedActions;
    if (numArr == null) {
      return;
    }
    Float headEulerAngleX = face.getHeadEulerAngleX();
    Float headEulerAngleY = face.getHeadEulerAngleY();
    Float headEulerAngleZ = face.getHeadEulerAngleZ();
    Float[] angles = new Float[]{headEulerAngleX, headEulerAngleY, headEulerAngleZ};
    int index = 0;
    int length = angles.length;
    while (index < length) {
      if (angles[index] == null) {
        return;
      } else {
        index++;
      }
    }
    float x = angles[0];
    float y = angles[1];
    float z = angles[2];
    results[0] =
      numArr[0].intValue() == -1 ? -1 : x > upperBounds[0] ? 2 : x < lowerBounds[0] ? 1 : 0;
    // Y is mapped the opposite way from X and Z: a Y of 15 gives 1 and a Y of -15 gives 2, while
    // an X of 15 gives 2.
    results[1] =
      numArr[1].intValue() == -1 ? -1 : y > upperBounds[1] ? 1 : y < lowerBounds[1] ? 2 : 0;
    results[2] =
      numArr[2].intValue() == -1 ? -1 : z > upperBounds[2] ? 2 : z < lowerBounds[2] ? 1 : 0;
  }

  public static final void forwardSuccess(Function1 callback, Object value) {
    callback.invoke(value);
  }

  /**
   * Logs the failure and closes the frame, which releases it so the camera can continue.
   */
  public static final void onFailure(ImageProxy imageProxy, Exception it) {
    Log.d(TAG, "FailureListener : " + it);
    imageProxy.close();
  }

  /**
   * The same pair of handlers for the frontal check, with its own log prefix.
   */
  public static final void forwardIdSuccess(Function1 callback, Object value) {
    callback.invoke(value);
  }

  public static final void onIdFailure(ImageProxy imageProxy, Exception it) {
    Log.d(TAG, "getIDImage FailureListener : " + it);
    imageProxy.close();
  }
}
