/*
 * Static helpers for registering receivers and starting foreground services. registerReceiver
 * either guards a not-exported receiver with a package-scoped permission or forwards the call with
 * only bit 1 of flags kept.
 */
package app.compat;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.core.content.ContextCompat;

public abstract class ReceiverCompat {
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter intentFilter, String permission, Handler handler, int flags) {
        // Flag 4 without a permission: guard the receiver with the app's own not-exported permission.
        if ((flags & 4) != 0 && permission == null) {
            // The permission name is the package name plus a fixed suffix, e.g.
            // com.example.app.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION.
            String notExportedPermission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            // 0 is PackageManager.PERMISSION_GRANTED; if the app does not hold the permission,
            // registration fails at once with a RuntimeException.
            if (ContextCompat.checkSelfPermission(context, notExportedPermission) != 0) {
                throw new RuntimeException("Permission " + notExportedPermission + " is required by your application to receive broadcasts, please add it to your manifest");
            }
            return context.registerReceiver(receiver, intentFilter, notExportedPermission, handler);
        }
        // Only bit 1 of flags reaches the platform call, so flag 4 combined with an explicit
        // permission is dropped here.
        return context.registerReceiver(receiver, intentFilter, permission, handler, flags & 1);
    }

    public static ComponentName startForegroundService(Context context, Intent intent) {
        return context.startForegroundService(intent);
    }
}
