/*
 * Changes the app language at runtime by setting the JVM default locale, updating the
 * configuration of both the activity's and the application's resources, and then recreating the
 * activity.
 */
package com.ashopway.blazevpn.helpers;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/** Applies the language chosen in the settings to the app's resources. */
public final class LocaleHolder {
    public void setLocale(Activity activity, Locale locale) {
        Locale.setDefault(locale);
        // Both resource objects are updated so that strings loaded through either context follow
        // the new locale; each one gets a modified copy of its configuration.
        for (Resources resources : new Resources[]{activity.getResources(), activity.getApplicationContext().getResources()}) {
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        // Recreation rebuilds views that are already inflated so they reload their texts in the
        // new locale.
        activity.recreate();
    }
}
