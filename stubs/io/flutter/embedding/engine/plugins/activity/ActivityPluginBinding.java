// Stand-in for the Flutter engine's plug-in API: the binding that gives a plug-in its activity.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityPluginBinding {
    Activity getActivity();
}
