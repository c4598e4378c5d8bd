package app.hidechat

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The local database of hidden chats. HideChatDao reads the columns by position, so their order is
 * uid, name, logo, isHideMsg, lastMsgDateOfHide.
 */
class HideChatDbHelper(context: Context) : SQLiteOpenHelper(context, "hide_chat.sqlite", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE hide_chat (uid TEXT PRIMARY KEY,name TEXT,logo TEXT,isHideMsg TEXT,lastMsgDateOfHide TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
