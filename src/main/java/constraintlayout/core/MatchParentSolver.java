/*
 * Fixes the edges of a match_parent widget by adding equality constraints to the linear system and
 * recording the span on the widget. Each axis is handled separately, and only when the container
 * does not wrap its content on that axis.
 */
package constraintlayout.core;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

/**
 * Helper to constraint layout process for match_parent
 */
public abstract class MatchParentSolver {
    public static boolean[] visitedFlags = new boolean[3];

    /**
     * True when every bit of i2 is set in i: hasFlag(6, 2) gives 6 & 2 = 2, true; hasFlag(6, 1)
     * gives 0, false; an i2 of 0 is always true.
     */
    public static final boolean hasFlag(int i, int i2) {
        return (i & i2) == i2;
    }

    /**
     * Handle a widget with match_parent size as an equality constraint to its container.
     */
    public static void applyMatchParent(ConstraintWidgetContainer container, LinearSystem system, ConstraintWidget widget) {
        // An axis this method does not pin keeps -1; a pinned axis is set to 2.
        widget.mHorizontalResolution = -1;
        widget.mVerticalResolution = -1;
        if (container.mListDimensionBehaviors[0] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT && widget.mListDimensionBehaviors[0] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            int leftMargin = widget.mLeft.mMargin;
            // Width 400 with margins 8 and 16 pins left at 8 and right at 384.
            int rightEdge = container.getWidth() - widget.mRight.mMargin;
            system.createObjectVariable(widget.mLeft);
            system.createObjectVariable(widget.mRight);
            system.addEquality(widget.mLeft.getSolverVariable(), leftMargin);
            system.addEquality(widget.mRight.getSolverVariable(), rightEdge);
            widget.mHorizontalResolution = 2;
            widget.setHorizontalDimension(leftMargin, rightEdge);
        }
        if (container.mListDimensionBehaviors[1] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT && widget.mListDimensionBehaviors[1] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            int topMargin = widget.mTop.mMargin;
            int bottomEdge = container.getHeight() - widget.mBottom.mMargin;
            system.createObjectVariable(widget.mTop);
            system.createObjectVariable(widget.mBottom);
            system.addEquality(widget.mTop.getSolverVariable(), topMargin);
            system.addEquality(widget.mBottom.getSolverVariable(), bottomEdge);
            // Baseline is pinned at top margin plus baseline distance, e.g. 10 + 12 = 22.
            if (widget.getBaselineDistance() > 0 || widget.getVisibility() == ConstraintWidget.GONE) {
                system.createObjectVariable(widget.mBaseline);
                system.addEquality(widget.mBaseline.getSolverVariable(), widget.getBaselineDistance() + topMargin);
            }
            widget.mVerticalResolution = 2;
            widget.setVerticalDimension(topMargin, bottomEdge);
        }
    }

}
