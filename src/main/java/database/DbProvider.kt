package database

import android.content.Context
import androidx.room.Room
import com.ashopway.blazevpn.data.db.AppDB
import com.ashopway.blazevpn.data.models.Server
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Opens the app's database once per application and keeps the servers the main screen loaded last. */
class DbProvider {
    private var appContext: Context? = null
    private var database: AppDB? = null

    /** The servers of the last loadServers call: Auto picks among them. */
    @Volatile
    var servers: List<Server> = emptyList()
        private set

    @Synchronized
    fun getDatabase(context: Context): AppDB {
        val app = context.applicationContext
        if (database == null || appContext !== app) {
            database = Room.databaseBuilder(app, AppDB::class.java, "app.db").build()
            appContext = app
        }
        return database!!
    }

    suspend fun loadServers(context: Context): List<Server> =
        withContext(Dispatchers.IO) { getDatabase(context).serverDao().allServers() }.also { servers = it }

    companion object {
        @JvmField
        val shared = DbProvider()
    }
}
