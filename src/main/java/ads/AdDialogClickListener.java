/*
 * Adapts a Kotlin Function0 into a dialog button listener: every click runs the action, whichever
 * dialog or button raised it.
 */
package ads;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/** A dialog button (kind 1) that runs its action. */
public final class AdDialogClickListener implements DialogInterface.OnClickListener {
    public final Function0 action;
    public final int kind;

    public AdDialogClickListener(Function0 action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        action.invoke();
    }
}
