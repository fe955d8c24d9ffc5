package app.alarm;

import androidx.work.impl.background.systemalarm.DelayMetCommandHandler;

/**
 * A {@link Runnable} which runs one of two {@link DelayMetCommandHandler} actions,
 * chosen by the given id: 0 selects the first, anything else the second.
 */
public final class DelayMetRunnable implements  Runnable{

    public final int startId;

    public final DelayMetCommandHandler handler;


    public DelayMetRunnable(
            DelayMetCommandHandler handler,
            int startId) {
        this.startId = startId;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Only startId 0 selects a. Every other value, negatives included, selects b.
        switch (startId) {
            case 0:
                DelayMetCommandHandler.a(handler);
                return;
            default:
                DelayMetCommandHandler.b(handler);
                return;
        }
    }


}
