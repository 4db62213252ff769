/*
 * Holds typed references to the camera screen's root ConstraintLayout and its twenty required
 * child views, among them a CameraX PreviewView, three progress bars and seven image controls. The
 * inflate overloads create the view tree and pass it to bind, which looks up each child in a fixed
 * order, casts the root, and constructs the binding only when every lookup succeeds. A missing
 * child stops binding with a NullPointerException that names its resource, so bind never returns a
 * binding with a null field. The root is exposed twice, as rootView and as cameraLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class CameraBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView statusText;

    /**
     * Bound from ViewIds.previewImage; several field names differ from their source ids, so bind
     * is the place to check which view a field really holds.
     */
    public final ImageView thumbnail;

    public final ConstraintLayout controlsLayout;

    public final LinearLayoutCompat actionsLayout;

    public final ProgressBar loadingView;

    /**
     * Bound from ViewIds.captureProgress, while loadingView comes from ViewIds.loadingProgress and
     * progressBar from ViewIds.scanProgress; all three share the ProgressBar type, so only the
     * argument order in bind keeps them apart.
     */
    public final ProgressBar spinnerPrimary;

    public final FrameLayout previewFrame;

    /**
     * Bound from ViewIds.iconView; galleryButton through flashButton below take firstCameraImage
     * through fifthCameraImage in that order.
     */
    public final ImageView closeButton;

    public final AppCompatImageView galleryButton;

    public final AppCompatImageView settingsButton;

    public final AppCompatImageView torchButton;

    public final AppCompatImageView switchCameraButton;

    public final AppCompatImageView flashButton;

    public final AppCompatImageView sixthCameraImage;

    public final ProgressBar progressBar;

    /**
     * When built by bind this is the same object as rootView, since both constructor slots receive
     * the cast root.
     */
    public final ConstraintLayout cameraLayout;

    public final AppCompatImageView seventhCameraImage;

    public final PreviewView preview;

    /**
     * Bound from ViewIds.cameraText rather than an id of the same name.
     */
    public final AppCompatTextView timerText;

    public final AppCompatTextView hintText;

    public final ConstraintLayout overlayLayout;

    /**
     * Twenty-two positional parameters with many repeated types (seven AppCompatImageView, four
     * ConstraintLayout, three ProgressBar); the compiler cannot catch two same-typed arguments
     * swapped, so the call in bind must keep exactly this order.
     */
    public CameraBinding(ConstraintLayout rootView, TextView textView, ImageView imageView,
            ConstraintLayout constraintLayout, LinearLayoutCompat linearLayoutCompat,
            ProgressBar progressBar, ProgressBar progressBar2, FrameLayout frameLayout,
            ImageView imageView2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2,
            AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4,
            AppCompatImageView appCompatImageView5, AppCompatImageView appCompatImageView6,
            ProgressBar progressBar3, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView7,
            PreviewView previewView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2,
            ConstraintLayout constraintLayout3) {
        this.rootView = rootView;
        statusText = textView;
        thumbnail = imageView;
        controlsLayout = constraintLayout;
        actionsLayout = linearLayoutCompat;
        loadingView = progressBar;
        spinnerPrimary = progressBar2;
        previewFrame = frameLayout;
        closeButton = imageView2;
        galleryButton = appCompatImageView;
        settingsButton = appCompatImageView2;
        torchButton = appCompatImageView3;
        switchCameraButton = appCompatImageView4;
        flashButton = appCompatImageView5;
        sixthCameraImage = appCompatImageView6;
        this.progressBar = progressBar3;
        cameraLayout = constraintLayout2;
        seventhCameraImage = appCompatImageView7;
        this.preview = previewView;
        timerText = appCompatTextView;
        hintText = appCompatTextView2;
        overlayLayout = constraintLayout3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CameraBinding inflate(LayoutInflater inflater) {
        // Shortcut for a detached tree: no parent is passed and nothing is attached, leaving
        // placement of getRoot() to the caller.
        return inflate(inflater, null, false);
    }

    public static CameraBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false makes the call return the layout root, which bind requires;
        // passing true would return parent instead, and bind would then search for the camera
        // views under the wrong view.
        View root = inflater.inflate(LayoutIds.camera, parent, false);
        if (attachToParent) {
            // parent must not be null here; the one-argument overload never reaches this call
            // because it passes false.
            parent.addView(root);
        }
        return bind(root);
    }

    public static CameraBinding bind(View rootView) {
        // Tracks the id currently being looked up; because every failure leaves the nested ifs
        // with this value unchanged, the message after them names exactly the first missing view.
        int id;
        id = ViewIds.statusText;
        // Lookup order decides which missing view is reported: with statusText and overlayLayout
        // both absent, the error names statusText, the first in this chain.
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = ViewIds.previewImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = ViewIds.controlsLayout;
                ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
                if (constraintLayout != null) {
                    id = ViewIds.actionsLayout;
                    LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
                    if (linearLayoutCompat != null) {
                        id = ViewIds.loadingProgress;
                        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                        if (progressBar != null) {
                            id = ViewIds.captureProgress;
                            ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
                            if (progressBar2 != null) {
                                id = ViewIds.previewFrame;
                                FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
                                if (frameLayout != null) {
                                    // The close control is found by the generic iconView id, the
                                    // same id the other bindings in this package use for their own
                                    // icon views.
                                    id = ViewIds.iconView;
                                    ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
                                    if (imageView2 != null) {
                                        id = ViewIds.firstCameraImage;
                                        AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
                                        if (appCompatImageView != null) {
                                            id = ViewIds.secondCameraImage;
                                            AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
                                            if (appCompatImageView2 != null) {
                                                id = ViewIds.thirdCameraImage;
                                                AppCompatImageView appCompatImageView3 = ViewBindings.findChildViewById(rootView, id);
                                                if (appCompatImageView3 != null) {
                                                    id = ViewIds.fourthCameraImage;
                                                    AppCompatImageView appCompatImageView4 = ViewBindings.findChildViewById(rootView, id);
                                                    if (appCompatImageView4 != null) {
                                                        id = ViewIds.fifthCameraImage;
                                                        AppCompatImageView appCompatImageView5 = ViewBindings.findChildViewById(rootView, id);
                                                        if (appCompatImageView5 != null) {
                                                            id = ViewIds.sixthCameraImage;
                                                            AppCompatImageView appCompatImageView6 = ViewBindings.findChildViewById(rootView, id);
                                                            if (appCompatImageView6 != null) {
                                                                id = ViewIds.scanProgress;
                                                                ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
                                                                if (progressBar3 != null) {
                                                                    // The root layout is also exposed as cameraLayout.
                                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView;
                                                                    // The cast above runs after fifteen lookups but
                                                                    // before the last five, so a root that is not a
                                                                    // ConstraintLayout throws ClassCastException before
                                                                    // seventhCameraImage, previewView, cameraText,
                                                                    // hintText or overlayLayout are checked; views
                                                                    // missing earlier in the chain are still reported
                                                                    // first.
                                                                    id = ViewIds.seventhCameraImage;
                                                                    AppCompatImageView appCompatImageView7 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (appCompatImageView7 != null) {
                                                                        id = ViewIds.previewView;
                                                                        // PreviewView comes from the CameraX view library;
                                                                        // it is only located here, and nothing in this class
                                                                        // starts a camera or connects a preview to it.
                                                                        PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
                                                                        if (previewView != null) {
                                                                            id = ViewIds.cameraText;
                                                                            AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
                                                                            if (appCompatTextView != null) {
                                                                                id = ViewIds.hintText;
                                                                                AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
                                                                                if (appCompatTextView2 != null) {
                                                                                    id = ViewIds.overlayLayout;
                                                                                    ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (constraintLayout3 != null) {
                                                                                        // The cast root is passed twice, filling both
                                                                                        // rootView and cameraLayout.
                                                                                        return new CameraBinding(constraintLayout2, textView, imageView, constraintLayout, linearLayoutCompat, progressBar, progressBar2, frameLayout, imageView2, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, appCompatImageView5, appCompatImageView6, progressBar3, constraintLayout2, appCompatImageView7, previewView, appCompatTextView, appCompatTextView2, constraintLayout3);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the failing id to its resource name; the NullPointerException carries that name
        // so a mismatch between layout and binding shows which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
