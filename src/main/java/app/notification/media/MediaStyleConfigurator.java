/*
 * NotificationCompat style that delegates to the platform Notification.MediaStyle. apply builds a
 * MediaStyle, copies in the optional compact-action indices and session token, and installs it on
 * the underlying builder. Both content-view hooks return null.
 */
package app.notification.media;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.RemoteViews;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;

public class MediaStyleConfigurator extends NotificationCompat.Style {
    /**
     * Indices into the notification's actions to show in the collapsed view; null keeps the
     * platform default.
     */
    public int[] compactActionIndices = null;

    /**
     * Read only when apply runs, so it must be set before the notification is built.
     */
    public MediaSessionCompat.Token mediaSessionToken;

    // The platform MediaStyle builds the notification views itself.
    @Override
    public RemoteViews makeContentView(NotificationBuilderWithBuilderAccessor builder) {
        return null;
    }

    @Override
    public RemoteViews makeBigContentView(NotificationBuilderWithBuilderAccessor builder) {
        return null;
    }

    @Override
    public void apply(NotificationBuilderWithBuilderAccessor builder) {
        // Works on the wrapped platform Notification.Builder, so the platform style replaces
        // whatever the compat layer would render.
        builder.getBuilder().setStyle(configureStyle(new Notification.MediaStyle()));
    }

    public Notification.MediaStyle configureStyle(Notification.MediaStyle style) {
        if (this.compactActionIndices != null) {
            style.setShowActionsInCompactView(this.compactActionIndices);
        }

        if (this.mediaSessionToken != null) {
            // The compat token wraps a platform token, which is cast back so the platform style
            // can link the session.
            style.setMediaSession((MediaSession.Token) this.mediaSessionToken.getToken());
        }
        return style;
    }
}
