/*
 * Binds the LayoutIds.keypad view tree to a ConstraintLayout root plus twelve child views held in
 * final fields. inflate builds the tree, adds it to a parent if asked, and delegates to bind. bind
 * finds each child by id in a fixed order and either constructs the binding or throws a
 * NullPointerException naming the first id not found. Several ids it searches for, such as
 * ViewIds.mainLayout, progressBar, logoImage and superTitle, are also searched by
 * DashboardBinding, each within its own root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KeypadBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout keypadHeader;

    public final ConstraintLayout keypadLayout;

    public final AppCompatButton keypadNum1;

    public final AppCompatButton keypadNum2;

    public final AppCompatButton keypadNum3;

    public final AppCompatButton keypadNum4;

    public final AppCompatButton keypadNum5;

    public final AppCompatButton keypadNum6;

    /**
     * Filled from the view under ViewIds.superTitle through a plain TextView cast, so any TextView
     * subclass under that id is accepted.
     */
    public final TextView keypadMessage;

    /**
     * Holds the ProgressBar found under ViewIds.progressBar, passed in as the keypadProgress
     * parameter despite the field's name.
     */
    public final ProgressBar loadingLayout;

    /**
     * Filled from the view under ViewIds.closeButton.
     */
    public final AppCompatImageButton keypadReturn;

    public final ImageView logoImage;

    /**
     * Argument order matches bind's lookups, with keypadReturn before the six number buttons. The
     * six AppCompatButton parameters are interchangeable to the compiler, so only their position
     * maps keypadNum1 to keypadNumberOne, keypadNum2 to keypadNumberTwo, and so on.
     */
    public KeypadBinding(ConstraintLayout rootView, ConstraintLayout keypadHeader,
            ConstraintLayout keypadLayout, AppCompatImageButton keypadReturn,
            AppCompatButton keypadNum1, AppCompatButton keypadNum2, AppCompatButton keypadNum3,
            AppCompatButton keypadNum4, AppCompatButton keypadNum5,
            AppCompatButton keypadNum6, ImageView logoImage, ProgressBar keypadProgress,
            TextView keypadMessage) {
        this.rootView = rootView;
        this.keypadHeader = keypadHeader;
        this.keypadLayout = keypadLayout;
        this.keypadNum1 = keypadNum1;
        this.keypadNum2 = keypadNum2;
        this.keypadNum3 = keypadNum3;
        this.keypadNum4 = keypadNum4;
        this.keypadNum5 = keypadNum5;
        this.keypadNum6 = keypadNum6;
        this.keypadMessage = keypadMessage;
        this.loadingLayout = keypadProgress;
        this.keypadReturn = keypadReturn;
        this.logoImage = logoImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is left detached and without parent-generated layout params.
     */
    public static KeypadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static KeypadBinding inflate(LayoutInflater inflater,
             ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the inflated root itself comes back; attaching is handled
        // below so bind receives that root, not the parent.
        View root = inflater.inflate(LayoutIds.keypad, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, or it throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first id not found. For example, if keypadNumberThree and logoImage are both
     * absent, only keypadNumberThree's id appears in the message.
     */
    public static KeypadBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.keypadHeaderLayout;
            ConstraintLayout keypadHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (keypadHeader == null) {
                break missingId;
            }

            id = ViewIds.mainLayout;
            ConstraintLayout keypadLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (keypadLayout == null) {
                break missingId;
            }

            id = ViewIds.closeButton;
            AppCompatImageButton keypadReturn = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (keypadReturn == null) {
                break missingId;
            }

            id = ViewIds.keypadNumberOne;
            AppCompatButton keypadNum1 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (keypadNum1 == null) {
                break missingId;
            }

            id = ViewIds.keypadNumberTwo;
            AppCompatButton keypadNum2 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (keypadNum2 == null) {
                break missingId;
            }

            id = ViewIds.keypadNumberThree;
            AppCompatButton keypadNum3 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (keypadNum3 == null) {
                break missingId;
            }

            id = ViewIds.keypadNumberFour;
            AppCompatButton keypadNum4 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (keypadNum4 == null) {
                break missingId;
            }

            id = ViewIds.keypadNumberFive;
            AppCompatButton keypadNum5 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (keypadNum5 == null) {
                break missingId;
            }

            id = ViewIds.keypadNumberSix;
            AppCompatButton keypadNum6 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (keypadNum6 == null) {
                break missingId;
            }

            id = ViewIds.logoImage;
            ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = ViewIds.progressBar;
            ProgressBar keypadProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (keypadProgress == null) {
                break missingId;
            }

            // DashboardBinding casts this same id to AppCompatTextView, but this lookup requires
            // only a TextView.
            id = ViewIds.superTitle;
            TextView keypadMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keypadMessage == null) {
                break missingId;
            }

            // rootView is cast only after every child was found, so a wrong root type surfaces as
            // ClassCastException here.
            return new KeypadBinding((ConstraintLayout) rootView, keypadHeader, keypadLayout,
                    keypadReturn, keypadNum1, keypadNum2, keypadNum3, keypadNum4, keypadNum5,
                    keypadNum6, logoImage, keypadProgress, keypadMessage);
        }
        // Reached only when a required child view is missing; id holds its resource id.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

}
