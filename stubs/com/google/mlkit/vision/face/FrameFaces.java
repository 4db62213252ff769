// Part of the ML Kit face-detection stand-in: what each camera frame shows. Whoever makes a frame
// (the camera stand-in) registers the faces its picture shows; the detector reads them back.
package com.google.mlkit.vision.face;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class FrameFaces {
    private static final Map<Object, List<Face>> FACES = Collections.synchronizedMap(new WeakHashMap<>());

    private FrameFaces() {
    }

    public static void register(Object image, Face... faces) {
        FACES.put(image, Arrays.asList(faces));
    }

    public static List<Face> of(Object image) {
        List<Face> faces = FACES.get(image);
        return faces != null ? faces : Collections.emptyList();
    }
}
