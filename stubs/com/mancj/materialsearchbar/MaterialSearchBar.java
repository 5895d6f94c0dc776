package com.mancj.materialsearchbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Stand-in for the MaterialSearchBar widget, which no registry serves: a plain frame holding the
 * search text field, which the app reads as G.
 */
public class MaterialSearchBar extends FrameLayout {
    public final EditText G;

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        G = new EditText(context);
        G.setSingleLine(true);
        G.setHint(android.R.string.search_go);
        addView(G, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
