/*
 * Binds the LayoutIds.loginForm view tree: a ConstraintLayout root and ten child views kept in
 * final fields. Callers go through inflate, which builds the tree, attaches it if asked and then
 * calls bind, or they call bind on an existing tree. bind searches for each child by id in a fixed
 * order. It either builds the binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginFormBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout loginLayout;

    public final AppCompatButton loginReturn;

    public final AppCompatButton loginSave;

    public final AppCompatEditText loginText;

    public final ImageView logoImage;

    /**
     * A plain LinearLayout, unlike the LinearLayoutCompat containers bound in DashboardBinding, so
     * the view under ViewIds.redirectLayout only has to be a LinearLayout.
     */
    public final LinearLayout redirectLayout;

    /**
     * Holds the view found under the shared ViewIds.progressBar id.
     */
    public final ProgressBar redirectProgress;

    /**
     * Filled from ViewIds.loginFooterText; this field and the next two are named differently from
     * their ids.
     */
    public final AppCompatTextView redirectText;

    /**
     * Filled from ViewIds.loginTitleText.
     */
    public final AppCompatTextView subTitle;

    /**
     * Filled from ViewIds.bodyText.
     */
    public final AppCompatTextView useText;

    /**
     * Two AppCompatButton and three AppCompatTextView parameters share types, so their order alone
     * decides which view lands in which field. That order matches the lookups in bind.
     */
    public LoginFormBinding(ConstraintLayout rootView, ConstraintLayout loginLayout,
            AppCompatButton loginReturn, AppCompatButton loginSave, AppCompatEditText loginText,
            ImageView logoImage, LinearLayout redirectLayout, ProgressBar redirectProgress,
            AppCompatTextView redirectText, AppCompatTextView subTitle, AppCompatTextView useText) {
        this.rootView = rootView;
        this.loginLayout = loginLayout;
        this.loginReturn = loginReturn;
        this.loginSave = loginSave;
        this.loginText = loginText;
        this.logoImage = logoImage;
        this.redirectLayout = redirectLayout;
        this.redirectProgress = redirectProgress;
        this.redirectText = redirectText;
        this.subTitle = subTitle;
        this.useText = useText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, leaving the root detached; the caller attaches getRoot() itself.
     */
    public static LoginFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginFormBinding inflate(LayoutInflater inflater,
             ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the login form's own root is returned and passed to bind;
        // attaching, when requested, happens below.
        View root = inflater.inflate(LayoutIds.loginForm, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first missing child ends the search, and its id is the one reported. For example, if
     * loginSave is absent, loginText and the later ids are never looked up.
     */
    public static LoginFormBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.mainLayout;
            ConstraintLayout loginLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (loginLayout == null) {
                break missingId;
            }

            id = ViewIds.loginReturn;
            AppCompatButton loginReturn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (loginReturn == null) {
                break missingId;
            }

            id = ViewIds.loginSave;
            AppCompatButton loginSave = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (loginSave == null) {
                break missingId;
            }

            id = ViewIds.loginText;
            AppCompatEditText loginText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (loginText == null) {
                break missingId;
            }

            id = ViewIds.logoImage;
            ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = ViewIds.redirectLayout;
            LinearLayout redirectLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (redirectLayout == null) {
                break missingId;
            }

            id = ViewIds.progressBar;
            ProgressBar redirectProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (redirectProgress == null) {
                break missingId;
            }

            id = ViewIds.loginFooterText;
            AppCompatTextView redirectText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (redirectText == null) {
                break missingId;
            }

            id = ViewIds.loginTitleText;
            AppCompatTextView subTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = ViewIds.bodyText;
            AppCompatTextView useText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (useText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all ten children were found.
            return new LoginFormBinding((ConstraintLayout) rootView, loginLayout, loginReturn,
                    loginSave, loginText, logoImage, redirectLayout, redirectProgress, redirectText,
                    subTitle, useText);
        }
        // Reached only when a required child view is missing; id holds its resource id.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

}
