/*
 * Wraps a view tree in a binding whose final fields hold its ConstraintLayout root and eighteen
 * child views: a container, eight edit fields, a scroll view and eight text labels. Only bind is
 * offered, so the caller supplies the view tree. bind looks up each child by id in a fixed order
 * and either constructs the binding or throws a NullPointerException that names the first id it
 * could not find.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileFormBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Found under ViewIds.asisScrollView; bind looks it up after all eight edit fields.
     */
    public final NestedScrollView asisScroll;

    /**
     * This field and the other two check fields are cast to AppCompatEditText. The views under
     * profileCheckOne to profileCheckThree must therefore be edit texts, or bind throws
     * ClassCastException.
     */
    public final AppCompatEditText checkOne;

    public final AppCompatEditText checkThree;

    public final AppCompatEditText checkTwo;

    /**
     * Found under ViewIds.checkboxList. It is the first lookup, so its id is the one reported when
     * the tree contains none of these views.
     */
    public final LinearLayoutCompat checkboxList;

    public final AppCompatEditText editFive;

    public final AppCompatEditText editFour;

    public final AppCompatEditText editOne;

    public final AppCompatEditText editThree;

    public final AppCompatEditText editTwo;

    public final AppCompatTextView labelEight;

    public final AppCompatTextView labelFive;

    public final AppCompatTextView labelFour;

    public final AppCompatTextView labelOne;

    public final AppCompatTextView labelSeven;

    public final AppCompatTextView labelSix;

    public final AppCompatTextView labelThree;

    public final AppCompatTextView labelTwo;

    /**
     * Parameters follow bind's lookup order rather than the field order. Eight AppCompatEditText
     * and eight AppCompatTextView parameters are interchangeable to the compiler, so any
     * reordering here must be matched in bind's call or fields receive the wrong views. No
     * argument is checked for null.
     */
    public ProfileFormBinding(ConstraintLayout rootView, LinearLayoutCompat checkboxList,
            AppCompatEditText editOne, AppCompatEditText editTwo,
            AppCompatEditText editThree, AppCompatEditText editFour,
            AppCompatEditText editFive, AppCompatEditText checkOne,
            AppCompatEditText checkTwo, AppCompatEditText checkThree,
            NestedScrollView asisScroll, AppCompatTextView labelOne,
            AppCompatTextView labelTwo, AppCompatTextView labelThree,
            AppCompatTextView labelFour, AppCompatTextView labelFive,
            AppCompatTextView labelSix, AppCompatTextView labelSeven,
            AppCompatTextView labelEight) {
        this.rootView = rootView;
        this.asisScroll = asisScroll;
        this.checkOne = checkOne;
        this.checkThree = checkThree;
        this.checkTwo = checkTwo;
        this.checkboxList = checkboxList;
        this.editFive = editFive;
        this.editFour = editFour;
        this.editOne = editOne;
        this.editThree = editThree;
        this.editTwo = editTwo;
        this.labelEight = labelEight;
        this.labelFive = labelFive;
        this.labelFour = labelFour;
        this.labelOne = labelOne;
        this.labelSeven = labelSeven;
        this.labelSix = labelSix;
        this.labelThree = labelThree;
        this.labelTwo = labelTwo;
    }

    /**
     * Narrowing the return type to ConstraintLayout spares callers a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Accepts any View. If the tree lacks these ids, the first lookup fails and the message names
     * ViewIds.checkboxList's resource.
     */
    public static ProfileFormBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.checkboxList;
            LinearLayoutCompat checkboxList = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (checkboxList == null) {
                break missingId;
            }

            // The five edit fields are looked up one by one; each profileEdit id maps to the
            // same-numbered field.
            id = ViewIds.profileEditOne;
            AppCompatEditText editOne = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (editOne == null) {
                break missingId;
            }

            id = ViewIds.profileEditTwo;
            AppCompatEditText editTwo = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (editTwo == null) {
                break missingId;
            }

            id = ViewIds.profileEditThree;
            AppCompatEditText editThree = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (editThree == null) {
                break missingId;
            }

            id = ViewIds.profileEditFour;
            AppCompatEditText editFour = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (editFour == null) {
                break missingId;
            }

            id = ViewIds.profileEditFive;
            AppCompatEditText editFive = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (editFive == null) {
                break missingId;
            }

            // Three more edit fields, read from the profileCheck ids into checkOne, checkTwo and
            // checkThree.
            id = ViewIds.profileCheckOne;
            AppCompatEditText checkOne = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (checkOne == null) {
                break missingId;
            }

            id = ViewIds.profileCheckTwo;
            AppCompatEditText checkTwo = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (checkTwo == null) {
                break missingId;
            }

            id = ViewIds.profileCheckThree;
            AppCompatEditText checkThree = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (checkThree == null) {
                break missingId;
            }

            // Searched from rootView, not from inside checkboxList or another container, so where
            // the scroll view sits in the layout does not change the lookup.
            id = ViewIds.asisScrollView;
            NestedScrollView asisScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (asisScroll == null) {
                break missingId;
            }

            // The eight label lookups follow, with each label id mapped to the same-numbered
            // field.
            id = ViewIds.labelOne;
            AppCompatTextView labelOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = ViewIds.labelTwo;
            AppCompatTextView labelTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = ViewIds.labelThree;
            AppCompatTextView labelThree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = ViewIds.labelFour;
            AppCompatTextView labelFour = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = ViewIds.labelFive;
            AppCompatTextView labelFive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }

            id = ViewIds.labelSix;
            AppCompatTextView labelSix = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelSix == null) {
                break missingId;
            }

            id = ViewIds.labelSeven;
            AppCompatTextView labelSeven = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelSeven == null) {
                break missingId;
            }

            id = ViewIds.labelEight;
            AppCompatTextView labelEight = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelEight == null) {
                break missingId;
            }

            // rootView is cast only after all eighteen children were found, so a missing child is
            // reported ahead of a wrong root type.
            return new ProfileFormBinding((ConstraintLayout) rootView, checkboxList, editOne,
                    editTwo, editThree, editFour, editFive, checkOne, checkTwo, checkThree,
                    asisScroll, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix,
                    labelSeven, labelEight);
        }
        // Reached only when a required child view is missing; id holds its resource id.
        String missingName = rootView.getResources().getResourceName(id);
        // The message carries the full resource name of the first missing id, such as the
        // checkboxList entry when the tree is empty.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

}
