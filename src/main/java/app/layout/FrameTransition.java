/*
 * Two frame transitions; all() returns both in a new array.
 */
package app.layout;

public enum FrameTransition {
     FrameOut
    ,ToMoreFace
    ;

    public static final FrameTransition[] all() {
         return new FrameTransition[] {FrameOut, ToMoreFace};
    }
}
