package com.ashopway.blazevpn;

import android.widget.TextView;


import com.ashopway.blazevpn.activities.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        IntroActivity a = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertNotNull(a.findViewById(R.id.continueToApp));
        System.out.println("TEXT " + ((TextView) a.findViewById(R.id.app_info)).getText());
    }
}
