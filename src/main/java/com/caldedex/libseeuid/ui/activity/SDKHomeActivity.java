/*
 * Home screen whose keypad buttons pick an identity flow and open the screen that prepares it.
 * Each flow button writes a flow type into the shared SessionStore singleton, then starts
 * PrepareIdActivity or PrepareLivenessActivity. The return key opens SettingActivity instead. Each
 * resume clears the session fields, shows the loading layout and asks the lazily built
 * AuthViewModel to check auth status. Two LiveData observers bound in initView hide that layout or
 * show a toast. Back needs two presses within two seconds to close.
 */
package com.caldedex.libseeuid.ui.activity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.text.StringsKt;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelLazy;

import base.BaseActivity;
import app.ui.binding.KeypadBinding;
import res.R;
import face.liveness.SessionStore;
import face.liveness.SessionStore.FlowType;
import app.identity.AuthViewModel;

import androidx.activity.OnBackPressedCallback;

import kotlin.Lazy;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SDKHomeActivity extends BaseActivity {

  /**
   * The first getValue creates the AuthViewModel, or reuses an existing one, from the activity's
   * ViewModelStore through the store, factory and extras providers.
   */
  public final Lazy viewModel;
  /**
   * It starts at 0, so the gap to the current time is huge and the first back press always shows
   * the hint.
   */
  public long lastBackPressTime;


  public SDKHomeActivity() {
      // The casts of getBinding() to KeypadBinding throughout this class rely on this inflater
      // producing that binding type.
      super(ViewBindingInflater.INSTANCE);
    this.viewModel = new ViewModelLazy(
        Reflection.getOrCreateKotlinClass(AuthViewModel.class), new StoreProvider(this),
        new FactoryProvider(this), new ExtrasProvider(null, this));
  }

  private AuthViewModel getViewModel() {
    return (AuthViewModel) viewModel.getValue();
  }

  /**
   * Both observers are registered with the activity as LifecycleOwner, so LiveData delivers values
   * only while it is started and drops them when it is destroyed.
   */
  private void bindObservers() {
    final class NetworkStateHandler extends Lambda implements Function1 {
      NetworkStateHandler() {
        super(1);
      }

      public final void handle(Boolean bool) {
        // A false value means no network. The loading layout is hidden and an error toast is
        // shown.
        if (!bool) {
          Toast.makeText(SDKHomeActivity.this, "Network Access Error", Toast.LENGTH_LONG).show();
		  ((KeypadBinding)getBinding()).loadingLayout.setVisibility(View.GONE);
        } else {
          String sessionId = SessionStore.INSTANCE.getSessionId();
		  // Intrinsics.areEqual is null-safe. Only an id equal to "" starts the identity check;
		  // any other id, null included, just hides the loading layout.
		  if(Intrinsics.areEqual(sessionId, "")) {
			// Here the loading layout stays visible until TokenHandler receives a non-blank
			// string.
			getViewModel().submitIdentityCheck();
		} else {
		    ((KeypadBinding)getBinding()).loadingLayout.setVisibility(View.GONE);
		}
        }
      }

      @Override
      public Object invoke(Object o) {
        // Function1 has to return a value, so the handler's void result is replaced by Unit.
        handle((Boolean) o);
        return Unit.INSTANCE;
      }
    }
    getViewModel().getImageData().observe(this, new FunctionObserver(new NetworkStateHandler()));

    final class TokenHandler extends Lambda implements Function1 {
      TokenHandler() {
        super(1);
      }

      public final void handle(String it) {
        // isBlank is also true for an empty string. Any empty or whitespace-only value shows the
        // toast and leaves the loading layout visible.
        if(it.length() >0 && !StringsKt.isBlank(it)){
			((KeypadBinding)getBinding()).loadingLayout.setVisibility(View.GONE);		  
		}else{
			Toast.makeText(SDKHomeActivity.this, "Didn't receive token", Toast.LENGTH_LONG).show();
		}
      }

      @Override
      public Object invoke(Object o) {
        handle((String) o);
        return Unit.INSTANCE;
      }
    }
    getViewModel().getLoadingData().observe(this, new FunctionObserver(new TokenHandler()));
  }

  /**
   * Keys 1, 2, 6, 3, 4 and 5 select the Authentic, OCR, Liveness, FaceMatching, FullSet and
   * Passport flows. The return key opens settings.
   */
  private void setClickListeners() {
    ((KeypadBinding)getBinding()).keypadNum1.setOnClickListener(v -> onAuthenticClick(this, v));
    ((KeypadBinding)getBinding()).keypadNum2.setOnClickListener(v -> onOcrClick(this, v));
    ((KeypadBinding)getBinding()).keypadNum6.setOnClickListener(v -> onLivenessClick(this, v));
    ((KeypadBinding)getBinding()).keypadNum3.setOnClickListener(v ->onFaceMatchingClick(this, v));
	((KeypadBinding)getBinding()).keypadNum4.setOnClickListener(v ->onFullSetClick(this, v));
	((KeypadBinding)getBinding()).keypadReturn.setOnClickListener(v ->onSettingClick(this, v));
	((KeypadBinding)getBinding()).keypadNum5.setOnClickListener(v ->onPassportClick(this, v));
  }

  /**
   * Each flow handler writes the flow type before starting the next screen, so it is in place when
   * that screen runs. onResume clears it again when the user comes back.
   */
  public static void onAuthenticClick(SDKHomeActivity this$0, View view) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    SessionStore.INSTANCE.setFlowType(FlowType.Authentic);
    Intent intent = new Intent(this$0, PrepareIdActivity.class);
    this$0.startActivity(intent);
  }

  public static void onOcrClick(SDKHomeActivity this$0, View view) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    SessionStore.INSTANCE.setFlowType(FlowType.OCR);
    this$0.startActivity(new Intent(this$0, PrepareIdActivity.class));
  }

  /**
   * Liveness is the only flow that goes to PrepareLivenessActivity. The others all open
   * PrepareIdActivity.
   */
  public static void onLivenessClick(SDKHomeActivity this$0, View view) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    SessionStore.INSTANCE.setFlowType(FlowType.Liveness);
    Intent intent = new Intent(this$0, PrepareLivenessActivity.class);
    this$0.startActivity(intent);
  }

  public static void onFaceMatchingClick(SDKHomeActivity this$0, View view) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    SessionStore.INSTANCE.setFlowType(FlowType.FaceMatching);
    Intent intent = new Intent(this$0, PrepareIdActivity.class);
    this$0.startActivity(intent);
  }
  
  public static void onFullSetClick(SDKHomeActivity this$0, View view){
	  Intrinsics.checkNotNullParameter(this$0, "this$0");
    SessionStore.INSTANCE.setFlowType(FlowType.FullSet);
    Intent intent = new Intent(this$0, PrepareIdActivity.class);
    this$0.startActivity(intent);
  }
  
  /**
   * Settings sets no flow type, so the one cleared by the last onResume stays null.
   */
  public static void onSettingClick(SDKHomeActivity this$0, View view){
	  Intrinsics.checkNotNullParameter(this$0, "this$0");
	  Intent intent = new Intent(this$0, SettingActivity.class);
	  this$0.startActivity(intent);
  }
  
  public static void onPassportClick(SDKHomeActivity this$0, View view){
	  Intrinsics.checkNotNullParameter(this$0, "this$0");
	  SessionStore.INSTANCE.setFlowType(FlowType.Passport);
	  Intent intent = new Intent(this$0, PrepareIdActivity.class);
      this$0.startActivity(intent);
  }

  // A second back press within two seconds closes the screen; the first one only shows a hint.
  public final OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {

	@Override
	public void handleOnBackPressed() {
		// If the last press was at 10000 ms, a press at 11500 gives 1500, which is under 2000, so
		// the screen finishes. A press at 12500 instead stores the new time and shows the hint
		// again.
		if (System.currentTimeMillis() - lastBackPressTime < 2000) {
			finish();
		} else {
			lastBackPressTime = System.currentTimeMillis();
			Toast.makeText(getBaseContext(), getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT)
					.show();
		}
	}
  };
  
  
  @Override
  public void initView() {   
    // The callback is tied to this activity's lifecycle, so it only intercepts back presses while
    // the activity is at least started.
    getOnBackPressedDispatcher().addCallback(this, backPressCallback);
	setClickListeners();
	// checkAuthStatus in onResume reports only through these observers, so they must be bound for
	// the loading layout ever to be hidden.
	bindObservers();
  }

  @Override
  public void onResume() {
    super.onResume();
    
    // Clearing these fields on each return to this screen keeps the flow type, images and success
    // state from an earlier flow out of the next one.
    SessionStore ss = SessionStore.INSTANCE;
    ss.setSuccess(null);
    ss.setFlowType(null);
    ss.setFrontImage(null);
    ss.setFaceImage(null);
    ss.setBackImage(null);
    
	((KeypadBinding)getBinding()).loadingLayout.setVisibility(View.VISIBLE);
    // The result reaches the observers bound in initView, which decide when the loading layout
    // shown above is hidden.
    getViewModel().checkAuthStatus();
  }
}
