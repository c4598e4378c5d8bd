/*
 * Shows a list of gift beans in a four-column grid and turns taps into a selected gift with a
 * quantity, which is handed to the listener held by GiftSelectionBus. newInstance stores the list
 * in the fragment arguments. initData reads the list back, builds the adapter on that same list
 * and registers the fragment with EventBus. A tap on a new gift first posts a type-12
 * MessageEvent, whose handler clears every selection, and only then marks the tapped gift.
 * Re-tapping a selected gift whose action type is not 1 or 4 instead cycles its quantity through
 * its list_amount values, tracked by amountIndex.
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

class GiftListFragment2 : MvpFragment<GiftListBinding>() {

    companion object Factory {
        /**
         * Key under which newInstance stores the gift list and initData reads it back; both sides
         * go through getExtraKey.
         */
        private val extraKey = "EXTRA_KEY"

        fun getExtraKey(): String {
            return extraKey
        }

        /**
         * The list goes into the arguments Bundle as a Serializable, and initData later reads it
         * from there to set listData.
         */
        fun newInstance(dataBean: ArrayList<MoreGiftBean>): GiftListFragment2 {
            val fragment = GiftListFragment2()
            val args = Bundle()
            args.putSerializable(getExtraKey(), dataBean)
            fragment.arguments = args
            return fragment
        }
        /**
         * position indexes listData directly, since the adapter was built on that same list.
         */
        private fun onGiftItemClick(fragment: GiftListFragment2, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

            // The mode string picks between the fixed lock_room path and the quantity-cycling
            // path.
            val mode = GiftSelectionBus.getMode()
            when (mode) {

                "lock_room" -> {
                    // The tap runs on the main thread, so EventBus calls this fragment's MAIN
                    // subscriber at once and every select flag is cleared before the tapped gift
                    // is set; the tapped gift ends up as the only selection.
                    EventBus.getDefault().post(MessageEvent(12, 12))
                    fragment.amountIndex = 0
                    fragment.listData.get(position).setSelect(true)
                    // In lock_room the number is always 0, not 1.
                    fragment.listData.get(position).setNumber(0)
                    GiftSelectionBus.getListener()?.onGiftSelected(fragment.listData.get(position))
                }
                else -> {
                    // Only a re-tap of an already selected gift whose action_type is neither "1"
                    // nor "4" cycles the quantity; any other tap goes to the fresh-selection
                    // branch.
                    if (fragment.listData.get(position).getSelect() && !TextUtils.equals(fragment.listData.get(position).getAction_type(), "1") && !TextUtils.equals(fragment.listData.get(position).getAction_type(), "4")) {
                        val listAmount = fragment.listData.get(position).getList_amount()
                        // list_amount holds pipe-separated quantities, and the pipe is escaped
                        // because split takes a regex; "1|10|99" gives three entries.
                        val amountArray = listAmount.split("\\|".toRegex()).toTypedArray()
                        // Handle the selection of gift with multiple amounts
                        if (fragment.amountIndex < amountArray.size-1) {
                            // With "1|10|99": amountIndex 0 becomes 1 (number 10), then 2 (number
                            // 99); at 2 the test 2 < 2 fails, so the else wraps it to 0 (number
                            // 1).
                            fragment.amountIndex++
                            DebugLog.log("amount ++ : " + fragment.amountIndex)
                        } else {
                            fragment.amountIndex = 0
                            DebugLog.log("amount 0" )
                        }
                        DebugLog.log("amount : " + fragment.amountIndex)
                        // Each entry must parse as an integer, or toInt throws
                        // NumberFormatException.
                        fragment.listData.get(position).setNumber(amountArray[fragment.amountIndex].toInt())
                        GiftSelectionBus.getListener()?.onGiftSelected(fragment.listData.get(position))
                    } else {
                        EventBus.getDefault().post(MessageEvent(12, 12))
                        // Reset so the next re-tap of this gift moves to the second list_amount
                        // entry.
                        fragment.amountIndex = 0
                        fragment.listData.get(position).setSelect(true)
                        fragment.listData.get(position).setNumber(1)
                        GiftSelectionBus.getListener()?.onGiftSelected(fragment.listData.get(position))
                    }
                }
            }
            // One full refresh redraws both the cleared rows and the newly selected one.
            fragment.adapter?.notifyDataSetChanged()
        }
    }

    private var adapter: GiftLiveRecyclerAdapter? = null
    /**
     * Index into the current gift's split list_amount; it belongs to the fragment rather than to a
     * gift and is reset on each fresh selection.
     */
    private var amountIndex: Int = 0

    /**
     * Set only in initData; the adapter shows these same beans, so flag changes appear after a
     * notify.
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
        // EventBus.register throws if the subscriber is already registered, so the guard keeps a
        // repeated initData from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        DebugLog.log("GiftListFragment = initData")
        val dataBean = requireArguments().getSerializable(getExtraKey())
        // Cast back to the type newInstance stored; any other value here throws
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
     * MAIN runs the handler on the main thread, which view updates require; sticky also delivers
     * the latest MessageEvent sent with postSticky as soon as the fragment registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(events: MessageEvent) {
        // Type 12 comes from onGiftItemClick before each fresh selection.
        if (events.getType() == 12) {
            clearSelection()
            DebugLog.log("GiftListFragment = GIFT_SELECT")
        }

        // Type 13 only redraws the grid and leaves the flags as they are.
        if (events.getType() == 13) {
            adapter?.notifyDataSetChanged()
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
        // Any exception, including reading listData before initData has set it, is caught and
        // dropped, so an early event changes nothing.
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
