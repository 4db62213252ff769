/*
 * Binds the edit form layout's views to typed final fields. inflate builds LayoutIds.edit_form and
 * passes its root to bind, which resolves eighteen child IDs in a fixed order and hands them to
 * the constructor. Besides the header texts and the close, ok and cancel buttons, the binding
 * exposes three AppCompatEditText inputs for client name, email and phone, and three text views
 * for name, last login and creation date. The first ID that finds no view aborts bind with a
 * NullPointerException naming it, so bind never returns a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditFormBinding implements ViewBinding {
    /**
     * Outermost view. bind casts the view it receives to ConstraintLayout to fill this field.
     */
    public final ConstraintLayout rootView;

    public final ConstraintLayout form;

    public final LinearLayoutCompat formBody;

    public final ConstraintLayout buttonsLayout;

    /**
     * Holds the view found under progress_layout, a ConstraintLayout container, not the
     * ProgressBar; the ProgressBar itself is progressBar.
     */
    public final ConstraintLayout loadingView;

    public final AppCompatImageButton closeButton;

    public final AppCompatButton okButton;

    public final AppCompatButton cancelButton;

    /**
     * Editable inputs whose text callers read and write. bind checks only that the views exist,
     * never what they contain.
     */
    public final AppCompatEditText clientNameInput;

    public final AppCompatEditText clientEmailInput;

    public final AppCompatEditText clientPhoneInput;

    public final ImageView iconImage;

    public final ProgressBar progressBar;

    /**
     * Text views paired with the inputs above. bind gives them no content; whatever they show is
     * set elsewhere.
     */
    public final AppCompatTextView clientNameValue;

    public final AppCompatTextView lastLoginValue;

    public final AppCompatTextView creationDateValue;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView captionText;

    /**
     * Arguments are positional and match bind's call order. The fifth, named progressLayout, ends
     * up in the loadingView field, so callers must pass the progress container there and not the
     * ProgressBar.
     */
    public EditFormBinding(ConstraintLayout rootView, ConstraintLayout form,
                           LinearLayoutCompat formBody, ConstraintLayout buttonsLayout,
                           ConstraintLayout progressLayout, AppCompatImageButton closeButton,
                           AppCompatButton okButton, AppCompatButton cancelButton,
                           AppCompatEditText clientNameInput, AppCompatEditText clientEmailInput,
                           AppCompatEditText clientPhoneInput, ImageView iconImage, ProgressBar progressBar,
                           AppCompatTextView clientNameValue, AppCompatTextView lastLoginValue,
                           AppCompatTextView creationDateValue, AppCompatTextView titleText,
                           AppCompatTextView subtitleText, AppCompatTextView captionText) {
        this.rootView = rootView;
        this.form = form;
        this.formBody = formBody;
        this.buttonsLayout = buttonsLayout;
        // The resource ID progress_layout and the field name loadingView differ; this assignment
        // is the only link between them.
        this.loadingView = progressLayout;
        this.closeButton = closeButton;
        this.okButton = okButton;
        this.cancelButton = cancelButton;
        this.clientNameInput = clientNameInput;
        this.clientEmailInput = clientEmailInput;
        this.clientPhoneInput = clientPhoneInput;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.clientNameValue = clientNameValue;
        this.lastLoginValue = lastLoginValue;
        this.creationDateValue = creationDateValue;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EditFormBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root is left detached and without container layout
        // params; the caller attaches getRoot().
        return inflate(inflater, null, false);
    }

    public static EditFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root. The parent only
        // supplies layout params until the optional manual attach below.
        View root = inflater.inflate(LayoutIds.edit_form, parent, false);
        if (attachToParent) {
            // attachToParent set to true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditFormBinding bind(View rootView) {
        // Tracks the ID of the lookup in progress, so that after a break the error path can name
        // the missing view.
        int id;
        // Labeled block: a null lookup breaks straight to the error path, skipping every later
        // lookup and the return.
        missingId:
        {
            id = ViewIds.form;
            ConstraintLayout form = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (form == null) {
                break missingId;
            }

            id = ViewIds.form_body;
            // Cast to LinearLayoutCompat; a view of another class under form_body throws
            // ClassCastException rather than the missing-view error.
            LinearLayoutCompat formBody = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (formBody == null) {
                break missingId;
            }

            id = ViewIds.buttons_layout;
            ConstraintLayout buttonsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
                break missingId;
            }

            id = ViewIds.progress_layout;
            // Looked up as progress_layout and later stored as loadingView.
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

            id = ViewIds.client_name_input;
            // The three inputs are cast to AppCompatEditText. A view under these IDs that is not
            // that class or a subclass fails the cast.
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
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.client_name_value;
            AppCompatTextView clientNameValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (clientNameValue == null) {
                break missingId;
            }

            id = ViewIds.last_login_value;
            AppCompatTextView lastLoginValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (lastLoginValue == null) {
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

            // Reached only after all eighteen lookups succeed. Argument order must match the
            // constructor exactly, because several parameters share a type and a swap would still
            // compile.
            return new EditFormBinding((ConstraintLayout) rootView, form, formBody,
                    buttonsLayout, progressLayout, closeButton, okButton, cancelButton, clientNameInput,
                    clientEmailInput, clientPhoneInput, iconImage, progressBar, clientNameValue,
                    lastLoginValue, creationDateValue, titleText, subtitleText, captionText);
        }
        // The error message carries the resource name of the first missing ID. For example, with
        // only client_phone_input absent, id is ViewIds.client_phone_input when the null check
        // breaks. An ID that resources cannot name throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
