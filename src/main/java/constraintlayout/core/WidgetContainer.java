/*
 * Base for helper widgets that hold child widgets, measure them through a BasicMeasure.Measurer
 * and track padding and a wrap size. measureChild uses a cached strategy, while
 * measureMatchChildren asks the parent container each time; both write into one shared Measure
 * object and copy its results onto the child. The setters store raw padding, and resolvePadding
 * later turns start and end padding into the two resolved values by text direction. Subclasses
 * supply placement through layoutChildren.
 */
package constraintlayout.core;

import java.util.HashSet;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.widgets.Guideline;
import androidx.constraintlayout.core.widgets.HelperWidget;
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure;

/**
 * Base of widgets that measure and lay out the widgets they hold
 */
public abstract class WidgetContainer extends HelperWidget {
    /**
     * Cached once found; after the first lookup, measureChild keeps using it even if the parent or
     * its measurer changes.
     */
    public BasicMeasure.Measurer measureStrategy = null;
    /**
     * One Measure reused by every call of both measuring methods, so its fields hold the inputs
     * and results of the most recent measurement only.
     */
    public BasicMeasure.Measure measurer = new BasicMeasure.Measure();
    public boolean childrenValid = false;
    public int wrapWidth = 0;
    public int wrapHeight = 0;
    public int paddingLeft = 0;
    public int paddingTop = 0;
    public int paddingRight = 0;
    public int paddingBottom = 0;
    public int paddingEnd = 0;
    public int paddingStart = 0;
    public int resolvedHorizontalPadding = 0;
    public int resolvedVerticalPadding = 0;

    public abstract void layoutChildren(int defaultWidth, int defaultHeight, int defaultNewWidth, int defaultNewHeight);

    public int getResolvedVerticalPadding() {
        return this.resolvedVerticalPadding;
    }

    public int getPaddingLeft() {
        return this.paddingLeft;
    }

    /**
     * Measures one child with the given behaviours and sizes, then copies its size and baseline
     * back. This needs a preset measureStrategy or a ConstraintWidgetContainer parent with a
     * measurer; without either the child is left as it was.
     */
    public void measureChild(ConstraintWidget child, ConstraintWidget.DimensionBehaviour horizontalBehavior, int horizontalDimension, ConstraintWidget.DimensionBehaviour verticalBehavior, int verticalDimension) {
        // The parent is cast to ConstraintWidgetContainer, so a parent of any other type makes
        // this throw a ClassCastException.
        if (this.measureStrategy == null && getParent() != null) {
            this.measureStrategy = ((ConstraintWidgetContainer) getParent()).getMeasurer();
        }
        if (this.measureStrategy == null) {
            return;
        }
        // Every input field is overwritten before the call because the same object still carries
        // the previous child's values.
        BasicMeasure.Measure measure = this.measurer;
        measure.horizontalBehavior = horizontalBehavior;
        measure.verticalBehavior = verticalBehavior;
        measure.horizontalDimension = horizontalDimension;
        measure.verticalDimension = verticalDimension;
        BasicMeasure.Measurer measurer2 = this.measureStrategy;
        measurer2.measure(child, measure);
        child.setWidth(this.measurer.measuredWidth);
        child.setHeight(this.measurer.measuredHeight);
        child.setHasBaseline(this.measurer.measuredHasBaseline);
        child.setBaselineDistance(this.measurer.measuredBaseline);
    }

    /**
     * Uses the parent's current measurer rather than the cached measureStrategy; returns false
     * without touching any child when there is no parent or it has no measurer, and true
     * otherwise. Guidelines and null slots are passed over.
     */
    public boolean measureMatchChildren() {
        BasicMeasure.Measurer currentMeasurer = this.mParent != null ? ((ConstraintWidgetContainer) this.mParent).getMeasurer() : null;
        if (currentMeasurer == null) {
            return false;
        }
        for (int i = 0; i < this.mWidgetsCount; i++) {
            ConstraintWidget widget = this.mWidgets[i];
            if (widget != null && !(widget instanceof Guideline)) {
                ConstraintWidget.DimensionBehaviour horizontalBehavior = widget.getDimensionBehaviour(0);
                ConstraintWidget.DimensionBehaviour verticalBehavior = widget.getDimensionBehaviour(1);
                // Skip widgets whose both dimensions are match-constraint without a default of 1
                if (horizontalBehavior != ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT || widget.mMatchConstraintDefaultWidth == 1 || verticalBehavior != ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT || widget.mMatchConstraintDefaultHeight == 1) {
                    // A match-constraint axis is measured as wrap-content, with the widget's
                    // current width or height as the dimension; e.g. MATCH_CONSTRAINT by FIXED
                    // asks for WRAP_CONTENT horizontally and keeps FIXED vertically.
                    if (horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                        horizontalBehavior = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
                    }
                    if (verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                        verticalBehavior = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
                    }

                    this.measurer.horizontalBehavior = horizontalBehavior;
                    this.measurer.verticalBehavior = verticalBehavior;
                    this.measurer.horizontalDimension = widget.getWidth();
                    this.measurer.verticalDimension = widget.getHeight();
                    currentMeasurer.measure(widget, this.measurer);
                    widget.setWidth(this.measurer.measuredWidth);
                    widget.setHeight(this.measurer.measuredHeight);
                    // Unlike measureChild, this leaves the widget's has-baseline flag as it was.
                    widget.setBaselineDistance(this.measurer.measuredBaseline);
                }
            }
        }
        return true;
    }

