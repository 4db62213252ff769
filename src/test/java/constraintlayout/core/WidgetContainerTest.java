/*
 * Checks WidgetContainer.measureChild with a child widget whose container sits in a
 * ConstraintWidgetContainer. The parent has no measurer at first, so the 10x20 child keeps its
 * size. After a measurer is set that reports width 120 and gives back the vertical dimension it
 * was handed, the same call resizes the child to 120 by the fixed 50.
 */
package constraintlayout.core;

import static org.junit.Assert.assertEquals;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure;

import org.junit.Test;

public class WidgetContainerTest {

    /**
     * The timeout makes a measure call that never returns fail the test instead of hanging it.
     */
    @Test(timeout = 5000)
    public void measureChildUsesTheParentsMeasurerAndLeavesTheChildWithoutOne() {
        ConstraintWidgetContainer parent = new ConstraintWidgetContainer(0, 0, 400, 300);
        // layoutChildren is left empty, so only measureChild's own work takes part in the test.
        WidgetContainer container = new WidgetContainer() {
            @Override
            public void layoutChildren(int defaultWidth, int defaultHeight, int defaultNewWidth, int defaultNewHeight) {
            }
        };
        parent.add(container);
        ConstraintWidget child = new ConstraintWidget(10, 20);
        // The parent has no measurer yet: the child keeps its size.
        container.measureChild(child, DimensionBehaviour.WRAP_CONTENT, 0, DimensionBehaviour.FIXED, 50);
        assertEquals(10, child.getWidth());
        assertEquals(20, child.getHeight());

        parent.setMeasurer(new BasicMeasure.Measurer() {
            @Override
            public void measure(ConstraintWidget widget, BasicMeasure.Measure measure) {
                measure.measuredWidth = 120;
                // Returning the vertical dimension it was given shows the FIXED value 50 reaching
                // the measurer.
                measure.measuredHeight = measure.verticalDimension;
            }

            @Override
            public void didMeasures() {
            }
        });
        container.measureChild(child, DimensionBehaviour.WRAP_CONTENT, 0, DimensionBehaviour.FIXED, 50);
        assertEquals(120, child.getWidth());
        assertEquals(50, child.getHeight());
    }
}
