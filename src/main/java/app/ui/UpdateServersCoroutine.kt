package app.ui

import app.api.ApiClient
import timber.log.Timber
import app.network.fetchServers
import app.servers.ServerData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainFragment.updateServers() {
    Timber.d("Call from refresh.onClick->viewLifecycleOwner")
    try {
        val result = ApiClient.getService(requireContext()).fetchServers()
        val servers = result.data
        // A failure is logged below and leaves the stored servers unchanged; the list shows them
        // again.
        if (!result.isSuccess() || servers == null) {
            throw Exception("Error while loading servers list")
        }

        Timber.d("Updating servers in database. Size = ${servers.size}")
        // The table is replaced wholesale.
        serverDao.value.deleteAll()
        serverDao.value.insertAll(servers)
        withContext(Dispatchers.Main) {
            updateServerList(servers)
        }

        ServerData.parseData(requireContext(), servers)

    } catch (e: Exception) {
        Timber.e(e, "updateServers error")
        // the refresh hid the list: the stored servers show again
        val stored = serverDao.value.allServers()
        withContext(Dispatchers.Main) {
            updateServerList(stored)
        }
    }
}
