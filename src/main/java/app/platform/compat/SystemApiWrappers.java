/*
 * Thin static wrappers over Android notification, activity-option and job-scheduler calls, plus
 * two java.nio file operations. getChannel and createDefaultChannel share the "appmetrica_push"
 * channel id, so the created channel is the one that lookup later finds once it has been
 * registered with a NotificationManager. walkFileTree routes any failure through sneakyThrow,
 * which lets a checked IOException escape a method that declares none.
 */
package app.platform.compat;

import android.app.ActivityOptions;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Intent;

import java.io.IOException;
import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.util.Set;

public abstract class SystemApiWrappers {
  /**
   * @param notificationManager to get channel from
   * @return {@link NotificationChannel} with id "appmetrica_push"
   */
  public static NotificationChannel getChannel(final NotificationManager notificationManager) {
    return notificationManager.getNotificationChannel("appmetrica_push");
  }

  public static NotificationChannel createDefaultChannel() {
    // Builds the channel object only; registering it with a NotificationManager is up to the
    // caller.
    final NotificationChannel defaultChannel = new NotificationChannel(
        "appmetrica_push",
        "Default",
        NotificationManager.IMPORTANCE_LOW
    );
    return defaultChannel;
  }

  public static void setLaunchDisplayId(final ActivityOptions options, final int displayId) {
    options.setLaunchDisplayId(displayId);
  }

  public static JobWorkItem newJobWorkItem(final Intent intent) {
    return new JobWorkItem(intent);
  }

  public static void enqueueJob(final JobScheduler jobScheduler, final JobInfo jobInfo, final JobWorkItem jobWork) {
    jobScheduler.enqueue(jobInfo, jobWork);
  }

  public static void createSymlink(final Path link, final Path target, final FileAttribute<?>[] attrs)
      throws IOException
  {
    Files.createSymbolicLink(link, target, attrs);
  }

  public static void walkFileTree(
      final Path start,
      final Set<FileVisitOption> options,
      final int maxDepth,
      final FileVisitor<? super Path> visitor
  ) {
    // Every Throwable, IOException included, is rethrown unchanged rather than wrapped, so callers
    // see the original exception type.
    try {
      Files.walkFileTree(start, options, maxDepth, visitor);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    // The cast to T is erased at run time, so any Throwable passes through it. The
    // RuntimeException return type only lets callers write "throw sneakyThrow(e)"; the method
    // never returns normally.
    throw (T) thrown;
  }
}
