/*
 * Stores and reads rows of PlayPlayBean.DataPlayPlay in the playplayModel table through Room's
 * runtime helpers. The constructor builds one insertion adapter and four shared update or delete
 * statements, all tied to the same RoomDatabase. Every write runs inside its own database
 * transaction and hands the borrowed statement back in a finally block, so a failed write rolls
 * back and the statement can still be reused. findByVid maps the first matching row back into a
 * DataPlayPlay column by column. The INSERT column list, the bind indexes and the constructor
 * argument order in findByVid must stay in step, and one DataJsonConverter turns the list-valued
 * data field into JSON text and back.
 */
package app.playdao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.live.handsomecall.bean.PlayPlayBean;

import java.util.Collections;
import java.util.List;

import converters.DataJsonConverter;

/**
 * Every member below is built once in the constructor against the database passed in and reused on
 * later calls, so an instance only works with that one RoomDatabase.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayPlayDaoImpl implements PlayPlayDao {
    // The database supplies transactions, query execution and statement compilation for every
    // method here; each adapter and shared statement is created against this same instance.
    private final RoomDatabase db;

    // Holds the compiled INSERT for a DataPlayPlay. insert() delegates to it, and its bind method
    // fills the 59 placeholders from the entity's getters.
    private final EntityInsertionAdapter<PlayPlayBean.DataPlayPlay> insertionAdapter;

    // Borrowed through acquire() and returned through release() in deleteAll; while one caller
    // holds the compiled statement, Room's SharedSQLiteStatement compiles a fresh one for any
    // other caller instead of sharing it.
    private final SharedSQLiteStatement deleteAllStatement;

    // Shared statement that sets video_like_state on matching rows. It is borrowed and returned by
    // updateVideoLikeState.
    private final SharedSQLiteStatement updateVideoLikeStatement;

    // Shared statement that sets isFollow for rows with a given useridx_owner, built the same way
    // as the other update statements.
    private final SharedSQLiteStatement updateFollowStatement;

    // Shared statement that writes is_unlock for rows chosen by useridx_owner. It is borrowed and
    // returned by updateUnlockState.
    private final SharedSQLiteStatement updateUnlockStatement;

    // One converter serves both directions: bind turns the entity's data list into text for column
    // 57, and findByVid turns that text back into a list, so both sides must agree on its JSON
    // format.
    private final DataJsonConverter converter = new DataJsonConverter();

    // Only wires objects together and runs no SQL itself. Each createQuery below is asked for its
    // text when Room first needs to compile that statement.
    public PlayPlayDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<PlayPlayBean.DataPlayPlay>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR ABORT makes a constraint clash, such as a duplicate key, abort this
                // statement with an exception instead of replacing the row. There are 59 columns:
                // 58 plain placeholders, then nullif(?, 0) for id, which stores NULL when the
                // bound id is 0 and the value unchanged otherwise (id 0 gives NULL, id 7 gives 7).
                return "INSERT OR ABORT INTO `playplayModel` (`useridx_owner`,`user_uid_owner`,`ref_account_owner`,`vid`,`path_video_full`,`vdo_mobile`,`path_ss_img_mobile`,`path_cover_img_mobile`,`ui_sub_type`,`path_ss_img`,`path_cover_img`,`video_duration`,`video_title`,`video_caption`,`video_des`,`use_coins`,`people_view_num`,`cnt_view_num`,`cnt_like`,`cnt_favorite`,`is_buy`,`video_mobile`,`video_like_state`,`video_favorite_state`,`is_unlock`,`order_number`,`user_id`,`user_name`,`user_logo`,`isFollow`,`room_id`,`room_type`,`type_lock`,`live_order_num`,`speak_language`,`state`,`user_describe`,`user_country`,`is_vip`,`is_vip_show`,`is_vip_rank`,`vip_rank`,`vip_rank_special`,`vip_rank_show`,`rating_star`,`ccuid_now`,`topic_live`,`public_flv`,`vip_rank_image`,`public_m3u8`,`url_api_live`,`url_socket_live`,`is_pk_live`,`is_vj`,`isPositionVisible`,`isPlayOnPosition`,`data`,`user_uid`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PlayPlayBean.DataPlayPlay entity) {
                // Positions 1 to 22 are all text columns that use the same pattern: NULL when the
                // getter returns null, otherwise the string as is.
                if (entity.getUseridx_owner() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getUseridx_owner());
                }
                if (entity.getUser_uid_owner() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getUser_uid_owner());
                }
                if (entity.getRef_account_owner() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getRef_account_owner());
                }
                if (entity.getVid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getVid());
                }
                if (entity.getPath_video_full() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getPath_video_full());
                }
                if (entity.getVdo_mobile() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getVdo_mobile());
                }
                if (entity.getPath_ss_img_mobile() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getPath_ss_img_mobile());
                }
                if (entity.getPath_cover_img_mobile() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getPath_cover_img_mobile());
                }
                if (entity.getUi_sub_type() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, entity.getUi_sub_type());
                }
                if (entity.getPath_ss_img() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, entity.getPath_ss_img());
                }
                if (entity.getPath_cover_img() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, entity.getPath_cover_img());
                }
                if (entity.getVideo_duration() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, entity.getVideo_duration());
                }
                if (entity.getVideo_title() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, entity.getVideo_title());
                }
                if (entity.getVideo_caption() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, entity.getVideo_caption());
                }
                if (entity.getVideo_des() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, entity.getVideo_des());
                }
                if (entity.getUse_coins() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, entity.getUse_coins());
                }
                if (entity.getPeople_view_num() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, entity.getPeople_view_num());
                }
                if (entity.getCnt_view_num() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, entity.getCnt_view_num());
                }
                if (entity.getCnt_like() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, entity.getCnt_like());
                }
                if (entity.getCnt_favorite() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, entity.getCnt_favorite());
                }
                // The getter for is_buy is named is_buy() rather than getIs_buy(), but it is still
                // a string bound like the other text columns.
                if (entity.is_buy() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, entity.is_buy());
                }
                if (entity.getVideo_mobile() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, entity.getVideo_mobile());
                }
                // The like and favorite states are primitive ints with no null branch, so they are
                // always written as integers; 0 is stored as 0, not as NULL.
                stmt.bindLong(23, entity.getVideo_like_state());
                stmt.bindLong(24, entity.getVideo_favorite_state());
                // From here on the text pattern resumes for positions 25 to 54. is_unlock and
                // isFollow are strings, so their stored values are whatever text the entity holds,
                // not 0 or 1.
                if (entity.is_unlock() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, entity.is_unlock());
                }
                if (entity.getOrder_number() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, entity.getOrder_number());
                }
                if (entity.getUser_id() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, entity.getUser_id());
                }
                if (entity.getUser_name() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, entity.getUser_name());
                }
                if (entity.getUser_logo() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, entity.getUser_logo());
                }
                // isFollow() returns a nullable string here, and position 30 is the isFollow
                // column that updateFollowStatement also writes.
                if (entity.isFollow() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, entity.isFollow());
                }
                if (entity.getRoom_id() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, entity.getRoom_id());
                }
                if (entity.getRoom_type() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, entity.getRoom_type());
                }
                if (entity.getType_lock() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, entity.getType_lock());
                }
                if (entity.getLive_order_num() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, entity.getLive_order_num());
                }
                if (entity.getSpeak_language() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, entity.getSpeak_language());
                }
                if (entity.getState() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, entity.getState());
                }
                if (entity.getUser_describe() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, entity.getUser_describe());
                }
                if (entity.getUser_country() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, entity.getUser_country());
                }
                // The three VIP flags at positions 39 to 41 are strings as well, bound as text or
                // NULL.
                if (entity.is_vip() == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, entity.is_vip());
                }
                if (entity.is_vip_show() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, entity.is_vip_show());
                }
                if (entity.is_vip_rank() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, entity.is_vip_rank());
                }
                if (entity.getVip_rank() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, entity.getVip_rank());
                }
                if (entity.getVip_rank_special() == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, entity.getVip_rank_special());
                }
                if (entity.getVip_rank_show() == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, entity.getVip_rank_show());
                }
                if (entity.getRating_star() == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindString(45, entity.getRating_star());
                }
                if (entity.getCcuid_now() == null) {
                    stmt.bindNull(46);
                } else {
                    stmt.bindString(46, entity.getCcuid_now());
                }
                if (entity.getTopic_live() == null) {
                    stmt.bindNull(47);
                } else {
                    stmt.bindString(47, entity.getTopic_live());
                }
                if (entity.getPublic_flv() == null) {
                    stmt.bindNull(48);
                } else {
                    stmt.bindString(48, entity.getPublic_flv());
                }
                if (entity.getVip_rank_image() == null) {
                    stmt.bindNull(49);
                } else {
                    stmt.bindString(49, entity.getVip_rank_image());
                }
                if (entity.getPublic_m3u8() == null) {
                    stmt.bindNull(50);
                } else {
                    stmt.bindString(50, entity.getPublic_m3u8());
                }
                if (entity.getUrl_api_live() == null) {
                    stmt.bindNull(51);
                } else {
                    stmt.bindString(51, entity.getUrl_api_live());
                }
                if (entity.getUrl_socket_live() == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindString(52, entity.getUrl_socket_live());
                }
                // is_pk_live and is_vj, at positions 53 and 54, are the last text columns before
                // the two Boolean columns.
                if (entity.is_pk_live() == null) {
                    stmt.bindNull(53);
                } else {
                    stmt.bindString(53, entity.is_pk_live());
                }
                if (entity.is_vj() == null) {
                    stmt.bindNull(54);
                } else {
                    stmt.bindString(54, entity.is_vj());
                }
                // Boolean columns keep three states: true is stored as 1, false as 0 and null as
                // NULL, so findByVid can tell an unset value from false.
                final Integer _tmp;
                if (entity.isPositionVisible() == null) {
                    _tmp = null;
                } else {
                    _tmp = entity.isPositionVisible() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(55);
                } else {
                    stmt.bindLong(55, _tmp);
                }
                // Same three-state mapping for isPlayOnPosition at position 56; for example,
                // Boolean.FALSE binds 0 and null binds NULL.
                final Integer _tmp_1;
                if (entity.isPlayOnPosition() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = entity.isPlayOnPosition() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(56);
                } else {
                    stmt.bindLong(56, _tmp_1);
                }
                // The data list is serialized by the shared converter before binding; when the
                // converter yields null, the column gets NULL.
                final String _tmp_2 = converter.toJson(entity.getData());
                if (_tmp_2 == null) {
                    stmt.bindNull(57);
                } else {
                    stmt.bindString(57, _tmp_2);
                }
                // user_uid is placed at position 58, after data, matching its late spot in the
                // column list.
                if (entity.getUser_uid() == null) {
                    stmt.bindNull(58);
                } else {
                    stmt.bindString(58, entity.getUser_uid());
                }
                // id is bound as a long at position 59, the nullif placeholder, so an entity whose
                // id is 0 is written with a NULL id.
                stmt.bindLong(59, entity.getId());
            }
        };
        // Has no WHERE clause, so running it removes every row in playplayModel.
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM playplayModel";
                return _query;
            }
        };
        // Placeholder 1 is the new like state and placeholder 2 selects rows by useridx_owner.
        // Every row with that owner is changed, which may be several rows or none.
        this.updateVideoLikeStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE playplayModel SET video_like_state=? WHERE useridx_owner=?";
                return _query;
            }
        };
        // Placeholder 1 is the new isFollow value and placeholder 2 the useridx_owner to match;
        // like the other updates it can touch many rows.
        this.updateFollowStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE playplayModel SET isFollow=? WHERE useridx_owner=?";
                return _query;
            }
        };
        // Placeholder 1 receives the value for is_unlock and placeholder 2 the useridx_owner
        // compared in the WHERE clause.
        this.updateUnlockStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE playplayModel SET is_unlock=? WHERE useridx_owner=?";
                return _query;
            }
        };
    }

    // The adapter runs in its own transaction. setTransactionSuccessful is reached only if the
    // insert did not throw, and endTransaction in finally commits in that case or rolls back
    // otherwise. Any exception, such as a constraint abort, still reaches the caller.
    @Override
    public void insert(final PlayPlayBean.DataPlayPlay data) {
        // Room throws here if the call is made inside a suspending transaction, where this
        // blocking API must not be used.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(data);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public PlayPlayBean.DataPlayPlay findByVid(final String vid) {
        // Selects every column of rows whose vid equals the single argument.
        final String _sql = "SELECT * FROM  playplayModel WHERE vid =?";
        // Takes a query object from Room's pool sized for one argument. It must go back through
        // release() in the finally block below, or the pool stops reusing it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null vid is bound as NULL, and in SQL "vid = NULL" never matches, so a null argument
        // always yields a null result.
        if (vid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, vid);
        }
        this.db.assertNotSuspendingTransaction();
        // Runs the query on the calling thread with no cancellation signal; the cursor must be
        // closed by this method, which the finally block does.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws when a column is missing, so a table lacking any of
            // these 59 columns fails here rather than returning a partly filled object.
            final int _cursorIndexOfUseridxOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "useridx_owner");
            final int _cursorIndexOfUserUidOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "user_uid_owner");
            final int _cursorIndexOfRefAccountOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_account_owner");
            final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
            final int _cursorIndexOfPathVideoFull = CursorUtil.getColumnIndexOrThrow(_cursor, "path_video_full");
            final int _cursorIndexOfVdoMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "vdo_mobile");
            final int _cursorIndexOfPathSsImgMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "path_ss_img_mobile");
            final int _cursorIndexOfPathCoverImgMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "path_cover_img_mobile");
            final int _cursorIndexOfUiSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "ui_sub_type");
            final int _cursorIndexOfPathSsImg = CursorUtil.getColumnIndexOrThrow(_cursor, "path_ss_img");
            final int _cursorIndexOfPathCoverImg = CursorUtil.getColumnIndexOrThrow(_cursor, "path_cover_img");
            final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "video_duration");
            final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
            final int _cursorIndexOfVideoCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "video_caption");
            final int _cursorIndexOfVideoDes = CursorUtil.getColumnIndexOrThrow(_cursor, "video_des");
            final int _cursorIndexOfUseCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "use_coins");
            final int _cursorIndexOfPeopleViewNum = CursorUtil.getColumnIndexOrThrow(_cursor, "people_view_num");
            final int _cursorIndexOfCntViewNum = CursorUtil.getColumnIndexOrThrow(_cursor, "cnt_view_num");
            final int _cursorIndexOfCntLike = CursorUtil.getColumnIndexOrThrow(_cursor, "cnt_like");
            final int _cursorIndexOfCntFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "cnt_favorite");
            final int _cursorIndexOfIsBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "is_buy");
            final int _cursorIndexOfVideoMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "video_mobile");
            final int _cursorIndexOfVideoLikeState = CursorUtil.getColumnIndexOrThrow(_cursor, "video_like_state");
            final int _cursorIndexOfVideoFavoriteState = CursorUtil.getColumnIndexOrThrow(_cursor, "video_favorite_state");
            final int _cursorIndexOfIsUnlock = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlock");
            final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "order_number");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
            final int _cursorIndexOfUserLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "user_logo");
            final int _cursorIndexOfIsFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollow");
            final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
            final int _cursorIndexOfRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "room_type");
            final int _cursorIndexOfTypeLock = CursorUtil.getColumnIndexOrThrow(_cursor, "type_lock");
            final int _cursorIndexOfLiveOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "live_order_num");
            final int _cursorIndexOfSpeakLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "speak_language");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfUserDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "user_describe");
            final int _cursorIndexOfUserCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "user_country");
            final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip");
            final int _cursorIndexOfIsVipShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_show");
            final int _cursorIndexOfIsVipRank = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip_rank");
            final int _cursorIndexOfVipRank = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_rank");
            final int _cursorIndexOfVipRankSpecial = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_rank_special");
            final int _cursorIndexOfVipRankShow = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_rank_show");
            final int _cursorIndexOfRatingStar = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_star");
            final int _cursorIndexOfCcuidNow = CursorUtil.getColumnIndexOrThrow(_cursor, "ccuid_now");
            final int _cursorIndexOfTopicLive = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_live");
            final int _cursorIndexOfPublicFlv = CursorUtil.getColumnIndexOrThrow(_cursor, "public_flv");
            final int _cursorIndexOfVipRankImage = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_rank_image");
            final int _cursorIndexOfPublicM3u8 = CursorUtil.getColumnIndexOrThrow(_cursor, "public_m3u8");
            final int _cursorIndexOfUrlApiLive = CursorUtil.getColumnIndexOrThrow(_cursor, "url_api_live");
            final int _cursorIndexOfUrlSocketLive = CursorUtil.getColumnIndexOrThrow(_cursor, "url_socket_live");
            final int _cursorIndexOfIsPkLive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pk_live");
            final int _cursorIndexOfIsVj = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vj");
            final int _cursorIndexOfIsPositionVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isPositionVisible");
            final int _cursorIndexOfIsPlayOnPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayOnPosition");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfUserUid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_uid");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Stays null unless a row is found; this null is what callers receive for "no match".
            final PlayPlayBean.DataPlayPlay _result;
            // moveToFirst returns false on an empty result, which gives null. With no ORDER BY,
            // when several rows share the vid only the first one SQLite returns is mapped and the
            // rest are ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpUseridx_owner;
                // Each text column is checked with isNull before getString so SQL NULL maps to
                // Java null, the reverse of bindNull in the adapter.
                if (_cursor.isNull(_cursorIndexOfUseridxOwner)) {
                    _tmpUseridx_owner = null;
                } else {
                    _tmpUseridx_owner = _cursor.getString(_cursorIndexOfUseridxOwner);
                }
                final String _tmpUser_uid_owner;
                if (_cursor.isNull(_cursorIndexOfUserUidOwner)) {
                    _tmpUser_uid_owner = null;
                } else {
                    _tmpUser_uid_owner = _cursor.getString(_cursorIndexOfUserUidOwner);
                }
                final String _tmpRef_account_owner;
                if (_cursor.isNull(_cursorIndexOfRefAccountOwner)) {
                    _tmpRef_account_owner = null;
                } else {
                    _tmpRef_account_owner = _cursor.getString(_cursorIndexOfRefAccountOwner);
                }
                final String _tmpVid;
                if (_cursor.isNull(_cursorIndexOfVid)) {
                    _tmpVid = null;
                } else {
                    _tmpVid = _cursor.getString(_cursorIndexOfVid);
                }
                final String _tmpPath_video_full;
                if (_cursor.isNull(_cursorIndexOfPathVideoFull)) {
                    _tmpPath_video_full = null;
                } else {
                    _tmpPath_video_full = _cursor.getString(_cursorIndexOfPathVideoFull);
                }
                final String _tmpVdo_mobile;
                if (_cursor.isNull(_cursorIndexOfVdoMobile)) {
                    _tmpVdo_mobile = null;
                } else {
                    _tmpVdo_mobile = _cursor.getString(_cursorIndexOfVdoMobile);
                }
                final String _tmpPath_ss_img_mobile;
                if (_cursor.isNull(_cursorIndexOfPathSsImgMobile)) {
                    _tmpPath_ss_img_mobile = null;
                } else {
                    _tmpPath_ss_img_mobile = _cursor.getString(_cursorIndexOfPathSsImgMobile);
                }
                final String _tmpPath_cover_img_mobile;
                if (_cursor.isNull(_cursorIndexOfPathCoverImgMobile)) {
                    _tmpPath_cover_img_mobile = null;
                } else {
                    _tmpPath_cover_img_mobile = _cursor.getString(_cursorIndexOfPathCoverImgMobile);
                }
                final String _tmpUi_sub_type;
                if (_cursor.isNull(_cursorIndexOfUiSubType)) {
                    _tmpUi_sub_type = null;
                } else {
                    _tmpUi_sub_type = _cursor.getString(_cursorIndexOfUiSubType);
                }
                final String _tmpPath_ss_img;
                if (_cursor.isNull(_cursorIndexOfPathSsImg)) {
                    _tmpPath_ss_img = null;
                } else {
                    _tmpPath_ss_img = _cursor.getString(_cursorIndexOfPathSsImg);
                }
                final String _tmpPath_cover_img;
                if (_cursor.isNull(_cursorIndexOfPathCoverImg)) {
                    _tmpPath_cover_img = null;
                } else {
                    _tmpPath_cover_img = _cursor.getString(_cursorIndexOfPathCoverImg);
                }
                final String _tmpVideo_duration;
                if (_cursor.isNull(_cursorIndexOfVideoDuration)) {
                    _tmpVideo_duration = null;
                } else {
                    _tmpVideo_duration = _cursor.getString(_cursorIndexOfVideoDuration);
                }
                final String _tmpVideo_title;
                if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
                    _tmpVideo_title = null;
                } else {
                    _tmpVideo_title = _cursor.getString(_cursorIndexOfVideoTitle);
                }
                final String _tmpVideo_caption;
                if (_cursor.isNull(_cursorIndexOfVideoCaption)) {
                    _tmpVideo_caption = null;
                } else {
                    _tmpVideo_caption = _cursor.getString(_cursorIndexOfVideoCaption);
                }
                final String _tmpVideo_des;
                if (_cursor.isNull(_cursorIndexOfVideoDes)) {
                    _tmpVideo_des = null;
                } else {
                    _tmpVideo_des = _cursor.getString(_cursorIndexOfVideoDes);
                }
                final String _tmpUse_coins;
                if (_cursor.isNull(_cursorIndexOfUseCoins)) {
                    _tmpUse_coins = null;
                } else {
                    _tmpUse_coins = _cursor.getString(_cursorIndexOfUseCoins);
                }
                final String _tmpPeople_view_num;
                if (_cursor.isNull(_cursorIndexOfPeopleViewNum)) {
                    _tmpPeople_view_num = null;
                } else {
                    _tmpPeople_view_num = _cursor.getString(_cursorIndexOfPeopleViewNum);
                }
                final String _tmpCnt_view_num;
                if (_cursor.isNull(_cursorIndexOfCntViewNum)) {
                    _tmpCnt_view_num = null;
                } else {
                    _tmpCnt_view_num = _cursor.getString(_cursorIndexOfCntViewNum);
                }
                final String _tmpCnt_like;
                if (_cursor.isNull(_cursorIndexOfCntLike)) {
                    _tmpCnt_like = null;
                } else {
                    _tmpCnt_like = _cursor.getString(_cursorIndexOfCntLike);
                }
                final String _tmpCnt_favorite;
                if (_cursor.isNull(_cursorIndexOfCntFavorite)) {
                    _tmpCnt_favorite = null;
                } else {
                    _tmpCnt_favorite = _cursor.getString(_cursorIndexOfCntFavorite);
                }
                final String _tmpIs_buy;
                if (_cursor.isNull(_cursorIndexOfIsBuy)) {
                    _tmpIs_buy = null;
                } else {
                    _tmpIs_buy = _cursor.getString(_cursorIndexOfIsBuy);
                }
                final String _tmpVideo_mobile;
                if (_cursor.isNull(_cursorIndexOfVideoMobile)) {
                    _tmpVideo_mobile = null;
                } else {
                    _tmpVideo_mobile = _cursor.getString(_cursorIndexOfVideoMobile);
                }
                // The two state columns are read with getInt and no null check, matching the
                // adapter, which always writes them as integers.
                final int _tmpVideo_like_state;
                _tmpVideo_like_state = _cursor.getInt(_cursorIndexOfVideoLikeState);
                final int _tmpVideo_favorite_state;
                _tmpVideo_favorite_state = _cursor.getInt(_cursorIndexOfVideoFavoriteState);
                final String _tmpIs_unlock;
                if (_cursor.isNull(_cursorIndexOfIsUnlock)) {
                    _tmpIs_unlock = null;
                } else {
                    _tmpIs_unlock = _cursor.getString(_cursorIndexOfIsUnlock);
                }
                final String _tmpOrder_number;
                if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
                    _tmpOrder_number = null;
                } else {
                    _tmpOrder_number = _cursor.getString(_cursorIndexOfOrderNumber);
                }
                final String _tmpUser_id;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUser_id = null;
                } else {
                    _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpUser_name;
                if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _tmpUser_name = null;
                } else {
                    _tmpUser_name = _cursor.getString(_cursorIndexOfUserName);
                }
                final String _tmpUser_logo;
                if (_cursor.isNull(_cursorIndexOfUserLogo)) {
                    _tmpUser_logo = null;
                } else {
                    _tmpUser_logo = _cursor.getString(_cursorIndexOfUserLogo);
                }
                final String _tmpIsFollow;
                if (_cursor.isNull(_cursorIndexOfIsFollow)) {
                    _tmpIsFollow = null;
                } else {
                    _tmpIsFollow = _cursor.getString(_cursorIndexOfIsFollow);
                }
                final String _tmpRoom_id;
                if (_cursor.isNull(_cursorIndexOfRoomId)) {
                    _tmpRoom_id = null;
                } else {
                    _tmpRoom_id = _cursor.getString(_cursorIndexOfRoomId);
                }
                final String _tmpRoom_type;
                if (_cursor.isNull(_cursorIndexOfRoomType)) {
                    _tmpRoom_type = null;
                } else {
                    _tmpRoom_type = _cursor.getString(_cursorIndexOfRoomType);
                }
                final String _tmpType_lock;
                if (_cursor.isNull(_cursorIndexOfTypeLock)) {
                    _tmpType_lock = null;
                } else {
                    _tmpType_lock = _cursor.getString(_cursorIndexOfTypeLock);
                }
                final String _tmpLive_order_num;
                if (_cursor.isNull(_cursorIndexOfLiveOrderNum)) {
                    _tmpLive_order_num = null;
                } else {
                    _tmpLive_order_num = _cursor.getString(_cursorIndexOfLiveOrderNum);
                }
                final String _tmpSpeak_language;
                if (_cursor.isNull(_cursorIndexOfSpeakLanguage)) {
                    _tmpSpeak_language = null;
                } else {
                    _tmpSpeak_language = _cursor.getString(_cursorIndexOfSpeakLanguage);
                }
                final String _tmpState;
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _tmpState = null;
                } else {
                    _tmpState = _cursor.getString(_cursorIndexOfState);
                }
                final String _tmpUser_describe;
                if (_cursor.isNull(_cursorIndexOfUserDescribe)) {
                    _tmpUser_describe = null;
                } else {
                    _tmpUser_describe = _cursor.getString(_cursorIndexOfUserDescribe);
                }
                final String _tmpUser_country;
                if (_cursor.isNull(_cursorIndexOfUserCountry)) {
                    _tmpUser_country = null;
                } else {
                    _tmpUser_country = _cursor.getString(_cursorIndexOfUserCountry);
                }
                final String _tmpIs_vip;
                if (_cursor.isNull(_cursorIndexOfIsVip)) {
                    _tmpIs_vip = null;
                } else {
                    _tmpIs_vip = _cursor.getString(_cursorIndexOfIsVip);
                }
                final String _tmpIs_vip_show;
                if (_cursor.isNull(_cursorIndexOfIsVipShow)) {
                    _tmpIs_vip_show = null;
                } else {
                    _tmpIs_vip_show = _cursor.getString(_cursorIndexOfIsVipShow);
                }
                final String _tmpIs_vip_rank;
                if (_cursor.isNull(_cursorIndexOfIsVipRank)) {
                    _tmpIs_vip_rank = null;
                } else {
                    _tmpIs_vip_rank = _cursor.getString(_cursorIndexOfIsVipRank);
                }
                final String _tmpVip_rank;
                if (_cursor.isNull(_cursorIndexOfVipRank)) {
                    _tmpVip_rank = null;
                } else {
                    _tmpVip_rank = _cursor.getString(_cursorIndexOfVipRank);
                }
                final String _tmpVip_rank_special;
                if (_cursor.isNull(_cursorIndexOfVipRankSpecial)) {
                    _tmpVip_rank_special = null;
                } else {
                    _tmpVip_rank_special = _cursor.getString(_cursorIndexOfVipRankSpecial);
                }
                final String _tmpVip_rank_show;
                if (_cursor.isNull(_cursorIndexOfVipRankShow)) {
                    _tmpVip_rank_show = null;
                } else {
                    _tmpVip_rank_show = _cursor.getString(_cursorIndexOfVipRankShow);
                }
                final String _tmpRating_star;
                if (_cursor.isNull(_cursorIndexOfRatingStar)) {
                    _tmpRating_star = null;
                } else {
                    _tmpRating_star = _cursor.getString(_cursorIndexOfRatingStar);
                }
                final String _tmpCcuid_now;
                if (_cursor.isNull(_cursorIndexOfCcuidNow)) {
                    _tmpCcuid_now = null;
                } else {
                    _tmpCcuid_now = _cursor.getString(_cursorIndexOfCcuidNow);
                }
                final String _tmpTopic_live;
                if (_cursor.isNull(_cursorIndexOfTopicLive)) {
                    _tmpTopic_live = null;
                } else {
                    _tmpTopic_live = _cursor.getString(_cursorIndexOfTopicLive);
                }
                final String _tmpPublic_flv;
                if (_cursor.isNull(_cursorIndexOfPublicFlv)) {
                    _tmpPublic_flv = null;
                } else {
                    _tmpPublic_flv = _cursor.getString(_cursorIndexOfPublicFlv);
                }
                final String _tmpVip_rank_image;
                if (_cursor.isNull(_cursorIndexOfVipRankImage)) {
                    _tmpVip_rank_image = null;
                } else {
                    _tmpVip_rank_image = _cursor.getString(_cursorIndexOfVipRankImage);
                }
                final String _tmpPublic_m3u8;
                if (_cursor.isNull(_cursorIndexOfPublicM3u8)) {
                    _tmpPublic_m3u8 = null;
                } else {
                    _tmpPublic_m3u8 = _cursor.getString(_cursorIndexOfPublicM3u8);
                }
                final String _tmpUrl_api_live;
                if (_cursor.isNull(_cursorIndexOfUrlApiLive)) {
                    _tmpUrl_api_live = null;
                } else {
                    _tmpUrl_api_live = _cursor.getString(_cursorIndexOfUrlApiLive);
                }
                final String _tmpUrl_socket_live;
                if (_cursor.isNull(_cursorIndexOfUrlSocketLive)) {
                    _tmpUrl_socket_live = null;
                } else {
                    _tmpUrl_socket_live = _cursor.getString(_cursorIndexOfUrlSocketLive);
                }
                final String _tmpIs_pk_live;
                if (_cursor.isNull(_cursorIndexOfIsPkLive)) {
                    _tmpIs_pk_live = null;
                } else {
                    _tmpIs_pk_live = _cursor.getString(_cursorIndexOfIsPkLive);
                }
                final String _tmpIs_vj;
                if (_cursor.isNull(_cursorIndexOfIsVj)) {
                    _tmpIs_vj = null;
                } else {
                    _tmpIs_vj = _cursor.getString(_cursorIndexOfIsVj);
                }
                // Reverses the Boolean encoding: NULL gives null, 0 gives false, and any other
                // number gives true, so 1 and also a stray 5 both read as true.
                final Boolean _tmpIsPositionVisible;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsPositionVisible)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfIsPositionVisible);
                }
                if (_tmp == null) {
                    _tmpIsPositionVisible = null;
                } else {
                    _tmpIsPositionVisible = _tmp != 0;
                }
                // Same decoding for isPlayOnPosition; for example, stored 0 becomes Boolean.FALSE
                // and stored NULL stays null.
                final Boolean _tmpIsPlayOnPosition;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsPlayOnPosition)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsPlayOnPosition);
                }
                if (_tmp_1 == null) {
                    _tmpIsPlayOnPosition = null;
                } else {
                    _tmpIsPlayOnPosition = _tmp_1 != 0;
                }
                // The JSON text is read as nullable and handed to converter.fromJson even when it
                // is null, so the converter decides what a missing data value becomes.
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfData);
                }
                final List<PlayPlayBean.DataPlayPlay.DataData> _tmpData = converter.fromJson(_tmp_2);
                final String _tmpUser_uid;
                if (_cursor.isNull(_cursorIndexOfUserUid)) {
                    _tmpUser_uid = null;
                } else {
                    _tmpUser_uid = _cursor.getString(_cursorIndexOfUserUid);
                }
                // id is read with getInt, whereas the adapter binds it with bindLong.
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                // Arguments follow the DataPlayPlay constructor's parameter order, which matches
                // the column order in the INSERT. Swapping two neighbouring string arguments would
                // still compile but would silently put values in the wrong fields.
                _result = new PlayPlayBean.DataPlayPlay(_tmpUseridx_owner, _tmpUser_uid_owner, _tmpRef_account_owner, _tmpVid, _tmpPath_video_full, _tmpVdo_mobile, _tmpPath_ss_img_mobile, _tmpPath_cover_img_mobile, _tmpUi_sub_type, _tmpPath_ss_img, _tmpPath_cover_img, _tmpVideo_duration, _tmpVideo_title, _tmpVideo_caption, _tmpVideo_des, _tmpUse_coins, _tmpPeople_view_num, _tmpCnt_view_num, _tmpCnt_like, _tmpCnt_favorite, _tmpIs_buy, _tmpVideo_mobile, _tmpVideo_like_state, _tmpVideo_favorite_state, _tmpIs_unlock, _tmpOrder_number, _tmpUser_id, _tmpUser_name, _tmpUser_logo, _tmpIsFollow, _tmpRoom_id, _tmpRoom_type, _tmpType_lock, _tmpLive_order_num, _tmpSpeak_language, _tmpState, _tmpUser_describe, _tmpUser_country, _tmpIs_vip, _tmpIs_vip_show, _tmpIs_vip_rank, _tmpVip_rank, _tmpVip_rank_special, _tmpVip_rank_show, _tmpRating_star, _tmpCcuid_now, _tmpTopic_live, _tmpPublic_flv, _tmpVip_rank_image, _tmpPublic_m3u8, _tmpUrl_api_live, _tmpUrl_socket_live, _tmpIs_pk_live, _tmpIs_vj, _tmpIsPositionVisible, _tmpIsPlayOnPosition, _tmpData, _tmpUser_uid, _tmpId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on both the return path and any exception: the cursor is closed first, then the
            // query object goes back to the pool. Neither may be used after this point.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateVideoLikeState(final int useridxOwner, final String videoLikeState) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateVideoLikeStatement.acquire();
        int _argIndex = 1;
        // A null like state is written as SQL NULL on every matching row instead of being skipped.
        if (videoLikeState == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, videoLikeState);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, useridxOwner);
        this.db.beginTransaction();
        try {
            // executeUpdateDelete returns how many rows changed; that count is discarded, so
            // matching zero rows is not reported as an error.
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            // Release comes after endTransaction inside the same finally, so the statement is
            // given back even when the update throws.
            this.updateVideoLikeStatement.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.db.beginTransaction();
        try {
            // Returns the number of rows removed, which is discarded; an already empty table is
            // not an error.
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public void updateUnlockState(final int isUnlock1, final String useridxowner2) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateUnlockStatement.acquire();
        int _argIndex = 1;
        if (useridxowner2 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, useridxowner2);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, isUnlock1);
        // The bindings made above stay on the borrowed statement until release, so they are in
        // place when the update runs.
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            // As in the other writers, endTransaction commits only when setTransactionSuccessful
            // was reached, and release then returns the statement whether or not the update
            // succeeded.
            this.db.endTransaction();
            this.updateUnlockStatement.release(_stmt);
        }
    }

    // Reports no type converters for Room to supply. The JSON conversion here is done by the
    // converter instance this class creates itself.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

}
