/*
 * Shows the outcome of a liveness or face matching flow, chosen by SessionStore's flow type and
 * success flag. In the Liveness flow, onResume only writes the stored pass or fail text and hides
 * the face, panels, score and loading views. In FullSet or FaceMatching it shows the face; on
 * stored success it starts the ImageUploadViewModel check with loading visible, and otherwise it
 * writes the fail text. The observers fill result and score from the check's answer or toast an
 * error, and both hide loading. Back and the action button both return home.
 */
package com.caldedex.libseeuid.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LiveData;

import base.BaseActivity;
import app.ui.binding.ActionPanelBinding;
import liveness.LivenessResult;
import res.R;
import state.ErrorState;
import face.liveness.SessionStore;
import app.identity.ImageUploadViewModel;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ResultLivenessActivity extends BaseActivity {
  public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ImageUploadViewModel.class), new ResultLivenessStoreProvider(this), new ResultLivenessFactoryProvider(this), new ResultLivenessExtrasProvider(null, this));

  /**
   * Enabled from the start and registered in initView with this activity as its lifecycle owner.
   * It is therefore active only while the activity is started and is removed on destroy. Back then
   * goes home instead of to the previous screen.
   */
  public final OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    finishAffinity();
                    startActivity(new Intent(ResultLivenessActivity.this, SDKHomeActivity.class));
                }
            };

  public ResultLivenessActivity() {
    super(ResultLivenessBindingInflater.INSTANCE);
  }

  private final ImageUploadViewModel getViewModel() {
    return (ImageUploadViewModel) (this.viewModel.getValue());
  }

  private final void observeViewModel() {
      LiveData loadingData = getViewModel().getLoadingLiveData();

      final class LivenessResultHandler extends Lambda implements Function1 {
            public LivenessResultHandler() {
                super(1);
            }

            /**
             * getMatched picks the success or fail string, and the score replaces the '-' that
             * onResume puts there.
             */
            public final void handle(LivenessResult value) {
                ((ActionPanelBinding) getBinding()).loadingView.setVisibility(View.GONE);
                ((ActionPanelBinding) getBinding()).resultText.setText(value.getMatched() ? R.string.public_success : R.string.public_fail);
                ((ActionPanelBinding) getBinding()).scoreText.setText(String.valueOf(value.getScore()));
            }

            @Override
            public Object invoke(Object p1) {
                handle((LivenessResult) p1);
                return Unit.INSTANCE;
            }
        }

      loadingData.observe(this, new ResultLivenessObserver(new LivenessResultHandler()));
      LiveData errorState = getViewModel().getErrorState();

      final class ContentVisibilityHandler extends Lambda implements Function1 {
            public ContentVisibilityHandler() {
                super(1);
            }

            /**
             * Loading is hidden before the null check, so a bodiless error still clears the
             * indicator.
             */
            public final void handle(ErrorState value) {
                ((ActionPanelBinding) getBinding()).loadingView.setVisibility(View.GONE);
                // An error the server sent with no body arrives as null and shows no message.
                if (value != null) {
                    Toast.makeText(ResultLivenessActivity.this, value.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public Object invoke(Object p1) {
                handle((ErrorState) p1);
                return Unit.INSTANCE;
            }
        }

      errorState.observe(this, new ResultLivenessObserver(new ContentVisibilityHandler()));
  }

  /**
   * Reads the flow type once, while the views are set up. Liveness gets its own title, and every
   * other value, null included, gets the default title.
   */
  private final void setupStatusText() {
    SessionStore.FlowType next = SessionStore.INSTANCE.getFlowType();
    if (next == SessionStore.FlowType.Liveness) {
      ((ActionPanelBinding) getBinding()).fifthPanelText.setText(getString(R.string.liveness_result_title));
    } else    {
      ((ActionPanelBinding) getBinding()).fifthPanelText.setText(getString(R.string.default_result_title));
    }

    ((ActionPanelBinding) getBinding()).actionButton.setOnClickListener(view -> onHomeClicked(this, view));
  }

  public static final void onHomeClicked(ResultLivenessActivity activity, View view) {
    activity.finishAffinity();
    activity.startActivity(new Intent(activity, SDKHomeActivity.class));
  }

  @Override
  public void initView() {
    getOnBackPressedDispatcher().addCallback(this, this.backPressCallback);
    setupStatusText();
    observeViewModel();
  }

  /**
   * Runs on every destroy, including one caused by a configuration change, and drops
   * SessionStore's face image each time.
   */
  @Override
  public void onDestroy() {
    ((ActionPanelBinding) getBinding()).loadingView.setVisibility(View.GONE);
    SessionStore.INSTANCE.setFaceImage(null);
    super.onDestroy();
  }

  @Override
  public void onResume() {
    // Resets the score so that a value from an earlier resume does not show before a new answer
    // arrives.
    super.onResume();
    ((ActionPanelBinding) getBinding()).scoreText.setText("-");
    // The success flag is compared with Boolean.TRUE, so a null flag counts as failure; for
    // example null gives R.string.public_fail.
    String message = getString(Intrinsics.areEqual(SessionStore.INSTANCE.getSuccess(), Boolean.TRUE) ? R.string.public_success : R.string.public_fail);
    SessionStore.FlowType msg = SessionStore.INSTANCE.getFlowType();
    // Three cases. Liveness shows only the stored text; FullSet and FaceMatching show the face and
    // may run the check; any other flow type, null included, changes no visibility and sets no
    // text.
    if (msg == SessionStore.FlowType.Liveness) {
      ((ActionPanelBinding) getBinding()).resultText.setText(message);
      ((ActionPanelBinding) getBinding()).faceImage.setVisibility(View.GONE);
      ((ActionPanelBinding) getBinding()).firstPanelText.setVisibility(View.GONE);
      ((ActionPanelBinding) getBinding()).thirdPanelText.setVisibility(View.GONE);
      ((ActionPanelBinding) getBinding()).scoreText.setVisibility(View.GONE);
      ((ActionPanelBinding) getBinding()).loadingView.setVisibility(View.GONE);
    } else if (msg == SessionStore.FlowType.FullSet || msg == SessionStore.FlowType.FaceMatching) {
      ((ActionPanelBinding) getBinding()).faceImage.setVisibility(View.VISIBLE);
      ((ActionPanelBinding) getBinding()).firstPanelText.setVisibility(View.VISIBLE);
      if (Intrinsics.areEqual(SessionStore.INSTANCE.getSuccess(), Boolean.TRUE)) {
        // The check is started again on every resume while the stored result is successful.
        // Loading stays visible until the check's answer or an error state hides it.
        getViewModel().startCheck();
        ((ActionPanelBinding) getBinding()).loadingView.setVisibility(View.VISIBLE);
      } else    {
        ((ActionPanelBinding) getBinding()).loadingView.setVisibility(View.GONE);
        ((ActionPanelBinding) getBinding()).resultText.setText(message);
      }

    }

    ((ActionPanelBinding) getBinding()).faceImage.setImageBitmap(SessionStore.INSTANCE.getFaceBitmap());
  }
}
