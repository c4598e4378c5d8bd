/*
 * Models a paged response holding two status strings, a banner list, a list of play items and a
 * page string, and converts it to and from an Android Parcel. Each class writes its fields in a
 * fixed order in writeToParcel and reads them back in the same order in its Parcel constructor.
 * Its CREATOR companion is the factory the platform calls to rebuild an instance. Nested items are
 * written inline through their own writeToParcel, so the outer reader must call the nested CREATOR
 * at the same position. A change to the field order on one side must be made on the other side
 * too, or every later field is read from the wrong slot.
 */
package com.live.handsomecall.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The top-level response; every property is non-null, so the reading constructor's !! calls hold
 * for any parcel this class wrote itself.
 */
data class PlayPlayBean(
    val ret: String,
    val code: String,
    val data_banner: List<DataBanner>,
    val data: List<DataPlayPlay>,
    val page: String
) : Parcelable {
    // Lists are stored as a size followed by each item's fields, without per-item markers.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let { size ->
            ArrayList<DataBanner>(size).apply { repeat(size) { add(DataBanner.CREATOR.createFromParcel(parcel)) } }
        },
        parcel.readInt().let { size ->
            ArrayList<DataPlayPlay>(size).apply { repeat(size) { add(DataPlayPlay.CREATOR.createFromParcel(parcel)) } }
        },
        parcel.readString()!!
    )

    /**
     * Writes ret, code, the banner count, each banner, the item count, each item, then page. An
     * empty list writes only its zero count; with no banners, for example, the 0 is followed
     * directly by the item count.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ret)
        parcel.writeString(code)
        parcel.writeInt(data_banner.size)
        data_banner.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(data.size)
        data.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(page)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Six non-null strings kept in declaration order; the reading constructor throws
     * NullPointerException if any of these slots holds a null string.
     */
    data class DataBanner(
        val order_number: String,
        val img: String,
        val name: String,
        val web_open_type: String,
        val game_id: String,
        val link: String
    ) : Parcelable {
        /**
         * Reads the six strings in the order writeToParcel below writes them.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(order_number)
            parcel.writeString(img)
            parcel.writeString(name)
            parcel.writeString(web_open_type)
            parcel.writeString(game_id)
            parcel.writeString(link)
        }

        override fun describeContents(): Int = 0

        /**
         * Kotlin turns a companion object named CREATOR into a static CREATOR field on the class,
         * which is where Android's Parcel reading looks for the factory. PlayPlayBean's
         * constructor also calls it directly for each banner.
         */
        companion object CREATOR : Parcelable.Creator<DataBanner> {
            override fun createFromParcel(parcel: Parcel): DataBanner =
                DataBanner(parcel)

            /**
             * The returned array holds only nulls until the caller fills it.
             */
            override fun newArray(size: Int): Array<DataBanner?> =
                arrayOfNulls(size)
        }
    }

    /**
     * One play item. Kotlin callers may omit almost any argument and get "" or null, but id has no
     * default and must always be given. The Parcel constructor passes readString results through
     * unchanged, so a null written out comes back as null rather than "". Because a data class's
     * equals and hashCode cover every primary-constructor property, changing a var such as
     * cnt_like changes the item's hash, for example after it is stored as a map key.
     */
    data class DataPlayPlay(
         val useridx_owner: String?="",
         val user_uid_owner: String?="",
         val ref_account_owner: String?="",
         val vid: String?="",
         val path_video_full: String?="",
         val vdo_mobile: String?="",
         val path_ss_img_mobile: String?="",
         val path_cover_img_mobile: String?="",
         val ui_sub_type: String?="",
         val path_ss_img: String?="",
         val path_cover_img: String?="",
         val video_duration: String?="",
         val video_title: String?="",
         val video_caption: String?="",
         val video_des: String?="",
         val use_coins: String?="",
         val people_view_num: String?="",
         var cnt_view_num: String?="",
         var cnt_like: String?="",
         var cnt_favorite: String?="",
         val is_buy: String?="",
         val video_mobile: String?="",
         var video_like_state: Int=0,
         var video_favorite_state: Int=0,
         var is_unlock: String?="",
         val order_number: String?="",
         val user_id: String?="",
         val user_name: String?="",
         val user_logo: String?="",
         var isFollow:String?="",
         var room_id: String?  ="",
         var room_type: String?  ="",
         var type_lock: String?  ="",
         var live_order_num: String?  ="",
         var speak_language: String?  ="",
         var state: String?  ="",
         var user_describe: String?  ="",
         var user_country: String?  ="",
         var is_vip: String?  ="",
         var is_vip_show:  String? ="",
         var is_vip_rank: String?  ="",
         var vip_rank: String?  ="",
         var vip_rank_special: String?  ="",
         var vip_rank_show: String?="",
         var rating_star:  String? ="",
         var ccuid_now: String? ="",
         var topic_live:String?  ="",
         var public_flv: String?  ="",
         var vip_rank_image: String?  ="",
         var public_m3u8: String?  ="",
         var url_api_live: String?  ="",
         var url_socket_live: String?  ="",
         var is_pk_live: String? = "",
         var is_vj: String? = "",
        var isPositionVisible:Boolean?=false,
        var isPlayOnPosition:Boolean?=false,
        val data: List<DataData>?=null,
        val user_uid: String?="",
        val id: Int
    ) : Parcelable {
        // Reads 22 strings, the two Int state fields, 30 more strings, the two optional Booleans,
        // the optional list, user_uid and finally id, matching writeToParcel slot for slot.
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.run { if (readInt() == 0) null else readInt() != 0 },
            parcel.run { if (readInt() == 0) null else readInt() != 0 },
            // A presence flag, then the size and each item's fields.
            if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                ArrayList<DataData>(size).apply { repeat(size) { add(DataData.CREATOR.createFromParcel(parcel)) } }
            },
            parcel.readString(),
            parcel.readInt()
        )

        // Strings go through writeString, which records nulls, so every nullable field round-trips
        // without extra flags.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(useridx_owner)
            parcel.writeString(user_uid_owner)
            parcel.writeString(ref_account_owner)
            parcel.writeString(vid)
            parcel.writeString(path_video_full)
            parcel.writeString(vdo_mobile)
            parcel.writeString(path_ss_img_mobile)
            parcel.writeString(path_cover_img_mobile)
            parcel.writeString(ui_sub_type)
            parcel.writeString(path_ss_img)
            parcel.writeString(path_cover_img)
            parcel.writeString(video_duration)
            parcel.writeString(video_title)
            parcel.writeString(video_caption)
            parcel.writeString(video_des)
            parcel.writeString(use_coins)
            parcel.writeString(people_view_num)
            parcel.writeString(cnt_view_num)
            parcel.writeString(cnt_like)
            parcel.writeString(cnt_favorite)
            parcel.writeString(is_buy)
            parcel.writeString(video_mobile)
            // The two like and favorite states are plain Ints, so they sit between the string runs
            // and the reader must call readInt at exactly these positions.
            parcel.writeInt(video_like_state)
            parcel.writeInt(video_favorite_state)
            parcel.writeString(is_unlock)
            parcel.writeString(order_number)
            parcel.writeString(user_id)
            parcel.writeString(user_name)
            parcel.writeString(user_logo)
            parcel.writeString(isFollow)
            parcel.writeString(room_id)
            parcel.writeString(room_type)
            parcel.writeString(type_lock)
            parcel.writeString(live_order_num)
            parcel.writeString(speak_language)
            parcel.writeString(state)
            parcel.writeString(user_describe)
            parcel.writeString(user_country)
            parcel.writeString(is_vip)
            parcel.writeString(is_vip_show)
            parcel.writeString(is_vip_rank)
            parcel.writeString(vip_rank)
            parcel.writeString(vip_rank_special)
            parcel.writeString(vip_rank_show)
            parcel.writeString(rating_star)
            parcel.writeString(ccuid_now)
            parcel.writeString(topic_live)
            parcel.writeString(public_flv)
            parcel.writeString(vip_rank_image)
            parcel.writeString(public_m3u8)
            parcel.writeString(url_api_live)
            parcel.writeString(url_socket_live)
            parcel.writeString(is_pk_live)
            parcel.writeString(is_vj)
            // Encodes a nullable Boolean as one or two ints. For a non-null value the inner
            // writeInt(1) runs while the outer argument is evaluated, so it lands first. true
            // gives 1 then 1, false gives 1 then 0, and null gives a single 0. The reader takes a
            // first 0 as null and otherwise reads the second int.
            parcel.writeInt(isPositionVisible.run { if (this==null) 0 else {
                parcel.writeInt(1);if (this) 1 else 0} })
            // Same one-or-two-int encoding for isPlayOnPosition, in the slot right after
            // isPositionVisible.
            parcel.writeInt(isPlayOnPosition.run { if (this==null) 0 else {
                parcel.writeInt(1);if (this) 1 else 0} })
            // A null list writes a single 0. An empty list writes 1 then a size of 0, so the
            // reader returns an empty list rather than null.
            if (data == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(data.size)
                data.forEach { it.writeToParcel(parcel, flags) }
            }
            parcel.writeString(user_uid)
            // id is the last slot and is non-null, so it uses writeInt with no presence flag.
            parcel.writeInt(id)
        }

        // Returns 0 because no field holds a file descriptor.
        override fun describeContents(): Int = 0

        // The static factory Android uses for DataPlayPlay; PlayPlayBean's constructor also calls
        // it once for each entry in data.
        companion object CREATOR : Parcelable.Creator<DataPlayPlay> {
            override fun createFromParcel(parcel: Parcel): DataPlayPlay =
                DataPlayPlay(parcel)

            override fun newArray(size: Int): Array<DataPlayPlay?> =
                arrayOfNulls(size)
        }

        // Has the same six-field order as DataBanner, but the fields are nullable, so null strings
        // are read back as null instead of throwing.
        data class DataData(
            val order_number: String?="",
            val img: String?="",
            val name: String?="",
            val web_open_type: String?="",
            val game_id: String?="",
            val link: String?=""
        ) : Parcelable {
            /**
             * Reads the six strings in the order writeToParcel below writes them.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(order_number)
                parcel.writeString(img)
                parcel.writeString(name)
                parcel.writeString(web_open_type)
                parcel.writeString(game_id)
                parcel.writeString(link)
            }

            override fun describeContents(): Int = 0

            /**
             * Called by DataPlayPlay's reader once for each list entry, after the presence flag
             * and size have been read.
             */
            companion object CREATOR : Parcelable.Creator<DataData> {
                override fun createFromParcel(parcel: Parcel): DataData =
                    DataData(parcel)

                override fun newArray(size: Int): Array<DataData?> =
                    arrayOfNulls(size)
            }
        }


    }

    /**
     * The entry point for rebuilding a whole response from a Parcel; it delegates to the secondary
     * constructor, which in turn calls the two nested CREATORs.
     */
    companion object CREATOR : Parcelable.Creator<PlayPlayBean> {
        override fun createFromParcel(parcel: Parcel): PlayPlayBean =
            PlayPlayBean(parcel)

        override fun newArray(size: Int): Array<PlayPlayBean?> =
            arrayOfNulls(size)
    }
}
