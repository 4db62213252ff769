package constraintlayout.core;

import constraintlayout.solver.LinearSystem;

/**
 * Helper to constraint layout process for match_parent
 */
public abstract class MatchParentSolver {
    public static boolean[] visitedFlags = new boolean[3];

    /**
     * True only when every bit of i2 is also set in i, so an i2 of 0 always matches. For example,
     * hasFlag(6, 2) is true but hasFlag(6, 3) is false, because 6 & 3 is 2.
     */
    public static final boolean hasFlag(int i, int i2) {
        return (i & i2) == i2;
    }

    /**
     * Handle a widget with match_parent size as an equality constraint to its container.
     */
    public static void applyMatchParent(ConstraintLayout2 container, LinearSystem system, ConstraintWidget widget) {
        // Both axes start at -1, and only an axis pinned below is set to 2.
        widget.horizontalResolution = -1;
        widget.verticalResolution = -1;
        // A wrap-content container has no fixed width to match, so the equality is added only when
        // the container's own size is set.
        if (container.dimensionBehaviors[0] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT && widget.dimensionBehaviors[0] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            int leftMargin = widget.left.margin;
            // Right edge is the container width minus the right margin. With width 400 and margins
            // 16/8, the edges are 16 and 392.
            int containerWidth = container.getWidth() - widget.right.margin;
            widget.left.solverVariable = system.createObjectVariable(widget.left);
            widget.right.solverVariable = system.createObjectVariable(widget.right);
            system.addEquality(widget.left.solverVariable, leftMargin);
            system.addEquality(widget.right.solverVariable, containerWidth);
            widget.horizontalResolution = 2;
            widget.setHorizontalDimension(leftMargin, containerWidth);
        }
        if (container.dimensionBehaviors[1] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT && widget.dimensionBehaviors[1] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            int containerTop = widget.top.margin;
            int containerHeight = container.getHeight() - widget.bottom.margin;
            widget.top.solverVariable = system.createObjectVariable(widget.top);
            widget.bottom.solverVariable = system.createObjectVariable(widget.bottom);
            system.addEquality(widget.top.solverVariable, containerTop);
            system.addEquality(widget.bottom.solverVariable, containerHeight);
            // 8 is the GONE visibility
            if (widget.baselineDistance > 0 || widget.getVisibility() == 8) {
                widget.baseline.solverVariable = system.createObjectVariable(widget.baseline);
                system.addEquality(widget.baseline.solverVariable, widget.baselineDistance + containerTop);
            }
            widget.verticalResolution = 2;
            widget.setVerticalDimension(containerTop, containerHeight);
        }
    }

}
