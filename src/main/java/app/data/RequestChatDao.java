/*
 * Reads and writes rows of the request_chat table created by RequestChatDbHelper, one row per pair
 * of login id and requesting user id. Every method opens its own helper and database, runs one
 * statement and closes them before returning, so nothing is shared between calls. getChat and
 * saveChat work as a pair: getChat returns a model with recordNo -1 when no row matches, and
 * saveChat inserts such a model and otherwise updates the row with the model's recordNo.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.log.DebugLog;

import kotlin.jvm.internal.Intrinsics;

public final class RequestChatDao {
    public static final RequestChatDao instance = new RequestChatDao();

    private RequestChatDao() {
    }

    /**
     * Returns the number of rows deleted. With a null id it removes every row in the table
     * regardless of canDelete; otherwise it removes only that login's rows whose canDelete is 1.
     */
    public final int deleteAllData(Context context, String strIdLogin) {
        Intrinsics.checkNotNullParameter(context, "context");
        DebugLog.log("RequestChatDao DB : deleteAllData");
        RequestChatDbHelper dbHelper = new RequestChatDbHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Intrinsics.checkNotNullExpressionValue(db, "dbHelper.writableDatabase");
        int deleteRow = 0;
        if (strIdLogin == null) {
            // An empty where clause makes SQLiteDatabase.delete omit WHERE, so every row is
            // removed.
            deleteRow = db.delete("request_chat", "", new String[0]);
        } else {
            deleteRow = db.delete("request_chat", "idLogin = ? AND canDelete = 1", new String[]{strIdLogin});
        }
        dbHelper.close();
        db.close();
        return deleteRow;
    }

    public final int deleteChat(Context context, String idLogin, String idUserRequestChat) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(idLogin, "idLogin");
        Intrinsics.checkNotNullParameter(idUserRequestChat, "idUserRequestChat");
        RequestChatDbHelper dbHelper = new RequestChatDbHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Intrinsics.checkNotNullExpressionValue(db, "dbHelper.writableDatabase");
        // Deletes every row for the pair, including rows whose canDelete is 0, and returns the
        // count.
        int deleteRow = db.delete("request_chat", "idLogin = ? AND idUserRequestChat = ?", new String[]{idLogin, idUserRequestChat});
        dbHelper.close();
        db.close();
        return deleteRow;
    }

    public final RequestChatModel getChat(Context context, String idLogin, String idUserRequestChat) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(idLogin, "idLogin");
        Intrinsics.checkNotNullParameter(idUserRequestChat, "idUserRequestChat");
        RequestChatDbHelper dbHelper = new RequestChatDbHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Intrinsics.checkNotNullExpressionValue(db, "dbHelper.readableDatabase");
        Cursor cursor = db.rawQuery("SELECT * FROM request_chat WHERE idLogin = ? AND idUserRequestChat = ?", new String[]{idLogin, idUserRequestChat});
        // Mask 127 sets all seven default bits, giving recordNo -1, empty ids, zero flags and
        // time, and canDelete 1; callers get this model back when no row matches.
        RequestChatModel model = new RequestChatModel(0, null, null, 0, 0, 0, 0, 127, null);
        if (cursor.getCount() > 0) {
            // Only the first matching row is read; indexes 0 to 6 follow the CREATE TABLE column
            // order, so SELECT * must keep that order.
            cursor.moveToFirst();
            model.setRecordNo(cursor.getInt(0));
            String string = cursor.getString(1);
            Intrinsics.checkNotNullExpressionValue(string, "cursor.getString(1)");
            model.setIdLogin(string);
            String string2 = cursor.getString(2);
            Intrinsics.checkNotNullExpressionValue(string2, "cursor.getString(2)");
            model.setIdUserRequestChat(string2);
            model.setIsRead(cursor.getInt(3));
            String string3 = cursor.getString(4);
            Intrinsics.checkNotNullExpressionValue(string3, "cursor.getString(4)");
            String valueStr = string3;
            long value = 0;
            try {
                // longTime is stored as TEXT; a value that does not parse is logged and read as 0.
                value = Long.parseLong(valueStr);
            } catch (Exception e) {
                DebugLog.log("get data from request chat db : can not convert value=" + valueStr + " to Long type error=" + e);
            }
            model.setLongTime(value);
            model.setIsAccept(cursor.getInt(5));
            model.setCanDelete(cursor.getInt(6));
        }
        dbHelper.close();
        cursor.close();
        db.close();
        return model;
    }

    public final String saveChat(Context context, RequestChatModel data) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        RequestChatDbHelper dbHelper = new RequestChatDbHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Intrinsics.checkNotNullExpressionValue(db, "dbHelper.writableDatabase");
        ContentValues contentValues = new ContentValues();
        contentValues.put("idLogin", data.getIdLogin());
        contentValues.put("idUserRequestChat", data.getIdUserRequestChat());
        contentValues.put("isRead", Integer.valueOf(data.isRead()));
        contentValues.put("longTime", String.valueOf(data.getLongTime()));
        contentValues.put("isAccept", Integer.valueOf(data.isAccept()));
        contentValues.put("canDelete", Integer.valueOf(data.getCanDelete()));
        String strReturn = "";
        // AUTOINCREMENT ids start at 1, so a negative recordNo marks an unsaved model. The new row
        // id is not written back to data, so saving the same model again inserts another row.
        if (data.getRecordNo() < 0) {
            // insert returns the new row id, or -1 if the insert failed; update returns the number
            // of rows changed.
            long commitValue = db.insert("request_chat", null, contentValues);
            DebugLog.log("insert request chat data with ContentValues=" + contentValues);
            strReturn = "onInsert=" + commitValue;
        } else {
            int commitValue2 = db.update("request_chat", contentValues, "recordNo = ?", new String[]{String.valueOf(data.getRecordNo())});
            DebugLog.log("update request chat data with ContentValues=" + contentValues);
            strReturn = "onUpdate=" + commitValue2;
        }
        dbHelper.close();
        db.close();
        return strReturn;
    }
}
