/*
 * Fetches the server list with a single awaitResponse call. A successful response with a body is
 * inserted through serverDao, after which a boolean preference is set to false, owner.loaded is
 * set and onServersLoaded runs on the main thread. Every failure ends in onServersFailed.
 */
package app.ui

import timber.log.Timber
import app.api.ApiClient
import com.ashopway.blazevpn.data.db.AppDB
import com.google.android.gms.internal.measurement.o3_2
import app.ui.FirstLoadFragment
import app.ads.AppPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.awaitResponse

// Downloads the server list, stores it and reports success or failure on the main thread
suspend fun refreshServersCoroutine(owner: FirstLoadFragment) {
    try {
        val api = ApiClient.getApi(owner.requireContext())

        val response = api.awaitResponse()
        val servers = response.body()

        // A successful status with a null body counts as a failure, so nothing is inserted.
        val success = response.isSuccessful && servers != null
        if (success) {
            val db = AppDB.getInstance(owner.requireContext())
            val n = db.serverDao()
            // The !! cannot throw here, because success already required servers to be non-null.
            n.insertAll(servers!!)
            AppPrefs.getPrefs().edit().putBoolean(o3_2.p(-259372629244876L), false).apply()

            // loaded is set before the thread switch, so it is already true when onServersLoaded
            // runs.
            owner.loaded = true
            withContext(Dispatchers.Main) {
                onServersLoaded(owner)
            }
        } else {
            // This is thrown only to reach the catch below, so a failed response and an exception
            // from the call share one failure path.
            throw Exception("Error while loading servers list")
        }
    } catch (t: Exception) {
        val message = t.message
        Timber.e(t, message)

        withContext(Dispatchers.Main) {
            onServersFailed(owner)
        }
    }
}
