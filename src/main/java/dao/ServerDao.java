/*
 * Room DAO for the servers table, covering lookup by id, an id-ordered list, clearing, bulk upsert
 * and ping updates. The constructor keeps the database for getById, which runs findById as a
 * suspending call.
 */
package dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RoomDatabase;

import com.ashopway.blazevpn.data.models.Server;

import java.util.List;

import kotlin.coroutines.Continuation;

@Dao
public abstract class ServerDao {
    private final RoomDatabase db;

    public ServerDao(RoomDatabase db) {
        this.db = db;
    }

    /**
     * Returns null when no row has the id.
     */
    @Query("SELECT * FROM servers WHERE id = :id")
    public abstract Server findById(int id);

    @Query("SELECT * FROM servers ORDER BY id")
    public abstract List<Server> allServers();

    @Query("DELETE FROM servers")
    public abstract void deleteAll();

    /**
     * A server whose id already exists replaces the stored row, so re-inserting a fresh list does
     * not fail on duplicate ids.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAll(List<Server> servers);

    /**
     * Only the ping column changes; an id that matches no row changes nothing.
     */
    @Query("UPDATE servers SET ping = :ping WHERE id = :id")
    public abstract void updatePing(int id, int ping);

    /** Suspending findById: a Kotlin suspend function as Java calls it, on Room's query executor. */
    public Object getById(int id, Continuation<? super Server> continuation) {
        // false means no transaction is used. The new CancellationSignal lets cancelling the
        // coroutine abort the query.
        return CoroutinesRoom.execute(db, false, new CancellationSignal(), () -> findById(id), continuation);
    }
}
