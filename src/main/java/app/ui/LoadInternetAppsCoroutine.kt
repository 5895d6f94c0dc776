/*
 * Builds the app list for AllowedAppsFragment. It reads every installed package from the package
 * manager, keeps the ones that request INTERNET, sorts them with AppComparator and then switches
 * off the entries whose package is in AppPrefs' excluded set. The finished list goes to
 * loadAppsContinuation on the main thread, but only while the fragment is still added.
 */
package app.ui

import android.text.TextUtils
import com.ashopway.blazevpn.activities.MainActivity
import com.ashopway.blazevpn.data.models.Application
import app.ui.AllowedAppsFragment
import app.ui.AppComparator
import app.ads.AppPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Collections

// Collects the installed apps (other than this one) that request the INTERNET permission,
// marks the excluded ones as inactive and shows the list on the main thread
suspend fun loadInternetAppsCoroutine(owner: AllowedAppsFragment) {
    // The cast is nullable, so a fragment with no activity gives a null package manager and an
    // empty list rather than a crash.
    val activity = owner.activity as MainActivity?
    val packageManager = activity?.packageManager
    val applications = ArrayList<Application>()
    if (packageManager != null) {
        val flags = 4096
        val installedPackages = packageManager.getInstalledPackages(flags)
        for (pack in installedPackages) {
            if (pack.packageName != "com.ashopway.blazevpn") {
                val permissions = pack.requestedPermissions
                    .takeUnless { it == null } ?: continue
                val hasInternetPermission = permissions.any {
                    TextUtils.equals(it, "android.permission.INTERNET")
                }
                if (hasInternetPermission) {
                    val applicationLabel = packageManager.getApplicationLabel(pack.applicationInfo)
                    val appName = applicationLabel.toString()
                    val icon = packageManager.getApplicationIcon(pack.applicationInfo)
                    val packageName = pack.packageName
                    val application = Application(appName, packageName, icon)
                    applications.add(application)
                }
            }
        }
        // Sorting is skipped for zero or one entries, since their order cannot change.
        if (applications.size > 1) {
            val appComparator = AppComparator()
            Collections.sort(applications, appComparator)
        }

        val appPrefs = AppPrefs
        val excludedPackages = appPrefs.getExcludedPackages()
        // An empty exclusion set leaves every entry's active flag as the Application constructor
        // set it.
        if (excludedPackages.isNotEmpty()) {
            for (application in applications) {
                if (excludedPackages.contains(application.packageName)) {
                    application.active = false
                }
            }
        }
    }
    val n = owner.activity
    // The activity and isAdded are checked again after the scan because the fragment may have been
    // detached while it ran. If it was, the list is dropped and nothing is shown.
    if (n != null && owner.isAdded) {
        withContext(Dispatchers.Main) {
            loadAppsContinuation(owner, applications)
        }
    }
}
