/*
 * Verification result screen. Each time it resumes, it resets its info fields, shows a loading
 * view and asks AuthViewModel to upload an identity card. A CheckResult fills the status line and
 * shows the front image from SessionStore as the icon, while an error hides the loader and shows a
 * toast. BaseActivity inflates DashboardBinding via VerificationBindingFactory, ViewModelLazy
 * resolves the view model via the Verification providers, and on destroy the screen clears both
 * the icon and the front image held in SessionStore. Unlike the other two result screens, it
 * watches getCheckData and calls the single upload.
 */
package com.caldedex.libseeuid.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelLazy;

import base.BaseActivity;
import app.ui.binding.DashboardBinding;
import face.liveness.SessionStore;
import identity.CheckResult;
import res.R;
import app.identity.AuthViewModel;

import kotlin.Unit;
import kotlin.Lazy;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ResultVerificationIDActivity extends BaseActivity {
    /**
     * Resolved on first getValue, which builds the AuthViewModel or returns the one already in
     * this activity's store.
     */
    public final Lazy viewModel;

    public ResultVerificationIDActivity() {
        super(VerificationBindingFactory.INSTANCE);
        // this is passed while still under construction; the providers only store it and call back
        // later, when the view model is first needed.
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AuthViewModel.class), new VerificationStoreProvider(this), new VerificationFactoryProvider(this), new VerificationExtrasProvider(null, this));
    }

    private final AuthViewModel getViewModel() {
        return (AuthViewModel) viewModel.getValue();
    }

    private final void observeViewModel() {
        final class VerificationResultObserver extends Lambda implements Function1 {
            /**
             * Hides the loader and formats infoStatusValue from R.string.upload_answer with part,
             * bytes, width and height in that order. It then shows SessionStore's front bitmap as
             * the icon.
             */
            public final void handleResult(CheckResult result) {
                ((DashboardBinding) getBinding()).loadingView.setVisibility(View.GONE);
                ((DashboardBinding) getBinding()).infoStatusValue.setText(getString(R.string.upload_answer, result.getPart(), result.getBytes(), result.getWidth(), result.getHeight()));
                ((DashboardBinding) getBinding()).infoIcon.setImageBitmap(SessionStore.INSTANCE.getFrontBitmap());
            }

            @Override
            public Object invoke(Object obj) {
                // Throws ClassCastException if getCheckData emits anything other than a
                // CheckResult.
                handleResult((CheckResult) obj);
                return Unit.INSTANCE;
            }

            public VerificationResultObserver() {
                super(1);
            }
        }
        // Bound to this activity's lifecycle, so values arrive only while it is started, and the
        // observer is removed on destroy.
        getViewModel().getCheckData().observe(this, new VerificationObserverAdapter(new VerificationResultObserver()));

        final class VerificationMessageObserver extends Lambda implements Function1 {
            public final void showError(String text) {
                ((DashboardBinding) getBinding()).loadingView.setVisibility(View.GONE);
                // The toast uses the activity as context and shows the error string unchanged.
                Toast.makeText(ResultVerificationIDActivity.this, text, Toast.LENGTH_SHORT).show();
            }

            @Override
            public Object invoke(Object obj) {
                showError((String) obj);
                return Unit.INSTANCE;
            }

            public VerificationMessageObserver() {
                super(1);
            }
        }
        getViewModel().getErrorData().observe(this, new VerificationObserverAdapter(new VerificationMessageObserver()));
    }

    private final void setClickListeners() {
        ResultVerificationIDActivity resultVerificationIDActivity = this;
        ((DashboardBinding) getBinding()).actionSecondary.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ResultVerificationIDActivity.onBackClicked(resultVerificationIDActivity, view);
                }
            }
        );

        ((DashboardBinding) getBinding()).actionPrimary.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ResultVerificationIDActivity.onHomeClicked(resultVerificationIDActivity, view);
                }
            }
        );
    }

    /**
     * The secondary action only finishes this screen.
     */
    public static final void onBackClicked(ResultVerificationIDActivity resultVerificationIDActivity, View view) {
        resultVerificationIDActivity.finish();
    }

    /**
     * Finishes the activities sharing this affinity before launching SDKHomeActivity; no intent
     * flags are set.
     */
    public static final void onHomeClicked(ResultVerificationIDActivity resultVerificationIDActivity, View view) {
        resultVerificationIDActivity.finishAffinity();
        resultVerificationIDActivity.startActivity(new Intent(resultVerificationIDActivity, SDKHomeActivity.class));
    }

    @Override
    public void initView() {
        setClickListeners();
        observeViewModel();
    }

    /**
     * Hides the loader and detaches the bitmap from the icon before base teardown.
     */
    @Override
    public void onDestroy() {
        ((DashboardBinding) getBinding()).loadingView.setVisibility(View.GONE);
        ((DashboardBinding) getBinding()).infoIcon.setImageBitmap(null);
        // Clears the front image held by SessionStore when this screen is destroyed.
        SessionStore.Companion.setFrontImage(null);
        super.onDestroy();
    }

    /**
     * Resets both info fields to a dash so values from an earlier upload are not shown while the
     * new one runs, then shows the loader and uploads again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((DashboardBinding) getBinding()).infoMetricValue.setText("-");
        ((DashboardBinding) getBinding()).infoStatusValue.setText("-");
        ((DashboardBinding) getBinding()).loadingView.setVisibility(View.VISIBLE);
        getViewModel().uploadIdentityCard();
    }

}
