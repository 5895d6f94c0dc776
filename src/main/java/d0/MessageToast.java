/*
 * Builds the toast text from a message id on the calling thread, then posts the toast itself to
 * the main looper so that any thread can call show.
 */
package d0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ashopway.blazevpn.R;

/** Tells the user which notification was opened; callable from any thread. */
public final class MessageToast {
    private final Context context;

    public MessageToast(Context context) {
        this.context = context;
    }

    public void show(int messageId) {
        String text = context.getString(R.string.message_opened, messageId);
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
    }
}
