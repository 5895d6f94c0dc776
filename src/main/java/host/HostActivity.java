package host;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ashopway.blazevpn.R;

import app.navigation.TitledFragment;

/** An activity that shows the app's screens one at a time in its fragment container. */
public abstract class HostActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        // The action bar shows the title of the screen in the container, after Back and a recreate too.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager manager, Fragment fragment) {
                if (fragment.getId() == R.id.fragment_container) {
                    int titleRes = fragment instanceof TitledFragment ? ((TitledFragment) fragment).getTitleResId() : 0;
                    setTitle(titleRes != 0 ? titleRes : R.string.app_name);
                }
            }
        }, false);
    }

    protected final void show(Fragment fragment, boolean addToBackStack) {
        String tag = fragment instanceof TitledFragment ? ((TitledFragment) fragment).getTitle() : null;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }
}
