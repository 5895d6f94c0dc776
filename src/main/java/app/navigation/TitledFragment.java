package app.navigation;

/** A screen that MainActivity shows: its title text in the action bar and its tag. */
public interface TitledFragment {
    String getTitle();

    int getTitleResId();
}
