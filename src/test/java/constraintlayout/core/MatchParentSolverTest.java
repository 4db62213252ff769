/*
 * Checks that MatchParentSolver adds constraints to a LinearSystem that pin a match-parent widget
 * to its container, less the widget's margins, once the system is minimized. For the 400x300
 * container, the left margin 16 gives left 16, and the right margin 8 gives right 400 - 8 = 392,
 * so the width is 376. The top margin 4 gives top 4, and the bottom margin 2 gives bottom 300 - 2
 * = 298, so the height is 294.
 */
package constraintlayout.core;

import static org.junit.Assert.assertEquals;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

import org.junit.Test;

public class MatchParentSolverTest {

    @Test
    public void matchParentWidgetIsPinnedToTheContainerLessItsMargins() throws Exception {
        ConstraintWidgetContainer container = new ConstraintWidgetContainer(0, 0, 400, 300);
        ConstraintWidget widget = new ConstraintWidget(10, 10);
        container.add(widget);
        widget.setHorizontalDimensionBehaviour(DimensionBehaviour.MATCH_PARENT);
        widget.setVerticalDimensionBehaviour(DimensionBehaviour.MATCH_PARENT);
        widget.mLeft.mMargin = 16;
        widget.mRight.mMargin = 8;
        widget.mTop.mMargin = 4;
        widget.mBottom.mMargin = 2;
        LinearSystem system = new LinearSystem();
        // The solver only adds constraints; minimize is what computes the values read back below.
        MatchParentSolver.applyMatchParent(container, system, widget);
        system.minimize();
        assertEquals(16, system.getObjectVariableValue(widget.mLeft));
        assertEquals(392, system.getObjectVariableValue(widget.mRight));
        assertEquals(4, system.getObjectVariableValue(widget.mTop));
        assertEquals(298, system.getObjectVariableValue(widget.mBottom));
        assertEquals(376, widget.getWidth());
        assertEquals(294, widget.getHeight());
    }
}
