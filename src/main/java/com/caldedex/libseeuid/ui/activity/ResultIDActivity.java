/*
 * Shows the answer to an identity card upload on a button panel screen. Each onResume shows the
 * front image from SessionStore, makes the progress layout visible and asks the AuthViewModel to
 * upload. The observers set up in initView hide the progress again and then either write the
 * result into the title or toast the error. The view model comes lazily from this activity's
 * store, factory and extras through the ResultID provider classes, and the buttons lead to
 * liveness preparation, back, or home.
 */
package com.caldedex.libseeuid.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LiveData;

import base.BaseActivity;
import app.ui.binding.ButtonPanelBinding;
import identity.CheckResult;
import face.liveness.SessionStore;
import res.R;
import app.identity.AuthViewModel;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ResultIDActivity extends BaseActivity {
  /**
   * Resolved on the first getValue from this activity's ViewModelStore and default factory. The
   * null producer makes the extras provider fall back to the activity's defaults, so the view
   * model is scoped to this activity and survives configuration changes.
   */
  public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AuthViewModel.class), new ResultIDStoreProvider(this), new ResultIDFactoryProvider(this), new ResultIDExtrasProvider(null, this));

  public ResultIDActivity() {
    super(ResultIDBindingInflater.INSTANCE);
  }

  private final void observeViewModel() {
      LiveData checkData = getViewModel().getCheckData();

      final class AuthResultHandler extends Lambda implements Function1 {
            public AuthResultHandler() {
                super(1);
            }

            /**
             * R.string.upload_answer gets part, bytes, width and height in that order, so the
             * resource needs four matching placeholders.
             */
            public final void handle(CheckResult value) {
                ((ButtonPanelBinding) getBinding()).progressLayout.setVisibility(View.GONE);
                ((ButtonPanelBinding) getBinding()).titleText.setText(getString(R.string.upload_answer, value.getPart(), value.getBytes(), value.getWidth(), value.getHeight()));
            }

            @Override
            public Object invoke(Object p1) {
                handle((CheckResult) p1);
                return Unit.INSTANCE;
            }
        }

      checkData.observe(this, new ResultIDObserver(new AuthResultHandler()));

      final class ErrorMessageHandler extends Lambda implements Function1 {
            public ErrorMessageHandler() {
                super(1);
            }

            /**
             * Also hides the progress layout, so a failed upload does not leave it showing after
             * the toast.
             */
            public final void handle(String message) {
                ((ButtonPanelBinding) getBinding()).progressLayout.setVisibility(View.GONE);
                Toast.makeText(ResultIDActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public Object invoke(Object p1) {
                handle((String) p1);
                return Unit.INSTANCE;
            }
        }

      getViewModel().getErrorData().observe(this, new ResultIDObserver(new ErrorMessageHandler()));
  }

  private final void setupViews() {
    // Underline the home link
    ((ButtonPanelBinding) getBinding()).secondaryButton.setPaintFlags(8);
    ((ButtonPanelBinding) getBinding()).primaryButton.setOnClickListener(view -> startPrepareLiveness(this, view));
    ((ButtonPanelBinding) getBinding()).closeButton.setOnClickListener(view -> onCloseClicked(this, view));
    ((ButtonPanelBinding) getBinding()).secondaryButton.setOnClickListener(view -> onHomeClicked(this, view));
  }

  public static final void startPrepareLiveness(ResultIDActivity activity, View view) {
    activity.startActivity(new Intent(activity, PrepareLivenessActivity.class));
  }

  public static final void onCloseClicked(ResultIDActivity activity, View view) {
    activity.finish();
  }

  /**
   * Finishes this screen and the activities under it in the task that share its affinity, then
   * opens SDKHomeActivity as a fresh way home.
   */
  public static final void onHomeClicked(ResultIDActivity activity, View view) {
    activity.finishAffinity();
    activity.startActivity(new Intent(activity, SDKHomeActivity.class));
  }

  @Override
  public void initView() {
    setupViews();
    observeViewModel();
  }

  /**
   * The Lazy creates or fetches the AuthViewModel on the first call and returns that same instance
   * on later calls.
   */
  public final AuthViewModel getViewModel() {
    return (AuthViewModel) (this.viewModel.getValue());
  }

  @Override
  public void onDestroy() {
    ((ButtonPanelBinding) getBinding()).iconImage.setImageBitmap(null);
    ((ButtonPanelBinding) getBinding()).progressLayout.setVisibility(View.GONE);
    super.onDestroy();
  }

  @Override
  public void onResume() {
    // The preview is reloaded from SessionStore on each resume, so a newer front capture appears
    // when the user comes back.
    super.onResume();
    ((ButtonPanelBinding) getBinding()).iconImage.setImageBitmap(SessionStore.INSTANCE.getFrontBitmap());
    // The card is uploaded on every resume; the server's answer replaces the title.
    ((ButtonPanelBinding) getBinding()).progressLayout.setVisibility(View.VISIBLE);
    getViewModel().uploadIdentityCard();
  }
}
