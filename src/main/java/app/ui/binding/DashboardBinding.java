/*
 * Wraps the view tree of the LayoutIds.dashboard layout in one object whose final fields hold its
 * root ConstraintLayout and twenty-three child views, each found once by resource id. Callers can
 * call inflate, which builds the tree from the layout, adds it to a parent if asked, and then
 * hands it to bind. Callers can also call bind directly on a tree they already hold. bind looks up
 * every required child in a fixed order. It either passes all of them to the constructor or throws
 * a NullPointerException naming the first id it could not find.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DashboardBinding implements ViewBinding {
    /**
     * Holds the same view that bind received. bind casts it only at the end, so a root that is not
     * a ConstraintLayout fails with ClassCastException even when every child was found.
     */
    public final ConstraintLayout rootView;

    public final AppCompatButton actionPrimary;

    /**
     * Set from the constructor's actionProgress argument, which bind fills with the view found
     * under ViewIds.progressBar; the field name and the parameter name differ.
     */
    public final ProgressBar loadingView;

    public final AppCompatButton actionSecondary;

    public final LinearLayoutCompat dashActions;

    public final ConstraintLayout dashHeader;

    public final ConstraintLayout dashLayout;

    public final ConstraintLayout dashPanel;

    public final AppCompatTextView infoDetail;

    public final AppCompatImageView infoIcon;

    public final AppCompatTextView infoLabel;

    public final AppCompatTextView infoMetricSecondary;

    public final AppCompatTextView infoMetricValue;

    public final AppCompatTextView infoNote;

    public final AppCompatTextView infoStatusValue;

    public final AppCompatTextView infoSubtitle;

    public final AppCompatTextView infoTitle;

    public final ImageView logoImage;

    public final LinearLayoutCompat nodeColumnA;

    public final LinearLayoutCompat nodeColumnB;

    public final LinearLayoutCompat nodeColumnC;

    public final LinearLayoutCompat nodeColumnD;

    public final AppCompatImageButton settingsMenu;

    public final AppCompatTextView superTitle;

    /**
     * Parameters follow bind's lookup order, not the field declaration order. Nine of them are
     * AppCompatTextView, so swapping two of those arguments still compiles but binds the wrong
     * views. The constructor does no null checks; only bind guarantees every argument is non-null.
     */
    public DashboardBinding(ConstraintLayout rootView, ConstraintLayout dashHeader,
            LinearLayoutCompat nodeColumnA, LinearLayoutCompat nodeColumnB,
            LinearLayoutCompat nodeColumnC, LinearLayoutCompat nodeColumnD,
            ConstraintLayout dashLayout, LinearLayoutCompat dashActions,
            ConstraintLayout dashPanel, AppCompatImageButton settingsMenu,
            AppCompatButton actionPrimary, AppCompatButton actionSecondary,
            ImageView logoImage, AppCompatImageView infoIcon, ProgressBar actionProgress,
            AppCompatTextView infoTitle, AppCompatTextView infoSubtitle,
            AppCompatTextView infoLabel, AppCompatTextView infoMetricValue,
            AppCompatTextView infoMetricSecondary, AppCompatTextView infoStatusValue,
            AppCompatTextView infoDetail, AppCompatTextView infoNote,
            AppCompatTextView superTitle) {
        this.rootView = rootView;
        this.actionPrimary = actionPrimary;
        this.loadingView = actionProgress;
        this.actionSecondary = actionSecondary;
        this.dashActions = dashActions;
        this.dashHeader = dashHeader;
        this.dashLayout = dashLayout;
        this.dashPanel = dashPanel;
        this.infoDetail = infoDetail;
        this.infoIcon = infoIcon;
        this.infoLabel = infoLabel;
        this.infoMetricSecondary = infoMetricSecondary;
        this.infoMetricValue = infoMetricValue;
        this.infoNote = infoNote;
        this.infoStatusValue = infoStatusValue;
        this.infoSubtitle = infoSubtitle;
        this.infoTitle = infoTitle;
        this.logoImage = logoImage;
        this.nodeColumnA = nodeColumnA;
        this.nodeColumnB = nodeColumnB;
        this.nodeColumnC = nodeColumnC;
        this.nodeColumnD = nodeColumnD;
        this.settingsMenu = settingsMenu;
        this.superTitle = superTitle;
    }

    /**
     * The return type is narrowed to ConstraintLayout, so callers get the root without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent. The root is attached nowhere and gets no
     * layout params generated from a parent, so the caller must add getRoot() to a hierarchy
     * itself.
     */
    public static DashboardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DashboardBinding inflate(LayoutInflater inflater,
             ViewGroup parent, boolean attachToParent) {
        // Always passes false, so the inflater returns the layout's own root rather than the
        // parent. A non-null parent still supplies layout params for that root, and attaching is
        // done below so that bind receives the inflated root.
        View root = inflater.inflate(LayoutIds.dashboard, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, otherwise this call throws
            // NullPointerException after inflation has already happened.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order and stop at the first missing view, so that view's id is the
     * one reported. For example, if both nodeColumnB and infoNote are absent, the message names
     * only nodeColumnB's id. Each cast assumes the found view has the declared class, so a view of
     * another type under a matching id throws ClassCastException instead.
     */
    public static DashboardBinding bind(View rootView) {
        // Reassigned before each lookup so that, after a break, it still holds the id whose lookup
        // failed.
        int id;
        // Every break leaves this block and skips the return, falling through to the error path
        // below. A successful run exits only through the return inside the block.
        missingId: {
            id = ViewIds.dashboardHeaderLayout;
            // findChildViewById returns null when no view with this id exists under rootView, and
            // that null is the only condition that triggers a break.
            ConstraintLayout dashHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (dashHeader == null) {
                break missingId;
            }

            id = ViewIds.dashboardNodeColumnA;
            LinearLayoutCompat nodeColumnA = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (nodeColumnA == null) {
                break missingId;
            }

            id = ViewIds.dashboardNodeColumnB;
            LinearLayoutCompat nodeColumnB = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (nodeColumnB == null) {
                break missingId;
            }

            id = ViewIds.dashboardNodeColumnC;
            LinearLayoutCompat nodeColumnC = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (nodeColumnC == null) {
                break missingId;
            }

            id = ViewIds.dashboardNodeColumnD;
            LinearLayoutCompat nodeColumnD = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (nodeColumnD == null) {
                break missingId;
            }

            // The same ViewIds.mainLayout id is also looked up by the other bindings. The search
            // is scoped to this rootView, so each binding gets the view inside its own tree.
            id = ViewIds.mainLayout;
            ConstraintLayout dashLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (dashLayout == null) {
                break missingId;
            }

            id = ViewIds.dashboardActionsLayout;
            LinearLayoutCompat dashActions = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (dashActions == null) {
                break missingId;
            }

            id = ViewIds.dashboardPanelLayout;
            ConstraintLayout dashPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (dashPanel == null) {
                break missingId;
            }

            id = ViewIds.dashboardSettingsMenu;
            AppCompatImageButton settingsMenu = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (settingsMenu == null) {
                break missingId;
            }

            id = ViewIds.dashboardActionPrimary;
            AppCompatButton actionPrimary = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (actionPrimary == null) {
                break missingId;
            }

            id = ViewIds.dashboardActionSecondary;
            AppCompatButton actionSecondary = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (actionSecondary == null) {
                break missingId;
            }

            id = ViewIds.logoImage;
            ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = ViewIds.dashboardInfoIcon;
            AppCompatImageView infoIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            // The result is stored in the loadingView field via the constructor's actionProgress
            // parameter.
            id = ViewIds.progressBar;
            ProgressBar actionProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (actionProgress == null) {
                break missingId;
            }

            id = ViewIds.dashboardInfoTitle;
            AppCompatTextView infoTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (infoTitle == null) {
                break missingId;
            }

            id = ViewIds.dashboardInfoSubtitle;
            AppCompatTextView infoSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (infoSubtitle == null) {
                break missingId;
            }

            id = ViewIds.dashboardInfoLabel;
            AppCompatTextView infoLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (infoLabel == null) {
                break missingId;
            }

            id = ViewIds.dashboardInfoMetricValue;
            AppCompatTextView infoMetricValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (infoMetricValue == null) {
                break missingId;
            }

            id = ViewIds.dashboardInfoMetricSecondary;
            AppCompatTextView infoMetricSecondary = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (infoMetricSecondary == null) {
                break missingId;
            }

            id = ViewIds.dashboardInfoStatus;
            AppCompatTextView infoStatusValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (infoStatusValue == null) {
                break missingId;
            }

            id = ViewIds.dashboardInfoDetail;
            AppCompatTextView infoDetail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (infoDetail == null) {
                break missingId;
            }

            id = ViewIds.dashboardInfoNote;
            AppCompatTextView infoNote = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (infoNote == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return means all twenty-three children were
            // found.
            id = ViewIds.superTitle;
            AppCompatTextView superTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (superTitle == null) {
                break missingId;
            }

            // The cast of rootView happens only here, after all lookups, so a missing child is
            // reported before a wrong root type would be.
            return new DashboardBinding((ConstraintLayout) rootView, dashHeader, nodeColumnA,
                    nodeColumnB, nodeColumnC, nodeColumnD, dashLayout, dashActions, dashPanel,
                    settingsMenu, actionPrimary, actionSecondary, logoImage, infoIcon,
                    actionProgress, infoTitle, infoSubtitle, infoLabel, infoMetricValue,
                    infoMetricSecondary, infoStatusValue, infoDetail, infoNote, superTitle);
        }
        // Reached only when a required child view is missing; id holds its resource id.
        String missingName = rootView.getResources().getResourceName(id);
        // getResourceName yields the full package:type/entry name, so the message shows a readable
        // id rather than a bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

}
