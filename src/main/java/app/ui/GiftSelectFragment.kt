/*
 * Lists gift beans in a four-column grid and reports the tapped gift, with a chosen quantity, to
 * the listener kept by GiftSelectionBus. newInstance places the list in the fragment arguments.
 * initData restores the list, wraps the same list in the adapter and subscribes the fragment to
 * EventBus. A fresh pick posts a type-12 MessageEvent that clears all selections before the picked
 * gift is marked, so only one gift stays selected. Tapping a selected gift again, unless its
 * action type is 1 or 4, steps its quantity through the list_amount entries using amountIndex.
 */
package app.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.GiftListBinding
import app.gift.GiftSelectionBus
import app.log.DebugLog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.live.handsomecall.R
import com.live.handsomecall.adapter.GiftLiveRecyclerAdapter
import com.live.handsomecall.base.MvpFragment
import com.live.handsomecall.bean.GiftLiveBean.MoreGiftBean
import com.live.handsomecall.bean.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GiftSelectFragment : MvpFragment<GiftListBinding>() {

    companion object Factory {
        /**
         * Shared by newInstance and initData through getExtraKey, so writer and reader use the
         * same Bundle key.
         */
        private val EXTRA_KEY = "EXTRA_KEY"

        fun getExtraKey(): String {
            return EXTRA_KEY
        }

        /**
         * The gift list is stored as a Serializable argument, and initData reads it from there to
         * fill listData.
         */
        fun newInstance(dataBean: ArrayList<MoreGiftBean>): GiftSelectFragment {
            val fragment = GiftSelectFragment()
            val args = Bundle()
            args.putSerializable(getExtraKey(), dataBean)
            fragment.arguments = args
            return fragment
        }
        /**
         * position points straight into listData because the adapter displays that same list.
         */
        private fun onGiftItemClick(fragment: GiftSelectFragment, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

            val mode = GiftSelectionBus.getMode()
            when (mode) {

                "lock_room" -> {
                    // The click arrives on the main thread, so the MAIN subscriber on this
                    // fragment runs immediately and clears all flags; only afterwards is the
                    // tapped gift flagged, leaving it the single selection.
                    EventBus.getDefault().post(MessageEvent(12, 12))
                    fragment.amountIndex = 0
                    fragment.listData.get(position).setSelect(true)
                    // lock_room always sets the quantity to 0.
                    fragment.listData.get(position).setNumber(0)
                    GiftSelectionBus.getListener()?.onGiftSelected(fragment.listData.get(position))
                }

                else -> {
                    // The quantity cycles only when the gift is already selected and its
                    // action_type is neither "1" nor "4"; every other tap is handled as a new
                    // selection.
                    if (fragment.listData.get(position).getSelect() && !TextUtils.equals(fragment.listData.get(position).getAction_type(), "1") && !TextUtils.equals(fragment.listData.get(position).getAction_type(), "4")) {
                        val listAmount = fragment.listData.get(position).getList_amount()
                        // Quantities are pipe-separated, and split treats its argument as a regex,
                        // hence the escape; "5|20" yields two entries.
                        val amountArray = listAmount.split("\\|".toRegex()).toTypedArray()
                        // Handle the selection of gift with multiple amounts
                        if (fragment.amountIndex < amountArray.size-1) {
                            // With "5|20": a first re-tap moves amountIndex from 0 to 1 (number
                            // 20); the next finds 1 < 1 false and wraps to 0 (number 5).
                            fragment.amountIndex++
                            DebugLog.log("amount ++ : " + fragment.amountIndex)
                        } else {
                            fragment.amountIndex = 0
                            DebugLog.log("amount 0" )
                        }
                        DebugLog.log("amount : " + fragment.amountIndex)
                        // Every entry has to be an integer string, otherwise toInt throws
                        // NumberFormatException.
                        fragment.listData.get(position).setNumber(amountArray[fragment.amountIndex].toInt())
                        GiftSelectionBus.getListener()?.onGiftSelected(fragment.listData.get(position))
                    } else {
                        EventBus.getDefault().post(MessageEvent(12, 12))
                        // Starting at 0 makes the next re-tap pick the second list_amount entry.
                        fragment.amountIndex = 0
                        fragment.listData.get(position).setSelect(true)
                        fragment.listData.get(position).setNumber(1)
                        GiftSelectionBus.getListener()?.onGiftSelected(fragment.listData.get(position))
                    }
                }
            }
            // A single refresh covers the cleared rows and the newly flagged one.
            fragment.adapter?.notifyDataSetChanged()
        }
    }

    private var adapter: GiftLiveRecyclerAdapter? = null
    /**
     * Current index into the split list_amount; held per fragment and reset to 0 on each new
     * selection.
     */
    private var amountIndex: Int = 0

    /**
     * Filled in initData; the adapter renders these same beans, so a notify shows flag changes.
     */
    lateinit var listData: ArrayList<MoreGiftBean>

    override fun startLoad() {

    }

    override fun <B : Any?> onSuccess(msg: String?, data: B) {
    }

    override fun getViewBinding(): GiftListBinding {
        return GiftListBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Registering twice makes EventBus throw, so the check lets initData run again without
        // failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        DebugLog.log("GiftListFragment = initData")
        val dataBean = requireArguments().getSerializable(getExtraKey())
        // Must be the ArrayList that newInstance stored; anything else fails with
        // ClassCastException.
        listData =  dataBean as ArrayList<MoreGiftBean>
        DebugLog.log("GiftViewFragment = beanData  " + listData.size)
        adapter = GiftLiveRecyclerAdapter(context, R.layout.item_dialog_gift_live, listData)
        val mLayoutManager: GridLayoutManager =
            GridLayoutManager(getContext(), 4, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.setLayoutManager(mLayoutManager)
        binding.recyclerView.setAdapter(adapter)
        adapter?.setOnItemClickListener { adapter, view, position ->
            onGiftItemClick(this, adapter, view, position)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        DebugLog.log("GiftListFragment = onActivityCreated")

    }

    /**
     * Runs on the main thread so the view can be updated; a sticky MessageEvent sent with
     * postSticky also arrives right when the fragment registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(events: MessageEvent) {
        // Only type 12 is acted on; any other type is ignored by this fragment.
        if (events.getType() == 12) {
            clearSelection()
            DebugLog.log("GiftListFragment = GIFT_SELECT")
        }
    }

    override fun onResume() {
        super.onResume()
        DebugLog.log("GiftListFragment = onResume")
    }

    override fun onStart() {
        super.onStart()
        DebugLog.log("GiftListFragment = onStart")
    }

    override fun onStop() {
        super.onStop()
        DebugLog.log("GiftListFragment = onStop")
    }

    fun clearSelection() {
        // Exceptions, such as listData not yet set when an event arrives early, are swallowed, so
        // the call then changes nothing.
        try {
            DebugLog.log("selectClick")
            for (gift in listData) {
                gift.setSelect(false)
            }
            adapter?.notifyDataSetChanged()

        } catch (e: Exception) {

        }
    }
}
