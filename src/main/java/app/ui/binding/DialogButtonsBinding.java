/*
 * Gives typed access to a small dialog layout: a ConstraintLayout root holding two buttons, an
 * icon and two text views. inflate creates the tree and passes it to bind, which requires all five
 * children and throws a NullPointerException naming the first one it cannot find.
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

public final class DialogButtonsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatButton actionButton;

    public final AppCompatButton secondaryButton;

    public final ImageView iconView;

    public final AppCompatTextView titleText;

    public final AppCompatTextView messageText;

    /**
     * Arguments map to fields by position, and the two AppCompatButton and two AppCompatTextView
     * slots share types, so swapped arguments would compile and bind the wrong widgets.
     */
    public DialogButtonsBinding(ConstraintLayout rootView, AppCompatButton appCompatButton,
            AppCompatButton appCompatButton2, ImageView imageView, AppCompatTextView appCompatTextView,
            AppCompatTextView appCompatTextView2) {
        this.rootView = rootView;
        actionButton = appCompatButton;
        secondaryButton = appCompatButton2;
        iconView = imageView;
        titleText = appCompatTextView;
        messageText = appCompatTextView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogButtonsBinding inflate(LayoutInflater inflater) {
        // Inflates detached; the caller is responsible for placing getRoot() in a hierarchy.
        return inflate(inflater, null, false);
    }

    public static DialogButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attach is forced to false so the inflater returns this layout's root for bind, with
        // adding done by hand below when requested; parent must be non-null in that case.
        View root = inflater.inflate(LayoutIds.dialogButtons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogButtonsBinding bind(View rootView) {
        // Holds the id being tried, so after the first failed check it still names the missing
        // view for the message.
        int id;
        id = ViewIds.actionButton;
        AppCompatButton appCompatButton = ViewBindings.findChildViewById(rootView, id);
        if (appCompatButton != null) {
            id = ViewIds.secondaryButton;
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
                            // The root must itself be a ConstraintLayout; otherwise this cast
                            // throws ClassCastException after all five lookups have passed.
                            return new DialogButtonsBinding((ConstraintLayout) rootView, appCompatButton, appCompatButton2, imageView, appCompatTextView, appCompatTextView2);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
