/*
 * Connects a media browser so that a media-button KeyEvent from a received broadcast intent can be
 * dispatched through a MediaControllerCompat built from the session token. In every outcome it
 * disconnects the browser and finishes the broadcast's pending result, which keeps the receiver
 * alive until then.
 */
package media.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

public final class MediaButtonConnectionCallback
        extends MediaBrowserCompat.ConnectionCallback {

    public final Context context;
    public final Intent intent;
    /**
     * Must be assigned before the browser connects, because every callback dereferences it.
     */
    public MediaBrowserCompat browser;
    public final BroadcastReceiver.PendingResult pendingResult;

    public MediaButtonConnectionCallback(BroadcastReceiver.PendingResult pendingResult, Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void onConnected() {
        MediaSessionCompat.Token token = browser.getSessionToken();
        new MediaControllerCompat(context, token)
                .dispatchMediaButtonEvent((KeyEvent)intent.getParcelableExtra("android.intent.extra.KEY_EVENT"));
        browser.disconnect();
        // Finishing after dispatch releases the asynchronous broadcast only once the event has
        // been delivered.
        pendingResult.finish();
    }

    @Override
    public final void onConnectionFailed() {
        // Failure and suspension dispatch nothing but still release the browser and the pending
        // broadcast.
        browser.disconnect();
        pendingResult.finish();
    }

    @Override
    public final void onConnectionSuspended() {
        browser.disconnect();
        pendingResult.finish();
    }
}
