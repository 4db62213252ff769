/*
 * Wraps a layout whose ConstraintLayout root holds two buttons, an icon and three text views,
 * giving each a typed public field. The inflate overloads create the tree and call bind, which
 * finds all six children in order and fails with a NullPointerException naming the first missing
 * one, so bind never returns a binding with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class ThreeButtonBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatButton actionButton;

    public final AppCompatButton alternateButton;

    public final ImageView iconView;

    public final AppCompatTextView titleText;

    public final AppCompatTextView messageText;

    /**
     * Bound from ViewIds.detailText, the last of the six lookups in bind.
     */
    public final AppCompatTextView detailText;

    /**
     * Fields are set by argument position; the three AppCompatTextView parameters can be swapped
     * without a compile error, so bind must pass title, message and detail in this order.
     */
    public ThreeButtonBinding(ConstraintLayout rootView, AppCompatButton appCompatButton,
            AppCompatButton appCompatButton2, ImageView imageView, AppCompatTextView appCompatTextView,
            AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        this.rootView = rootView;
        actionButton = appCompatButton;
        alternateButton = appCompatButton2;
        iconView = imageView;
        titleText = appCompatTextView;
        messageText = appCompatTextView2;
        detailText = appCompatTextView3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ThreeButtonBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching, leaving placement of getRoot() to the
        // caller.
        return inflate(inflater, null, false);
    }

    public static ThreeButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the return value at this layout's root, which bind needs; when
        // attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(LayoutIds.threeButton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ThreeButtonBinding bind(View rootView) {
        int id;
        // id always names the lookup under way, so when a check fails the throw after the nested
        // blocks reports that view.
        id = ViewIds.actionButton;
        AppCompatButton appCompatButton = ViewBindings.findChildViewById(rootView, id);
        if (appCompatButton != null) {
            id = ViewIds.alternateButton;
            AppCompatButton appCompatButton2 = ViewBindings.findChildViewById(rootView, id);
            if (appCompatButton2 != null) {
                id = ViewIds.iconView;
                ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = ViewIds.titleText;
                    AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
                    if (appCompatTextView != null) {
                        id = ViewIds.messageText;
                        AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
                        if (appCompatTextView2 != null) {
                            id = ViewIds.detailText;
                            AppCompatTextView appCompatTextView3 = ViewBindings.findChildViewById(rootView, id);
                            if (appCompatTextView3 != null) {
                                // Casting the root throws ClassCastException if the layout's top
                                // element is not a ConstraintLayout, even with all six children
                                // present.
                                return new ThreeButtonBinding((ConstraintLayout) rootView, appCompatButton, appCompatButton2, imageView, appCompatTextView, appCompatTextView2, appCompatTextView3);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
