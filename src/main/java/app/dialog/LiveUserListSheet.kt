/*
 * Bottom sheet that lists live users from dataBean in a RecyclerView and reports taps and its own
 * visibility to a LiveUserSheetListener. The sheet opens fully expanded through a show listener
 * set in onCreateDialog, and its views are wired once onViewCreated runs. The listener and the
 * selectable flag are read when events happen, so setting them before showing lets onStart and
 * item taps see them.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.live.handsomecall.R
import com.live.handsomecall.bean.LiveUserViewBean
import app.adapter.LiveUserAdapter
import java.util.ArrayList
import app.binding.LiveUserSheetBinding

class LiveUserListSheet(private val dataBean: LiveUserViewBean,private val count:Int) : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; null before then.
     */
    private var binding: LiveUserSheetBinding? = null
    private var adapter: LiveUserAdapter? = null

    private var roomId = ""
    private var userId = ""
    private var selectable = false

    private var listener: LiveUserSheetListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LiveUserSheetBinding.inflate(inflater,container,false)
        return binding?.root
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme2

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Expansion waits for the show event, when the sheet's container view can be found in the
        // dialog.
        dialog.setOnShowListener {
            expandSheet(it as BottomSheetDialog)
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
    }

    private fun setupViews(view: View) {
        // The adapter gets its own copy of dataBean.data, so items added later by appendData reach
        // dataBean but not the adapter's list.
        adapter = LiveUserAdapter(activity, ArrayList(dataBean.data))
        adapter!!.setCount(count)
        binding?.recyclerView?.setLayoutManager(
            LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false)
        )
        binding?.recyclerView?.setItemAnimator(DefaultItemAnimator())
        binding?.recyclerView?.setAdapter(adapter)
        binding?.backArea?.setOnClickListener {
            dismiss()
        }
        binding?.closeButton?.setOnClickListener {
            dismiss()
        }
        // The tapped position indexes dataBean.data, which matches the adapter's rows only while
        // both lists hold the same items.
        adapter!!.setListener {
            if (listener!=null){
                listener!!.onItemSelected(dataBean.data[it],selectable)
            }
        }
        adapter!!.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the fragment starts, so a listener set after showing misses the first
        // true.
        if (listener!=null){
            listener!!.onVisibilityChanged(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (listener!=null){
            listener!!.onVisibilityChanged(false)
        }
    }

    private fun expandSheet(sheet: BottomSheetDialog) {
        // Fixes the container's height at its current pixel height and expands it, so the sheet
        // opens at full height instead of peeking.
        val bottomSheet = sheet.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        layoutParams?.height = bottomSheet.height
        bottomSheet.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun setListener(listener: LiveUserSheetListener){
        this.listener = listener
    }

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    fun setRoomId(roomId: String) {
        this.roomId = roomId
    }

    fun setUserId(userId: String) {
        this.userId = userId
    }

    fun appendData(list:ArrayList<LiveUserViewBean.DataBean>?){
        // Throws NullPointerException for a null list.
        dataBean.data.addAll(list!!)
    }

    interface LiveUserSheetListener {
        fun onVisibilityChanged(visible: Boolean)
        fun onItemSelected(item: LiveUserViewBean.DataBean, isSelectable: Boolean)
    }
}
