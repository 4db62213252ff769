/*
 * Result screen that, each time it resumes, shows a loading view and asks AuthViewModel to upload
 * an identity card batch. It then shows either a caption built from the returned CheckResult or a
 * toast with the error text. BaseActivity builds the EditFormBinding through OcrBindingFactory,
 * and ViewModelLazy resolves the view model from the three Ocr providers. initView wires the
 * cancel and OK buttons and registers both LiveData observers, each of which hides the loading
 * view.
 */
package com.caldedex.libseeuid.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelLazy;

import base.BaseActivity;
import app.ui.binding.EditFormBinding;
import identity.CheckResult;
import res.R;
import app.identity.AuthViewModel;

import kotlin.Unit;
import kotlin.Lazy;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ResultOCRActivity extends BaseActivity {
    /**
     * Resolved on first getValue, which creates the AuthViewModel or returns the one already held
     * in this activity's store.
     */
    public final Lazy viewModel;

    public ResultOCRActivity() {
        super(OcrBindingFactory.INSTANCE);
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AuthViewModel.class), new OcrStoreProvider(this), new OcrFactoryProvider(this), new OcrExtrasProvider(null, this));
    }

    private final AuthViewModel getViewModel() {
        return (AuthViewModel) viewModel.getValue();
    }

    private final void observeViewModel() {
        final class OcrResultObserver extends Lambda implements Function1 {
            /**
             * The arguments part, bytes, width and height must stay in the order the placeholders
             * of R.string.batch_answer expect.
             */
            public final void handleResult(CheckResult result) {
                ((EditFormBinding) getBinding()).loadingView.setVisibility(View.GONE);
                ((EditFormBinding) getBinding()).captionText.setText(getString(R.string.batch_answer, result.getPart(), result.getBytes(), result.getWidth(), result.getHeight()));
            }

            @Override
            public Object invoke(Object obj) {
                // The cast throws ClassCastException if the LiveData ever emits something other
                // than a CheckResult.
                handleResult((CheckResult) obj);
                return Unit.INSTANCE;
            }

            public OcrResultObserver() {
                super(1);
            }
        }
        // Bound to this activity's lifecycle, so updates arrive only while it is at least started,
        // and the observer is removed on destroy.
        getViewModel().getVerifyData().observe(this, new OcrObserverAdapter(new OcrResultObserver()));

        final class OcrMessageObserver extends Lambda implements Function1 {
            public final void showError(String text) {
                ((EditFormBinding) getBinding()).loadingView.setVisibility(View.GONE);
                Toast.makeText(ResultOCRActivity.this, text, Toast.LENGTH_SHORT).show();
            }

            @Override
            public Object invoke(Object obj) {
                showError((String) obj);
                return Unit.INSTANCE;
            }

            public OcrMessageObserver() {
                super(1);
            }
        }
        getViewModel().getErrorData().observe(this, new OcrObserverAdapter(new OcrMessageObserver()));
    }

    private final void setClickListeners() {
        ResultOCRActivity resultOCRActivity = this;

        ((EditFormBinding) getBinding()).cancelButton.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ResultOCRActivity.onBackClicked(resultOCRActivity, view);
                }
            }
        );
        ((EditFormBinding) getBinding()).okButton.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ResultOCRActivity.onHomeClicked(resultOCRActivity, view);
                }
            }
        );
    }

    /**
     * Closes only this screen and returns to whatever lies beneath it.
     */
    public static final void onBackClicked(ResultOCRActivity resultOCRActivity, View view) {
        resultOCRActivity.finish();
    }

    public static final void onHomeClicked(ResultOCRActivity resultOCRActivity, View view) {
        // finishAffinity runs first, so the current activities are already finishing when
        // SDKHomeActivity is launched; no intent flags are set.
        resultOCRActivity.finishAffinity();
        resultOCRActivity.startActivity(new Intent(resultOCRActivity, SDKHomeActivity.class));
    }

    @Override
    public void initView() {
        setClickListeners();
        observeViewModel();
    }

    @Override
    public void onDestroy() {
        ((EditFormBinding) getBinding()).loadingView.setVisibility(View.GONE);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((EditFormBinding) getBinding()).loadingView.setVisibility(View.VISIBLE);
        // Runs on every resume, not only the first, so returning to this screen repeats the upload
        // and shows the loader again until a result or error arrives.
        getViewModel().uploadIdentityCardBatch();
    }

}
