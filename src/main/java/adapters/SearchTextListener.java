package adapters;

import android.text.TextWatcher;

/** Listens to the text of the search bar's field. */
public interface SearchTextListener extends TextWatcher {
}
