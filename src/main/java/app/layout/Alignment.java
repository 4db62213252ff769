/*
 * Declares five alignment values for layout placement.
 */
package app.layout;

public enum Alignment {
     // 5 different alignments
     CENTER
    ,TOP
    ,BOTTOM
    ,LEFT
    ,RIGHT
    ;

    /**
     * Builds a new array in declaration order on each call.
     */
    public static final Alignment[] all() {
         return new Alignment[] {CENTER, TOP, BOTTOM, LEFT, RIGHT};
    }
}
