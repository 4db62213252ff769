/*
 * Binds a settings screen layout: a ConstraintLayout root with three section layouts, three
 * LinearLayoutCompat option lists, two buttons, two images and six text views, all exposed as
 * public final fields. The inflate overloads produce the view tree and defer to bind, which
 * resolves the sixteen children one after another and constructs the binding only after the last
 * one is found. When a child is missing, bind stops at it and throws a NullPointerException
 * carrying that view's resource name, so bind never yields a binding with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class SettingsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout firstSection;

    public final ConstraintLayout secondSection;

    /**
     * The three option lists are filled in bind in the order firstOptionList, secondOptionList,
     * thirdOptionList, matching their ids one to one.
     */
    public final LinearLayoutCompat firstOptionList;

    public final LinearLayoutCompat secondOptionList;

    public final LinearLayoutCompat thirdOptionList;

    /**
     * Declared after the option lists although it is a ConstraintLayout like the other sections;
     * the constructor and bind follow this same field order, which is what keeps each argument in
     * its own field.
     */
    public final ConstraintLayout thirdSection;

    public final AppCompatButton actionButton;

    public final AppCompatButton settingsButton;

    public final ImageView iconView;

    public final ImageView settingsImage;

    /**
     * The six text fields take the ids of the same names, firstSettingText through
     * fourthSettingText, then titleText and messageText.
     */
    public final AppCompatTextView firstSettingText;

    public final AppCompatTextView secondSettingText;

    public final AppCompatTextView thirdSettingText;

    public final AppCompatTextView fourthSettingText;

    public final AppCompatTextView titleText;

    public final AppCompatTextView messageText;

    /**
     * Seventeen positional parameters, including four ConstraintLayout (root and three sections),
     * three LinearLayoutCompat and six AppCompatTextView; because same-typed arguments are
     * interchangeable to the compiler, the order used in bind must match this one exactly.
     */
    public SettingsBinding(ConstraintLayout rootView, ConstraintLayout constraintLayout,
            ConstraintLayout constraintLayout2, LinearLayoutCompat linearLayoutCompat,
            LinearLayoutCompat linearLayoutCompat2, LinearLayoutCompat linearLayoutCompat3,
            ConstraintLayout constraintLayout3, AppCompatButton appCompatButton,
            AppCompatButton appCompatButton2, ImageView imageView, ImageView imageView2,
            AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2,
            AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4,
            AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6) {
        this.rootView = rootView;
        firstSection = constraintLayout;
        secondSection = constraintLayout2;
        firstOptionList = linearLayoutCompat;
        secondOptionList = linearLayoutCompat2;
        thirdOptionList = linearLayoutCompat3;
        thirdSection = constraintLayout3;
        actionButton = appCompatButton;
        settingsButton = appCompatButton2;
        iconView = imageView;
        settingsImage = imageView2;
        firstSettingText = appCompatTextView;
        secondSettingText = appCompatTextView2;
        thirdSettingText = appCompatTextView3;
        fourthSettingText = appCompatTextView4;
        titleText = appCompatTextView5;
        messageText = appCompatTextView6;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        // Detached inflation: no parent and no attachment, so the caller places getRoot() in a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is never forwarded to the inflater; with false it returns the settings
        // layout root, which bind expects, while the parent argument is still used for layout
        // parameters, and adding to parent happens next, by hand.
        View root = inflater.inflate(LayoutIds.settings, parent, false);
        if (attachToParent) {
            // Throws when attachToParent is true and parent is null, so callers asking for
            // attachment must supply a container.
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsBinding bind(View rootView) {
        // Reassigned before each lookup; if any check fails, control skips every remaining nested
        // block and this value still names the view that was not found.
        int id;
        id = ViewIds.firstSection;
        // Order matters for the error: with both firstSection and messageText absent, only
        // firstSection is reported, since failure at the first test skips the rest.
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout != null) {
            id = ViewIds.secondSection;
            ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout2 != null) {
                id = ViewIds.firstOptionList;
                LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
                if (linearLayoutCompat != null) {
                    id = ViewIds.secondOptionList;
                    LinearLayoutCompat linearLayoutCompat2 = ViewBindings.findChildViewById(rootView, id);
                    if (linearLayoutCompat2 != null) {
                        id = ViewIds.thirdOptionList;
                        LinearLayoutCompat linearLayoutCompat3 = ViewBindings.findChildViewById(rootView, id);
                        if (linearLayoutCompat3 != null) {
                            id = ViewIds.thirdSection;
                            ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
                            if (constraintLayout3 != null) {
                                id = ViewIds.actionButton;
                                AppCompatButton appCompatButton = ViewBindings.findChildViewById(rootView, id);
                                if (appCompatButton != null) {
                                    id = ViewIds.settingsButton;
                                    AppCompatButton appCompatButton2 = ViewBindings.findChildViewById(rootView, id);
                                    if (appCompatButton2 != null) {
                                        id = ViewIds.iconView;
                                        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                                        if (imageView != null) {
                                            id = ViewIds.settingsImage;
                                            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
                                            if (imageView2 != null) {
                                                id = ViewIds.firstSettingText;
                                                AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
                                                if (appCompatTextView != null) {
                                                    id = ViewIds.secondSettingText;
                                                    AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
                                                    if (appCompatTextView2 != null) {
                                                        id = ViewIds.thirdSettingText;
                                                        AppCompatTextView appCompatTextView3 = ViewBindings.findChildViewById(rootView, id);
                                                        if (appCompatTextView3 != null) {
                                                            id = ViewIds.fourthSettingText;
                                                            AppCompatTextView appCompatTextView4 = ViewBindings.findChildViewById(rootView, id);
                                                            if (appCompatTextView4 != null) {
                                                                id = ViewIds.titleText;
                                                                AppCompatTextView appCompatTextView5 = ViewBindings.findChildViewById(rootView, id);
                                                                if (appCompatTextView5 != null) {
                                                                    id = ViewIds.messageText;
                                                                    AppCompatTextView appCompatTextView6 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (appCompatTextView6 != null) {
                                                                        // Reached only after all sixteen lookups return
                                                                        // non-null; the cast requires the root element to be
                                                                        // a ConstraintLayout and throws ClassCastException
                                                                        // otherwise.
                                                                        return new SettingsBinding((ConstraintLayout) rootView, constraintLayout, constraintLayout2, linearLayoutCompat, linearLayoutCompat2, linearLayoutCompat3, constraintLayout3, appCompatButton, appCompatButton2, imageView, imageView2, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6);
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
        // Turns the failing numeric id into its resource name for the message, so a mismatch
        // between the settings layout and this class points at the exact view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
