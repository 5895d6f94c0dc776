package bindings;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Java name for the view binding lookup. */
public final class ViewBinder {
    public static <T extends View> T findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
