/*
 * Opens the request_chat SQLite file at schema version 2 and creates its single table on first
 * open.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RequestChatDbHelper extends SQLiteOpenHelper {
    public static final DbHelperCompanion Companion = new DbHelperCompanion(null);
    private final Context context;
    /**
     * The column order here fixes the cursor indexes that RequestChatDao.getChat reads by
     * position.
     */
    private final String createTableSql = "CREATE TABLE request_chat (recordNo INTEGER PRIMARY KEY AUTOINCREMENT,idLogin TEXT,idUserRequestChat TEXT,isRead INTEGER,longTime TEXT,isAccept INTEGER,canDelete INTEGER)";

    public RequestChatDbHelper(Context context) {
        super(context, "callplay_request_chat.sqlite", (SQLiteDatabase.CursorFactory) null, 2);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the database file does not exist yet; a failure to create the
        // table is swallowed.
        if (db != null) {
            try {
                db.execSQL(this.createTableSql);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Does nothing on a version change, so an existing file keeps whatever table it already has.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static final class DbHelperCompanion {
        private DbHelperCompanion() {
        }

        public DbHelperCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
