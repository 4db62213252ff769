/*
 * Binds the button panel layout's views to typed final fields, so callers can reach them without
 * repeated lookups. Both inflate overloads build the view tree from LayoutIds.button_panel and
 * pass its root to bind. bind resolves eleven child IDs in a fixed order, casts each view to its
 * widget class and hands them, with the root cast to ConstraintLayout, to the constructor. The
 * first ID that finds no view ends bind with a NullPointerException naming that ID, so bind never
 * returns a binding with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonPanelBinding implements ViewBinding {
    /**
     * Outermost view of the layout. bind fills it by casting the view it was given, so that view
     * must be a ConstraintLayout.
     */
    public final ConstraintLayout rootView;

    public final ConstraintLayout form;

    public final ConstraintLayout buttonsLayout;

    public final ConstraintLayout progressLayout;

    public final AppCompatImageButton closeButton;

    public final AppCompatButton primaryButton;

    public final AppCompatButton secondaryButton;

    public final AppCompatButton cancelButton;

    public final ImageView iconImage;

    public final AppCompatImageView statusImage;

    public final ProgressBar progressBar;

    public final AppCompatTextView titleText;

    /**
     * Stores the views exactly as given and checks none of them; only bind guarantees that no
     * field is null.
     */
    public ButtonPanelBinding(ConstraintLayout rootView, ConstraintLayout form,
                              ConstraintLayout buttonsLayout, ConstraintLayout progressLayout,
                              AppCompatImageButton closeButton, AppCompatButton primaryButton,
                              AppCompatButton secondaryButton, AppCompatButton cancelButton,
                              ImageView iconImage, AppCompatImageView statusImage,
                              ProgressBar progressBar, AppCompatTextView titleText) {
        this.rootView = rootView;
        this.form = form;
        this.buttonsLayout = buttonsLayout;
        this.progressLayout = progressLayout;
        this.closeButton = closeButton;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.cancelButton = cancelButton;
        this.iconImage = iconImage;
        this.statusImage = statusImage;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ButtonPanelBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the layout's own layout_* attributes on the root get no
        // container to apply to and the root stays detached. The caller must add getRoot() itself.
        return inflate(inflater, null, false);
    }

    public static ButtonPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's root rather than the
        // parent, and the parent is used only to build layout params. Attaching, when asked for,
        // is done by hand on the next lines.
        View root = inflater.inflate(LayoutIds.button_panel, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; a null parent here throws
            // NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonPanelBinding bind(View rootView) {
        // Holds the ID currently being looked up. After a break it still names the view that was
        // not found, and the error path below reports it.
        int id;
        // Labeled block: any lookup that returns null breaks past the return into the error path,
        // so only the first missing view is ever reported.
        missingId:
        {
            id = ViewIds.form;
            // A view found under this ID but of another class fails on the cast with
            // ClassCastException, not with the missing-view error.
            ConstraintLayout form = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (form == null) {
                break missingId;
            }

            id = ViewIds.buttons_layout;
            ConstraintLayout buttonsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
                break missingId;
            }

            id = ViewIds.progress_layout;
            ConstraintLayout progressLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = ViewIds.close_button;
            AppCompatImageButton closeButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ViewIds.primary_button;
            AppCompatButton primaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ViewIds.secondary_button;
            AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ViewIds.cancel_button;
            AppCompatButton cancelButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = ViewIds.icon_image;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.status_image;
            AppCompatImageView statusImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (statusImage == null) {
                break missingId;
            }

            id = ViewIds.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.title_text;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded. The root cast throws
            // ClassCastException if the given view is not a ConstraintLayout.
            return new ButtonPanelBinding((ConstraintLayout) rootView, form, buttonsLayout,
                    progressLayout, closeButton, primaryButton, secondaryButton, cancelButton,
                    iconImage, statusImage, progressBar, titleText);
        }
        // getResourceName turns the failing integer ID into its package:type/entry name. For
        // example, if only buttons_layout is absent, the form lookup passes, id becomes
        // ViewIds.buttons_layout, the null check breaks, and the message ends with that view's
        // resource name. An ID unknown to the resources throws Resources.NotFoundException here
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
