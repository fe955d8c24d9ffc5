/*
 * Declares operations to start a foreground notification, update or cancel notifications by id,
 * and stop.
 */
package app.notification;

import android.app.Notification;

public interface ForegroundNotificationManager {

    void startForeground(
            int notificationId, int updateRetryDelayMs, Notification notification);

    void notify(int notificationId, Notification notification);

    void cancelNotification(int notificationId);

    void stop();
}
