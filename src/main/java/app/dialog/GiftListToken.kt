/*
 * Captures the ArrayList<MoreGiftBean> type so Gson can rebuild the saved recent-gift list.
 */
package app.dialog

import com.google.gson.reflect.TypeToken
import com.live.handsomecall.bean.GiftLiveBean

import java.util.ArrayList

internal class GiftListToken : TypeToken<ArrayList<GiftLiveBean.MoreGiftBean>>()
