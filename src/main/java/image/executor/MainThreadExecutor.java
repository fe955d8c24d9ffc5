/*
 * Executor whose mode chooses how a command runs: 0 posts it to the UI thread, 1 posts it at the
 * front of the UI queue, and any other value runs it at once on the caller's thread.
 */
package image.executor;

import com.bumptech.glide.util.Util;

import java.util.concurrent.Executor;

public final class MainThreadExecutor
implements Executor {
    public final int mode;

    public MainThreadExecutor(int n) {
        this.mode = n;
    }

    @Override
    public final void execute(Runnable command) {
        switch (this.mode) {
            default: {
                command.run();
                return;
            }
            case 1: {
                Util.postAtFrontOfQueueOnUiThread(command);
                return;
            }
            case 0:
        }
        Util.postOnUiThread(command);
    }
}
