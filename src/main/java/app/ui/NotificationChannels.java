/*
 * Gathers static wrappers over the platform's notification channel, receiver registration and
 * foreground service calls. Channel factories differ only in id, name and importance. The disable
 * and enable helpers adjust a channel before it is created. The receiver helpers all register with
 * the same flag value. NotificationChannel, the flagged registerReceiver overload,
 * startForegroundService and Configuration.colorMode all require API 26, so callers must check the
 * SDK level first.
 */
package app.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;

// Channel importance: 2 = IMPORTANCE_LOW, 4 = IMPORTANCE_HIGH.
// Receiver flag 4 = Context.RECEIVER_NOT_EXPORTED.
public abstract class NotificationChannels {
  public static NotificationChannel createPersistentChannel(final String name) {
    // Importance is fixed when the channel is first created with this id; later changes to it are
    // controlled by the user, not by this code.
    return new NotificationChannel("persistent_notif", name, 2);
  }

  public static void registerReceiver(final Context context, final BroadcastReceiver receiver, final IntentFilter filter) {
    context.registerReceiver(receiver, filter, 4);
  }

  /**
   * Vibration, lights, sound and badge settings take effect only if applied before the channel is
   * passed to NotificationManager.createNotificationChannel.
   */
  public static void disableVibration(final NotificationChannel channel) {
    channel.enableVibration(false);
  }

  public static NotificationChannel createOfflineChannel() {
    return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", 2);
  }

  public static void disableBadge(final NotificationChannel channel) {
    channel.setShowBadge(false);
  }

  public static void registerAppCompatReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
    context.registerReceiver(receiver, filter, 4);
  }

  public static void ensureChannels() {
  }

  public static void registerLibraryReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
    context.registerReceiver(receiver, filter, 4);
  }

  public static void disableLights(final NotificationChannel channel) {
    channel.enableLights(false);
  }

  public static void startForegroundCompat(final Context context, final Intent intent) {
    // A service started this way must call startForeground shortly after starting, or the system
    // stops it and reports an error.
    context.startForegroundService(intent);
  }

  public static void disableSound(final NotificationChannel channel) {
    // A null sound uri with null attributes leaves the channel silent.
    channel.setSound(null, null);
  }

  public static NotificationChannel createStatusChannel(final String name) {
    return new NotificationChannel("status_notif", name, 2);
  }

  public static NotificationChannel createUserRequestChannel(final String name) {
    return new NotificationChannel("user_req_notif", name, 4);
  }

  public static void setColorMode(Configuration configuration, int mode) {
    configuration.colorMode = mode;
  }

  public static void enableVibration(final NotificationChannel channel) {
    channel.enableVibration(true);
  }

  public static NotificationChannel getOfflineChannel(final NotificationManager manager) {
    // Returns null if no channel with this id has been created yet.
    return manager.getNotificationChannel("offline_notification_channel");
  }

  public static NotificationChannel createPushChannel(final String name) {
    return new NotificationChannel("push_notif", name, 4);
  }
}
