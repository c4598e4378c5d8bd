/*
 * Reads and writes rows of the hide_chat SQLite table, keyed by uid, and maps each row to a
 * HideChatRecord. Every method opens its own HideChatDbHelper, runs one query or change, and
 * closes the helper, cursor and database before it returns, so no connection stays open between
 * calls. Columns are read by position, so the table must keep the order uid, name, logo,
 * isHideMsg, lastMsgDateOfHide.
 */
package app.hidechat

import android.content.ContentValues
import android.content.Context

object HideChatDao {

    /**
     * Looks up one record by uid and never returns null. If several rows share the uid, only the
     * first row the cursor returns is used. If no row matches, a blank record is built instead.
     */
    fun getHideChat(context: Context, id: String): HideChatRecord {
        var hideChatRecord: HideChatRecord
        val hideChatDbHelper = HideChatDbHelper(context)
        val readableDatabase = hideChatDbHelper.readableDatabase
        val rawQuery = readableDatabase.rawQuery(
            "SELECT * FROM hide_chat WHERE uid = ?",
            arrayOf(id)
        )
        if (rawQuery.count > 0) {
            rawQuery.moveToFirst()
            val hideChatRecord2 = HideChatRecord()
            hideChatRecord2.uid = rawQuery.getString(0)
            hideChatRecord2.name = rawQuery.getString(1)
            hideChatRecord2.logo = rawQuery.getString(2)
            hideChatRecord2.isHideMsg = rawQuery.getString(3)
            hideChatRecord2.lastMsgDateOfHide = rawQuery.getString(4)
            hideChatRecord = hideChatRecord2
            hideChatDbHelper.close()
            rawQuery.close()
            readableDatabase.close()
        } else {
            hideChatDbHelper.close()
            rawQuery.close()
            readableDatabase.close()
            // No stored entry: return a default record that is not hidden
            HideChatRecord().let {
                hideChatRecord = it
                it.uid = ""
                it.name = ""
                it.logo = ""
                it.isHideMsg = "false"
                it.lastMsgDateOfHide = ""
            }
        }
        return hideChatRecord
    }

    /**
     * Returns every stored row as a record, or an empty list when the table is empty. The query
     * has no placeholders, so it is given an empty argument array.
     */
    fun getAllHideChats(context: Context): List<HideChatRecord> {
        val arrayList = ArrayList<HideChatRecord>()
        val hideChatDbHelper = HideChatDbHelper(context)
        val readableDatabase = hideChatDbHelper.readableDatabase

        val arrayList2 = ArrayList<String>()
        val rawQuery = readableDatabase.rawQuery(
            "SELECT * FROM hide_chat",
            arrayList2.toTypedArray()
        )
        // The count is checked before moveToFirst because the do-while body reads a row before it
        // advances, which would fail on an empty cursor.
        if (rawQuery.count > 0) {
            rawQuery.moveToFirst()
            do {
                val hideChatRecord = HideChatRecord()
                hideChatRecord.uid = rawQuery.getString(0)
                hideChatRecord.name = rawQuery.getString(1)
                hideChatRecord.logo = rawQuery.getString(2)
                hideChatRecord.isHideMsg = rawQuery.getString(3)
                hideChatRecord.lastMsgDateOfHide = rawQuery.getString(4)
                arrayList.add(hideChatRecord)
            } while (rawQuery.moveToNext())
        }
        rawQuery.close()
        hideChatDbHelper.close()
        readableDatabase.close()
        return arrayList
    }


    /**
     * Saves as an upsert on uid: the lookup decides between update and insert. Saving the same uid
     * twice replaces the stored values instead of adding a second row.
     */
    fun saveHideChat(context: Context, userMsgInfo: HideChatRecord) {
        val hideChatDbHelper = HideChatDbHelper(context)
        val writableDatabase = hideChatDbHelper.writableDatabase
        val rawQuery = writableDatabase.rawQuery(
            "SELECT * FROM hide_chat WHERE uid = ?",
            arrayOf(userMsgInfo.uid)
        )
        rawQuery.moveToFirst()

        val contentValues = ContentValues()
        contentValues.put("uid", userMsgInfo.uid)
        contentValues.put("name", userMsgInfo.name)
        contentValues.put("logo", userMsgInfo.logo)
        contentValues.put("isHideMsg", userMsgInfo.isHideMsg)
        contentValues.put("lastMsgDateOfHide", userMsgInfo.lastMsgDateOfHide)
        if (rawQuery.count > 0) {
            writableDatabase.update(
                "hide_chat",
                contentValues,
                "uid = ? ",
                arrayOf(userMsgInfo.uid)
            )
        } else {
            writableDatabase.insert("hide_chat", null, contentValues)
        }
        rawQuery.close()
        hideChatDbHelper.close()
        writableDatabase.close()
    }

    /**
     * Deletes all rows with the given uid and returns how many were removed, or 0 when none
     * matched.
     */
    fun deleteHideChat(context: Context, id: String): Int {
        val hideChatDbHelper = HideChatDbHelper(context)
        val writableDatabase = hideChatDbHelper.writableDatabase
        val delete = writableDatabase.delete(
            "hide_chat",
            "uid = ?",
            arrayOf(id)
        )
        hideChatDbHelper.close()
        writableDatabase.close()
        return delete
    }
}
