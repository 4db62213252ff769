/*
 * Binds the included panel layout, whose content area is itself bound by a separate binding class.
 * bind finds the view under included_panel_content and passes it to ProfileFormBinding.bind,
 * keeping the result as a nested binding instead of a plain view. Eleven further lookups fill the
 * frame around it, and the root ConstraintLayout is stored twice, as rootView and rootLayout. As
 * in the other bindings, the first missing ID ends bind with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludedPanelBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout form;

    /**
     * Nested binding for the included content. Its views are reached through this object's fields,
     * not through lookups on this panel.
     */
    public final ProfileFormBinding includedPanelContent;

    public final ConstraintLayout buttonsLayout;

    /**
     * Holds the ConstraintLayout found under progress_layout; the ProgressBar is held separately
     * in progressBar.
     */
    public final ConstraintLayout loadingView;

    public final AppCompatImageButton closeButton;

    public final AppCompatButton okButton;

    public final AppCompatButton cancelButton;

    public final ImageView iconImage;

    public final ProgressBar progressBar;

    /**
     * bind passes the same instance here as in rootView, so both fields refer to one view.
     */
    public final ConstraintLayout rootLayout;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView captionText;

    /**
     * The fifth argument, named progressLayout, is stored as loadingView. bind passes its root
     * cast once for both the rootView and rootLayout arguments.
     */
    public IncludedPanelBinding(ConstraintLayout rootView, ConstraintLayout form,
                                ProfileFormBinding includedPanelContent, ConstraintLayout buttonsLayout,
                                ConstraintLayout progressLayout, AppCompatImageButton closeButton,
                                AppCompatButton okButton, AppCompatButton cancelButton,
                                ImageView iconImage, ProgressBar progressBar, ConstraintLayout rootLayout,
                                AppCompatTextView titleText, AppCompatTextView subtitleText,
                                AppCompatTextView captionText) {
        this.rootView = rootView;
        this.form = form;
        this.includedPanelContent = includedPanelContent;
        this.buttonsLayout = buttonsLayout;
        this.loadingView = progressLayout;
        this.closeButton = closeButton;
        this.okButton = okButton;
        this.cancelButton = cancelButton;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static IncludedPanelBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    public static IncludedPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so inflate returns the panel root, which bind then needs;
        // the parent only provides layout params.
        View root = inflater.inflate(LayoutIds.included_panel, parent, false);
        if (attachToParent) {
            // attachToParent set to true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static IncludedPanelBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.form;
            ConstraintLayout form = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (form == null) {
                break missingId;
            }

            id = ViewIds.included_panel_content;
            // Fetched as a plain View with no cast, since its expected structure is checked by the
            // nested binding.
            View includedPanelContentView = ViewBindings.findChildViewById(rootView, id);
            if (includedPanelContentView == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so anything it throws surfaces
            // before buttons_layout and the later IDs are checked.
            ProfileFormBinding includedPanelContent = ProfileFormBinding.bind(includedPanelContentView);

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

            id = ViewIds.ok_button;
            AppCompatButton okButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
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

            id = ViewIds.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root view is also exposed under its own field.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // Lookups resume after the root cast; the header text views are the last three checks.
            id = ViewIds.title_text;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.subtitle_text;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.caption_text;
            AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            // rootLayout fills both the root and rootLayout arguments, so getRoot() and rootLayout
            // return the same instance. The earlier cast throws ClassCastException if the root is
            // not a ConstraintLayout.
            return new IncludedPanelBinding(rootLayout, form, includedPanelContent, buttonsLayout,
                    progressLayout, closeButton, okButton, cancelButton, iconImage, progressBar, rootLayout,
                    titleText, subtitleText, captionText);
        }
        // For a missing included_panel_content the message names this layout's ID, not an ID
        // inside the nested content; failures inside the nested bind come from that call instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