    public boolean isChildrenValid() {
        return this.childrenValid;
    }

    public void setChildrenValid(boolean newChildrenValid) {
        this.childrenValid = newChildrenValid;
    }

    public void setWrapSize(int newWidth, int newHeight) {
        this.wrapWidth = newWidth;
        this.wrapHeight = newHeight;
    }

    /**
     * Sets all six raw padding values but leaves both resolved paddings unchanged.
     */
    public void setPadding(int padding) {
        this.paddingBottom = padding;
        this.paddingTop = padding;
        this.paddingEnd = padding;
        this.paddingStart = padding;
        this.paddingRight = padding;
        this.paddingLeft = padding;
    }

    public void setPaddingTop(int padding) {
        this.paddingTop = padding;
    }

    public void setPaddingStart(int padding) {
        this.paddingStart = padding;
    }

    /**
     * Besides the resolved horizontal value this overwrites paddingRight; setVerticalPadding
     * likewise overwrites paddingBottom.
     */
    public void setHorizontalPadding(int padding) {
        this.resolvedHorizontalPadding = padding;
        this.paddingRight = padding;
    }

    public void setVerticalPadding(int padding) {
        this.resolvedVerticalPadding = padding;
        this.paddingBottom = padding;
    }

    /**
     * Writes the same value to both resolved paddings as well as to paddingEnd.
     */
    public void setPaddingEnd(int padding) {
        this.paddingEnd = padding;
        this.resolvedHorizontalPadding = padding;
        this.resolvedVerticalPadding = padding;
    }

    public void setPaddingLeft(int padding) {
        this.paddingLeft = padding;
    }

    public void onLayoutChanged(ConstraintWidgetContainer constraintLayout) {
        invalidateChildren();
    }

    /**
     * Does nothing unless start or end padding is positive. With start 4 and end 10, left-to-right
     * gives horizontal 10 and vertical 4, and right-to-left gives horizontal 4 and vertical 10.
     */
    public void resolvePadding(boolean isRtl) {
        if (this.paddingEnd > 0 || this.paddingStart > 0) {
            if (isRtl) {
                this.resolvedHorizontalPadding = this.paddingStart;
                this.resolvedVerticalPadding = this.paddingEnd;
                return;
            }
            this.resolvedHorizontalPadding = this.paddingEnd;
            this.resolvedVerticalPadding = this.paddingStart;
        }
    }

    /**
     * Flags every non-null child for remeasuring; onLayoutChanged calls this, so any layout change
     * of the container forces all children to be measured again.
     */
    public void invalidateChildren() {
        for (int i = 0; i < this.mWidgetsCount; i++) {
            ConstraintWidget widget = this.mWidgets[i];
            if (widget != null) {
                widget.setMeasureRequested(true);
            }
        }
    }

    /**
     * Scans only the first mWidgetsCount slots and returns true at the first held widget found in
     * the set.
     */
    public boolean containsChild(HashSet<ConstraintWidget> set) {
        for (int i = 0; i < this.mWidgetsCount; i++) {
            if (set.contains(this.mWidgets[i])) {
                return true;
            }
        }
        return false;
    }

    public int getWrapHeight() {
        return this.wrapHeight;
    }

    public int getWrapWidth() {
        return this.wrapWidth;
    }

    public int getPaddingTop() {
        return this.paddingTop;
    }

    public int getResolvedHorizontalPadding() {
        return this.resolvedHorizontalPadding;
    }
}
