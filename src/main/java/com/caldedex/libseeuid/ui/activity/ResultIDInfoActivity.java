/*
 * Shows the answers to two identity card uploads on a form screen. Each onResume makes the loading
 * view visible and calls both uploadIdentityCard and uploadIdentityCardBatch on the AuthViewModel.
 * Three observers handle what comes back: the check observer writes into the last-login row, the
 * verify observer writes into the creation-date row, and the error observer toasts the message.
 * The view model comes lazily from this activity's store, default factory and default extras
 * through the ResultIDInfo provider classes. The buttons close the screen, open liveness
 * preparation, or return home.
 */
package com.caldedex.libseeuid.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LiveData;

import base.BaseActivity;
import app.ui.binding.FormBinding;
import identity.CheckResult;
import res.R;

import app.identity.AuthViewModel;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Screen that starts the ID card uploads on each resume. It shows a loading indicator that the
 * server's answers, an error or destruction hide.
 */
public final class ResultIDInfoActivity extends BaseActivity {
  /**
   * Scoped like ResultIDActivity's: it is resolved on first use from this activity's
   * ViewModelStore with the default factory and extras.
   */
  public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AuthViewModel.class), new ResultIDInfoStoreProvider(this), new ResultIDInfoFactoryProvider(this), new ResultIDInfoExtrasProvider(null, this));

  public ResultIDInfoActivity() {
    super(ResultIDInfoBindingInflater.INSTANCE);
  }

  private final AuthViewModel getViewModel() {
    return (AuthViewModel) (this.viewModel.getValue());
  }

  /**
   * All three observers follow this activity's lifecycle, and each one hides the loading view. The
   * first answer or error to arrive therefore hides it, even if the other upload has not answered
   * yet.
   */
  private final void observeViewModel() {
      LiveData checkData = getViewModel().getCheckData();

      final class AuthResultHandler extends Lambda implements Function1 {
            public AuthResultHandler() {
                super(1);
            }

            public final void handle(CheckResult value) {
                ((FormBinding) getBinding()).loadingView.setVisibility(View.GONE);
                ((FormBinding) getBinding()).lastLoginValue.setText(getString(R.string.upload_answer, value.getPart(), value.getBytes(), value.getWidth(), value.getHeight()));
            }

            @Override
            public Object invoke(Object p1) {
                handle((CheckResult) p1);
                return Unit.INSTANCE;
            }
        }

      checkData.observe(this, new ResultIDInfoObserver(new AuthResultHandler()));
      LiveData verifyData = getViewModel().getVerifyData();

      final class ImageResultHandler extends Lambda implements Function1 {
            public ImageResultHandler() {
                super(1);
            }

            /**
             * Takes the same four fields as the check answer, but formats them with
             * R.string.batch_answer into creationDateValue, so the two answers fill separate rows.
             */
            public final void handle(CheckResult value) {
                ((FormBinding) getBinding()).loadingView.setVisibility(View.GONE);
                ((FormBinding) getBinding()).creationDateValue.setText(getString(R.string.batch_answer, value.getPart(), value.getBytes(), value.getWidth(), value.getHeight()));
            }

            @Override
            public Object invoke(Object p1) {
                handle((CheckResult) p1);
                return Unit.INSTANCE;
            }
        }

      verifyData.observe(this, new ResultIDInfoObserver(new ImageResultHandler()));
      // Error messages also hide the loading indicator shown in onResume, and show as a toast.
      LiveData errorData = getViewModel().getErrorData();

      final class ErrorMessageHandler extends Lambda implements Function1 {
            public ErrorMessageHandler() {
                super(1);
            }

            public final void handle(String message) {
                ((FormBinding) getBinding()).loadingView.setVisibility(View.GONE);
                // ResultIDInfoActivity.this is needed as the Toast context, because plain this
                // here would be the handler, not a Context.
                Toast.makeText(ResultIDInfoActivity.this, message, 0).show();
            }

            @Override
            public Object invoke(Object p1) {
                handle((String) p1);
                return Unit.INSTANCE;
            }
        }

      errorData.observe(this, new ResultIDInfoObserver(new ErrorMessageHandler()));
  }

  private final void setupViews() {
    // Underline the home link
    ((FormBinding) getBinding()).secondaryButton.setPaintFlags(8);
    ((FormBinding) getBinding()).cancelButton.setOnClickListener(view -> onCloseClicked(this, view));
    ((FormBinding) getBinding()).primaryButton.setOnClickListener(view -> startPrepareLiveness(this, view));
    ((FormBinding) getBinding()).secondaryButton.setOnClickListener(view -> onHomeClicked(this, view));
  }

  public static final void onCloseClicked(ResultIDInfoActivity activity, View view) {
    activity.finish();
  }

  public static final void startPrepareLiveness(ResultIDInfoActivity activity, View view) {
    activity.startActivity(new Intent(activity, PrepareLivenessActivity.class));
  }

  /**
   * Finishes the activities in this task that share its affinity before opening SDKHomeActivity.
   */
  public static final void onHomeClicked(ResultIDInfoActivity activity, View view) {
    activity.finishAffinity();
    activity.startActivity(new Intent(activity, SDKHomeActivity.class));
  }

  @Override
  public void initView() {
    setupViews();
    observeViewModel();
  }

  @Override
  public void onDestroy() {
    ((FormBinding) getBinding()).loadingView.setVisibility(View.GONE);
    super.onDestroy();
  }

  @Override
  public void onResume() {
    // Both uploads restart on every resume, including a return from liveness preparation. Their
    // results reach the screen only through the observers.
    super.onResume();
    ((FormBinding) getBinding()).loadingView.setVisibility(View.VISIBLE);
    getViewModel().uploadIdentityCard();
    getViewModel().uploadIdentityCardBatch();
  }
}
