/*
 * Reads every stored server on the calling coroutine's dispatcher, then hands them to the list on
 * the main thread.
 */
package app.ui

import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainFragment.loadServers() {
    Timber.d("Called from viewLifecycleOwner")
    val servers = serverDao.value.allServers()
    withContext(Dispatchers.Main) {
        updateServerList(servers)
    }
}
