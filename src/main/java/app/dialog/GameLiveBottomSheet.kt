/*
 * Shows a bottom sheet that asks the "/Game/list_game" endpoint for the game items of the chosen
 * game type, then splits them into pages of eight. Each page is shown as a GiftListFragment in a
 * view pager with a page indicator. On the first view creation it reads the user id from its
 * arguments, attaches itself to the presenter and starts the request; results come back through
 * onSuccess and onFailed. If the view is created again, the fragments already built are reused
 * without a new request. Failures show a toast, and a banned-user message opens the login screen.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.adapter.PageFragmentAdapter
import app.binding.GameLiveBinding
import app.log.DebugLog
import app.ui.GiftListFragment
import app.util.RequestParams
import app.util.StatusBarUtils
import app.config.ServerUrls
import app.locale.LocaleHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.live.handsomecall.R
import com.live.handsomecall.activity.LoginActivity
import com.live.handsomecall.base.BasePresenter
import com.live.handsomecall.base.BaseView
import com.live.handsomecall.bean.GameLiveBean
import com.live.handsomecall.inapp.InAppSDK

class GameLiveBottomSheet(private val context: Context) : BottomSheetDialogFragment(), BaseView,
    View.OnClickListener {
    private val baseUrl = ServerUrls.assetBaseUrl
    private var prefix = ""
    private var binding: GameLiveBinding? = null
    private var loader: LocaleHelper? = null
    private val presenter = BasePresenter()
    private var dataList: ArrayList<GameLiveBean.DataBean>? = null
    private val titles = ArrayList<String>()
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Sent as the "game_type" request parameter, so setGameType must be called before the view is
     * created to take effect; it defaults to 0.
     */
    private var gameType = 0
    private var listener: GameLiveListener? = null
    private var toast: Toast? = null
    /**
     * canSend and canClick are set back to true when a "/Gift/giveGift" request fails.
     */
    private var canSend = true
    private var canClick = true


    private var userId = ""
    private var userName = ""
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme2
    }

    companion object {

        @JvmStatic
        fun newInstance(context: Context, userId: String): GameLiveBottomSheet {
            val args = Bundle().apply {
                putString("KEY_USER_ID", userId)
            }
            return GameLiveBottomSheet(context).apply {
                arguments = args
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before inflation, so the dialog window is made transparent before any content is
        // shown.
        StatusBarUtils.applyTransparent(dialog?.window)
        binding = GameLiveBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty fragment list means no data has loaded yet. The list is a field of this
        // instance, so it outlives a recreated view and lets the else branch rebuild the pager
        // without another request.
        if (fragments.size == 0) {
            val bundle = arguments
            userId = bundle?.getString("KEY_USER_ID").toString()
            loader = LocaleHelper(context)
            presenter.attachView(this)
            DebugLog.log("GameLiveDialogFragment  onViewCreated")
            val nameValuePairs = RequestParams.getParams()
            nameValuePairs["game_type"] = gameType.toString()
            DebugLog.log("GameLiveDialogFragment user_id : $userId")
            DebugLog.log("GameLiveDialogFragment user_name : $userName")
            presenter.loadNetData(
                "/Game/list_game",
                nameValuePairs,
                GameLiveBean::class.java,
                false
            )
        } else {
            val viewPagerFragmentAdapter = PageFragmentAdapter(
                childFragmentManager, lifecycle, fragments
            )
            binding!!.viewPager.adapter = viewPagerFragmentAdapter
            // Turns off the pager's own saved state, so the adapter built from the fragments field
            // decides what is shown.
            binding!!.viewPager.isSaveEnabled = false
            binding!!.indicator.setViewPager(binding!!.viewPager)
            viewPagerFragmentAdapter.registerAdapterDataObserver(
                binding!!.indicator.adapterDataObserver
            )
        }
        binding!!.closeButton.setOnClickListener(this::onCloseClick)
        binding!!.topupLayout.setOnClickListener(this)
        binding!!.giftLiveLayout.setOnClickListener(this)
        binding!!.popupLayout.setOnClickListener(this)
    }

    override fun <B> onSuccess(url: String?, data: B) {
        // The base URL is stripped so the endpoint path can be compared, and responses for other
        // URLs are ignored.
        if (url?.replace(baseUrl, "") == "/Game/list_game"){
            DebugLog.log("GameLiveDialogFragment Url.gift_list")

            val module = data as GameLiveBean
            setData(module.data)
            var index = 0
            // Steps through the list eight items at a time. For 19 items, i takes 0, 8 and 16,
            // giving pages of 8, 8 and 3 items. An empty list gives no pages.
            for (i in 0 until dataList!!.size step 8){
                val end = minOf(i + 8, dataList!!.size) // Ensure it does not exceed list size
                DebugLog.log("GameLiveDialogFragment end start $end")
                val dataRoom = dataList!!.subList(i, end) // Create dynamic lists based on index

                // Copied into a new ArrayList because subList is only a view backed by dataList.
                val liveFragmentGift = GiftListFragment.factory.create(ArrayList(dataRoom))
                if (liveFragmentGift != null) {
                    fragments.add(index, liveFragmentGift)
                }
                index++ // Increment index for the next list
            }
            titles.add("gg")

            val viewPagerFragmentAdapter = PageFragmentAdapter(
                childFragmentManager, lifecycle, fragments
            )
            binding!!.viewPager.adapter = viewPagerFragmentAdapter
            binding!!.indicator.setViewPager(binding!!.viewPager)
            viewPagerFragmentAdapter.registerAdapterDataObserver(
                binding!!.indicator.adapterDataObserver
            )
            binding!!.viewPager.isSaveEnabled = false
            DebugLog.log("GameLiveDialogFragment viewPager.adapter")
        }

    }

    override fun <B : Any> onFailed(url: String?, message: String?, data: B) {
        // The giveGift flags are reset before the toast, so a failed send can be tried again.
        if (url?.replace(baseUrl, "") == "/Gift/giveGift") {
            canSend = true
            canClick = true
        }
        if (message == null) {
            showToast("Unknown exception")
        } else if (message == "USER_ID_HAS_BEEN_BANNED") {
            showToast(message.replace("_", " "))
            context.startActivity(Intent(context, LoginActivity::class.java))
        } else {
            showToast(message)
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }
    private fun onCloseClick(view: View) {
        dismiss()
    }
    override fun onClick(v: View?) {
        // Only two ids are handled here; a click on any other view does nothing.
        when (v!!.id) {
            R.id.popup_gift_live -> {
                dismiss()
            }
            R.id.btn_topup -> {
                // When a listener is set, the top-up tap does nothing.
                if (listener != null) {
                    return
                }
                val k = Intent(context, InAppSDK::class.java)
                // FLAG_ACTIVITY_CLEAR_TOP brings back an existing InAppSDK instance in the task
                // instead of stacking another one.
                k.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(k)
                dismiss()
            }

        }
    }


    /**
     * Replaces any earlier list with a fresh copy, so changes to the caller's list do not reach
     * dataList.
     */
    private fun setData(dataList: List<GameLiveBean.DataBean>) {
        this.dataList = ArrayList()
        this.dataList!!.addAll(dataList)
    }

    fun setGameType(gameType: Int) {
        this.gameType = gameType
    }

    interface GameLiveListener {

    }

    fun showToast(msg: String?) {
        // Cancels the toast still on screen, so quick successive messages replace each other
        // instead of queueing.
        if (toast != null) toast!!.cancel()
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        toast!!.show()
    }


}
