package bindings;

import android.view.View;

/** The info panel of fragment_servers. */
public final class InfoBinding {
    public final View content;

    public InfoBinding(View content) {
        this.content = content;
    }
}
