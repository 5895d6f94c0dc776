package listeners;

import android.content.Intent;
import android.view.View;

import com.ashopway.blazevpn.activities.IntroActivity;
import com.ashopway.blazevpn.activities.MainActivity;

import app.ui.FirstLoadFragment;

/**
 * The first-load button (kind 2): once the servers are loaded it goes on to MainActivity,
 * otherwise it loads them again.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final FirstLoadFragment fragment;

    public ActionClickListener(int kind, FirstLoadFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.loaded) {
            fragment.showLoading();
            return;
        }
        IntroActivity activity = fragment.activity;
        if (activity != null) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }
}
