/*
 * Enumerates three frame-count levels, each holding its int (TWO gives 2, FOUR gives 4) read
 * through getCount; getAll returns a new array in declaration order on each call, and Companion
 * has no members.
 */
package face.liveness;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 프레임 수 열거형입니다.
 *
 * @property count 프레임 수
 */
public enum FrameCount {
    TWO(2),
    THREE(3),
    FOUR(4);
    private final int count;
    public static final Companion Companion = new Companion(null);
    private FrameCount(int count) {
        this.count = count;
    }
    public final int getCount() {
        return this.count;
    }
    public static final class Companion {
        public Companion() {
        }
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }


    public static final FrameCount[] getAll() {
        return new FrameCount[]{TWO, THREE, FOUR};
    }
}
