/*
 * Wraps one inflated action panel layout in an object holding typed references to its
 * ConstraintLayout root and thirteen required child views, so callers reach the widgets through
 * fields instead of repeated id lookups. Either inflate overload builds the view tree and hands it
 * to bind, which resolves every child in a fixed order and calls the constructor only once all
 * thirteen are found. The first absent view stops binding with a NullPointerException naming that
 * view's resource, so bind never returns a binding with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class ActionPanelBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout panelLayout;

    public final AppCompatButton actionButton;

    /**
     * Filled from the view with id ViewIds.panelImage; several field names here differ from the id
     * they are bound from, so check bind before renaming either side.
     */
    public final ImageView faceImage;

    public final AppCompatImageView firstPanelIcon;

    public final AppCompatImageView secondPanelIcon;

    public final ImageView iconView;

    public final ProgressBar loadingView;

    public final AppCompatTextView firstPanelText;

    /**
     * Bound from ViewIds.secondPanelText, and scoreText below from ViewIds.fourthPanelText; the
     * six text fields follow the id order first through sixth.
     */
    public final AppCompatTextView resultText;

    public final AppCompatTextView thirdPanelText;

    public final AppCompatTextView scoreText;

    public final AppCompatTextView fifthPanelText;

    public final AppCompatTextView sixthPanelText;

    /**
     * Arguments are assigned to fields purely by position; with six AppCompatTextView parameters
     * in a row, swapping two still compiles but puts text in the wrong widget, so the call in bind
     * must keep exactly this order.
     */
    public ActionPanelBinding(ConstraintLayout rootView, ConstraintLayout constraintLayout,
            AppCompatButton appCompatButton, ImageView imageView,
            AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2,
            ImageView imageView2, ProgressBar progressBar, AppCompatTextView appCompatTextView,
            AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3,
            AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5,
            AppCompatTextView appCompatTextView6) {
        this.rootView = rootView;
        panelLayout = constraintLayout;
        actionButton = appCompatButton;
        faceImage = imageView;
        firstPanelIcon = appCompatImageView;
        secondPanelIcon = appCompatImageView2;
        iconView = imageView2;
        loadingView = progressBar;
        firstPanelText = appCompatTextView;
        resultText = appCompatTextView2;
        thirdPanelText = appCompatTextView3;
        scoreText = appCompatTextView4;
        fifthPanelText = appCompatTextView5;
        sixthPanelText = appCompatTextView6;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActionPanelBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must put getRoot() into a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static ActionPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attachment is never passed to the inflater, so the returned view is the layout root
        // itself rather than the parent, which bind needs; passing parent still lets the inflater
        // build layout parameters for that container, and adding to it is done by hand below.
        View root = inflater.inflate(LayoutIds.actionPanel, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null when attachToParent is true, otherwise this
            // call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActionPanelBinding bind(View rootView) {
        // Always holds the id of the lookup in progress, so when a check fails control drops out
        // of every nested if with id still naming the missing view.
        int id;
        id = ViewIds.panelLayout;
        // Checks run in a fixed order; if both panelLayout and iconView are missing, only
        // panelLayout is reported because the first failed test ends the chain.
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout != null) {
            id = ViewIds.actionButton;
            AppCompatButton appCompatButton = ViewBindings.findChildViewById(rootView, id);
            if (appCompatButton != null) {
                id = ViewIds.panelImage;
                ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = ViewIds.firstPanelIcon;
                    AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
                    if (appCompatImageView != null) {
                        id = ViewIds.secondPanelIcon;
                        AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
                        if (appCompatImageView2 != null) {
                            id = ViewIds.iconView;
                            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
                            if (imageView2 != null) {
                                id = ViewIds.panelProgress;
                                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                if (progressBar != null) {
                                    id = ViewIds.firstPanelText;
                                    AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
                                    if (appCompatTextView != null) {
                                        id = ViewIds.secondPanelText;
                                        AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
                                        if (appCompatTextView2 != null) {
                                            id = ViewIds.thirdPanelText;
                                            AppCompatTextView appCompatTextView3 = ViewBindings.findChildViewById(rootView, id);
                                            if (appCompatTextView3 != null) {
                                                id = ViewIds.fourthPanelText;
                                                AppCompatTextView appCompatTextView4 = ViewBindings.findChildViewById(rootView, id);
                                                if (appCompatTextView4 != null) {
                                                    id = ViewIds.fifthPanelText;
                                                    AppCompatTextView appCompatTextView5 = ViewBindings.findChildViewById(rootView, id);
                                                    if (appCompatTextView5 != null) {
                                                        id = ViewIds.sixthPanelText;
                                                        AppCompatTextView appCompatTextView6 = ViewBindings.findChildViewById(rootView, id);
                                                        if (appCompatTextView6 != null) {
                                                            // Casts the root to ConstraintLayout, so a layout
                                                            // whose top element is any other type throws
                                                            // ClassCastException here even when all thirteen
                                                            // children exist.
                                                            return new ActionPanelBinding((ConstraintLayout) rootView, constraintLayout, appCompatButton, imageView, appCompatImageView, appCompatImageView2, imageView2, progressBar, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6);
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
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
