/*
 * Handles the face list that ML Kit returns for one camera frame during a liveness step, using
 * static counters kept in FaceInspector. The first face in each frame is classified by the
 * FaceInspector update methods and compared with the expected action codes. Matching frames are
 * counted until the required number is reached. Then the listener is told the step is complete and
 * the counters reset. Frames with no face, or too many multi-face frames, send a transition
 * instead.
 */
package app.face;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

import androidx.camera.core.ImageProxy;

import util.BitmapUtils;
import app.layout.FrameTransition;
import app.listener.FrameListener;
import app.liveness.LivenessAction;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.google.mlkit.vision.face.Face;

import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

public final class FaceFrameHandler extends Lambda implements Function1 {

  public final ImageProxy imageProxy;

  public final FrameListener listener;

  public final FaceInspector inspector;

  public FaceFrameHandler(ImageProxy imageProxy, FrameListener listener, FaceInspector inspector) {
    super(1);
    this.imageProxy = imageProxy;
    this.listener = listener;
    this.inspector = inspector;
  }

  public final void onFacesDetected(List faces) {
    // Every path either closes the frame before it returns or reaches the close at the end, so the
    // camera can deliver its next frame.
    try {
      if (faces.size() == 0) { // No face
        imageProxy.close();
        listener.onTransition(FrameTransition.FrameOut);
        return;
      } else if (faces.size() > 1) { // More faces
        // faceIndex counts multi-face frames and is reset only at this limit or on completion.
        // With maxFaces 10, the tenth such frame triggers ToMoreFace, while earlier ones carry on
        // with the first face.
        FaceInspector.setFaceIndex(FaceInspector.getFaceIndex() + 1);
        if (FaceInspector.getFaceIndex() >= FaceInspector.getMaxFaces()) {
          FaceInspector.setFaceIndex(0);
          imageProxy.close();
          listener.onTransition(FrameTransition.ToMoreFace);
          return;
        }
      }
      Face face = (Face) CollectionsKt.first(faces);
      // Results are reset to -1 first, so a classifier that returns early on missing data leaves
      // -1. That -1 then fails any expected code other than -1.
      FaceInspector.setResults(new int[] { -1, -1, -1, -1, -1, -1 });
      FaceInspector.applyHeadPose(inspector, face);
      FaceInspector.applyEyesOpen(inspector, face);
      FaceInspector.applyMouth(inspector, face);
      FaceInspector.applyEyebrows(inspector, face);

      Integer[] actions = FaceInspector.getExpectedActions();
      for (int index = 0, length = actions.length; index < length; index++) {
        // A single mismatch resets the streak, so the required frames must match one after
        // another.
        if (actions[index].intValue() != FaceInspector.getResults()[index]) {
          FaceInspector.setValidFrames(0);
          imageProxy.close();
          return;
        }
      }

      FaceInspector.setValidFrames(FaceInspector.getValidFrames() + 1);
      // requiredFrames is 10, or 20 in extended mode; with 10, matching frames 1 through 9 are
      // only counted.
      if (FaceInspector.getValidFrames() < FaceInspector.getRequiredFrames()) {
        imageProxy.close();
        return;
      }

      Integer[] completedActions = FaceInspector.getExpectedActions();
      // Only the frontal step sends an image. A face box outside the bitmap returns without
      // completing and leaves validFrames at the limit, so the next matching frame tries again.
      if (Arrays.equals(completedActions, LivenessAction.frontal.getCounts())) {
        boolean lessThanThreshold = false;
        if (FaceInspector.getFrontalCount() == 0) {
          lessThanThreshold = true;
        }
        Bitmap bitmap = BitmapUtils.toBitmap(imageProxy, lessThanThreshold);
        Rect rect = face.getBoundingBox();
        if (rect.left < 0 || rect.right > bitmap.getWidth()) {
          imageProxy.close();
          return;
        }
        if (rect.top < 0 || rect.bottom > bitmap.getHeight()) {
          imageProxy.close();
          return;
        }
        // The bitmap is scaled to FaceInspector's 480 by 640 size before it goes to the listener.
        listener.onFrame(BitmapUtils.scale(bitmap, FaceInspector.getImageSize()));
      }

      listener.onComplete();
      // Clearing the expected actions and counters makes the next step start fresh; processImage
      // supplies the actions again on each frame.
      FaceInspector.setExpectedActions(null);
      FaceInspector.setValidFrames(0);
      FaceInspector.setFaceIndex(0);
    } catch (NoSuchElementException noSuchElementException) {
      Log.d("FaceInspection", "facialExpression : " + noSuchElementException.getMessage());
    }
    imageProxy.close();
  }

  /**
   * This is the entry point the detector task's success listener calls through Function1; it
   * returns Unit as a Kotlin lambda does.
   */
  @Override
  public Object invoke(Object faces) {
    onFacesDetected((List) faces);
    return Unit.INSTANCE;
  }
}
