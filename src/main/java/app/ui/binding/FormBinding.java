/*
 * Binds the full form layout's views to typed final fields. inflate builds LayoutIds.form, and
 * bind resolves twenty-four child IDs in a fixed order before building the binding. The binding
 * covers nested containers (body, form, header, form body and links layout), three action buttons,
 * three client inputs, a progress bar and a set of text views, some typed as plain TextView rather
 * than AppCompatTextView. Unlike the panel bindings beside it, it has no close button and no
 * progress container, and its loadingView field is the ProgressBar itself. Lookups stop at the
 * first missing ID and throw a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormBinding implements ViewBinding {
    /**
     * Outermost view. bind fills it by casting its argument, so the layout root must be a
     * ConstraintLayout.
     */
    public final ConstraintLayout rootView;

    /**
     * Looked up first in bind, so a layout missing body_layout fails before any other ID is
     * checked.
     */
    public final ConstraintLayout bodyLayout;

    public final ConstraintLayout form;

    public final ConstraintLayout headerLayout;

    public final LinearLayoutCompat formBody;

    /**
     * A LinearLayoutCompat container. bind checks only that it exists and does not look up any
     * children inside it.
     */
    public final LinearLayoutCompat formLinksLayout;

    public final ConstraintLayout buttonsLayout;

    public final AppCompatButton primaryButton;

    public final AppCompatButton secondaryButton;

    public final AppCompatButton cancelButton;

    public final AppCompatEditText clientNameInput;

    public final AppCompatEditText clientEmailInput;

    public final AppCompatEditText clientPhoneInput;

    public final ImageView iconImage;

    /**
     * Holds the ProgressBar found under progress_bar. In this binding there is no separate
     * progress container field.
     */
    public final ProgressBar loadingView;

    public final AppCompatTextView clientNameValue;

    /**
     * Plain TextView fields. bind casts these to TextView, so the layout may use any TextView
     * subclass under these IDs, while the AppCompatTextView fields need that class or a subclass.
     */
    public final TextView birthDateLabel;

    public final TextView birthDateValue;

    public final AppCompatTextView lastLoginValue;

    public final TextView termsLabel;

    public final TextView termsValue;

    public final AppCompatTextView creationDateValue;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView captionText;

    /**
     * Takes twenty-five views in a fixed positional order that bind's call mirrors. Many
     * parameters share a type, so a swapped argument still compiles but binds the wrong view. The
     * progressBar parameter is stored as loadingView.
     */
    public FormBinding(ConstraintLayout rootView, ConstraintLayout bodyLayout, ConstraintLayout form,
                       ConstraintLayout headerLayout, LinearLayoutCompat formBody, LinearLayoutCompat formLinksLayout,
                       ConstraintLayout buttonsLayout, AppCompatButton primaryButton,
                       AppCompatButton secondaryButton, AppCompatButton cancelButton,
                       AppCompatEditText clientNameInput, AppCompatEditText clientEmailInput,
                       AppCompatEditText clientPhoneInput, ImageView iconImage, ProgressBar progressBar,
                       AppCompatTextView clientNameValue, TextView birthDateLabel, TextView birthDateValue,
                       AppCompatTextView lastLoginValue, TextView termsLabel, TextView termsValue,
                       AppCompatTextView creationDateValue, AppCompatTextView titleText,
                       AppCompatTextView subtitleText, AppCompatTextView captionText) {
        this.rootView = rootView;
        this.bodyLayout = bodyLayout;
        this.form = form;
        this.headerLayout = headerLayout;
        this.formBody = formBody;
        this.formLinksLayout = formLinksLayout;
        this.buttonsLayout = buttonsLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.cancelButton = cancelButton;
        this.clientNameInput = clientNameInput;
        this.clientEmailInput = clientEmailInput;
        this.clientPhoneInput = clientPhoneInput;
        this.iconImage = iconImage;
        // The progressBar argument is stored under the name loadingView; no field here is called
        // progressBar.
        this.loadingView = progressBar;
        this.clientNameValue = clientNameValue;
        this.birthDateLabel = birthDateLabel;
        this.birthDateValue = birthDateValue;
        this.lastLoginValue = lastLoginValue;
        this.termsLabel = termsLabel;
        this.termsValue = termsValue;
        this.creationDateValue = creationDateValue;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FormBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached and without container layout params.
        return inflate(inflater, null, false);
    }

    public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the returned view is the layout root. An attach, if
        // requested, happens on the next line.
        View root = inflater.inflate(LayoutIds.form, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FormBinding bind(View rootView) {
        // Carries the ID under lookup into the error path once a break leaves the labeled block.
        int id;
        // Labeled block: each null result breaks out past the return, so the first missing ID of
        // the twenty-four is the one reported.
        missingId:
        {
            id = ViewIds.body_layout;
            ConstraintLayout bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = ViewIds.form;
            ConstraintLayout form = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (form == null) {
                break missingId;
            }

            id = ViewIds.header_layout;
            ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ViewIds.form_body;
            // formBody and formLinksLayout must be LinearLayoutCompat; any other class under these
            // IDs fails the cast with ClassCastException.
            LinearLayoutCompat formBody = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (formBody == null) {
                break missingId;
            }

            id = ViewIds.form_links_layout;
            LinearLayoutCompat formLinksLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (formLinksLayout == null) {
                break missingId;
            }

            id = ViewIds.buttons_layout;
            ConstraintLayout buttonsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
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

            id = ViewIds.client_name_input;
            AppCompatEditText clientNameInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (clientNameInput == null) {
                break missingId;
            }

            id = ViewIds.client_email_input;
            AppCompatEditText clientEmailInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (clientEmailInput == null) {
                break missingId;
            }

            id = ViewIds.client_phone_input;
            AppCompatEditText clientPhoneInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (clientPhoneInput == null) {
                break missingId;
            }

            id = ViewIds.icon_image;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.progress_bar;
            // Found under progress_bar but passed to the parameter that feeds loadingView.
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.client_name_value;
            AppCompatTextView clientNameValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (clientNameValue == null) {
                break missingId;
            }

            id = ViewIds.birth_date_label;
            // Cast to plain TextView, unlike the AppCompatTextView casts around it, so a wider
            // range of view classes passes here.
            TextView birthDateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (birthDateLabel == null) {
                break missingId;
            }

            id = ViewIds.birth_date_value;
            TextView birthDateValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (birthDateValue == null) {
                break missingId;
            }

            id = ViewIds.last_login_value;
            AppCompatTextView lastLoginValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (lastLoginValue == null) {
                break missingId;
            }

            id = ViewIds.terms_label;
            TextView termsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (termsLabel == null) {
                break missingId;
            }

            id = ViewIds.terms_value;
            TextView termsValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (termsValue == null) {
                break missingId;
            }

            id = ViewIds.creation_date_value;
            AppCompatTextView creationDateValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (creationDateValue == null) {
                break missingId;
            }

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

            // Reached only when every lookup returned a view. The root cast throws
            // ClassCastException if rootView is not a ConstraintLayout.
            return new FormBinding((ConstraintLayout) rootView, bodyLayout, form,
                    headerLayout, formBody, formLinksLayout, buttonsLayout, primaryButton,
                    secondaryButton, cancelButton, clientNameInput, clientEmailInput,
                    clientPhoneInput, iconImage, progressBar, clientNameValue, birthDateLabel,
                    birthDateValue, lastLoginValue, termsLabel, termsValue, creationDateValue,
                    titleText, subtitleText, captionText);
        }
        // Reports the first missing ID by resource name. For example, a layout lacking terms_label
        // passes the first eighteen lookups, sets id to ViewIds.terms_label, breaks, and the
        // message ends with that ID's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
