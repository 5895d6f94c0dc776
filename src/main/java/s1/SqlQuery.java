package s1;

import androidx.room.RoomSQLiteQuery;

/** Java name for RoomSQLiteQuery.acquire, argument count first. */
public final class SqlQuery {
    public static RoomSQLiteQuery acquire(int argCount, String sql) {
        return RoomSQLiteQuery.acquire(sql, argCount);
    }
}
