package com.ashopway.blazevpn.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.measurement.o3_2;

import app.ads.AppPrefs;
import app.ui.IntroFragment;
import host.HostActivity;

/**
 * The launcher. Until the server list has been loaded once it shows the intro; after that it goes
 * straight on to MainActivity.
 */
public final class IntroActivity extends HostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // refreshServersCoroutine clears this flag once the first load has stored the servers.
        if (!AppPrefs.getPrefs().getBoolean(o3_2.p(-259372629244876L), true)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else if (savedInstanceState == null) {
            show(new IntroFragment(), false);
        }
    }

    public void showFragment(Fragment fragment) {
        show(fragment, true);
    }
}
