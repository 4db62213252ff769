/*
 * Three view distances; all() returns them in a new array.
 */
package app.layout;

public enum ViewDistance {
     FAR
    ,CLOSE
    ,STANDARD
    ;

    public static final ViewDistance[] all() {
         return new ViewDistance[] {FAR, CLOSE, STANDARD};
    }
}
