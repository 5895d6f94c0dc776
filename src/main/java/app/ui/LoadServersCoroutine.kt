package app.ui

import app.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainFragment.loadServers() {
    Logger.debug("Called from viewLifecycleOwner")
    val servers = serverDao.value.allServers()
    // Only the list update runs on the main thread.
    withContext(Dispatchers.Main) {
        updateServerList(servers)
    }
}
