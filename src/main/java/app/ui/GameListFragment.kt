/*
 * Shows a two-column grid of games passed in through fragment arguments and starts a game when one
 * is tapped. newInstance packs a key and the list into a Bundle, and initData reads them back.
 * loadData copies that list into mList without any network request, so startLoad simply repeats
 * the copy. A tap by a logged-in user posts the game id with game_type "3" to the play path and
 * stores the item's state in playState. onSuccess then opens OpenGameActivity with the returned
 * link, that stored state and open_screen, while users who are not logged in get a LoginDialog
 * instead.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.live.handsomecall.R
import com.live.handsomecall.activity.OpenGameActivity
import com.live.handsomecall.base.BaseListFragment
import com.live.handsomecall.bean.GameCenterBean
import com.live.handsomecall.bean.MessageEvent
import java.io.Serializable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import accountauth.LoginUtils
import app.util.GlideImageLoader
import app.util.RequestParams
import app.log.DebugLog
import app.dialog.LoginDialog
import app.binding.BaseListFragmentBinding

@SuppressLint("ValidFragment")
open class GameListFragment : BaseListFragment<GameCenterBean.DataGameListBean, BaseListFragmentBinding>() {

    /**
     * Set from the "EXTRA_URL" argument; when it is null, loadData adds nothing and the grid stays
     * empty.
     */
    private var gameList: List<GameCenterBean.DataGameListBean>? = null
    private val defaultPage = "0"
    private val defaultSize = "0"
    /**
     * State of the most recently tapped game, set in onItemClick and read when the play reply
     * arrives; it keeps "1" only until the first tap.
     */
    private var playState: String = "1"
    /**
     * Read from "extra_key"; getInt gives 0 when that key is absent.
     */
    private var extraKey: Int = 0

    override fun getItemLayoutById(): Int {
        return R.layout.item_fragment_home_ui
    }

    override fun getListViewBindingLayout(): ViewBinding? {
        return null
    }

    override fun initData() {
        super.initData()
        // requireArguments throws if the fragment has no bundle, so building the fragment through
        // newInstance is what supplies both values; the list cast is unchecked.
        gameList = requireArguments().getSerializable("EXTRA_URL") as List<GameCenterBean.DataGameListBean>?
        extraKey = requireArguments().getInt("extra_key")
        setBanner()
    }

    override fun initEvent() {
        super.initEvent()
    }

    /**
     * Clears before copying, so repeated loads do not duplicate rows; finishLoad is still called
     * to end the recycler's load state although nothing was fetched.
     */
    override fun loadData() {
        mList.clear()

        if (gameList != null) {
            mList.addAll(gameList!!)
        }
            mAdapter.notifyDataSetChanged()
        (binding as BaseListFragmentBinding).superRecyclerView.finishLoad()
    }

    /**
     * A span count of 2 puts two games in each row.
     */
    override fun setLayoutManager() {
        (binding as BaseListFragmentBinding).superRecyclerView.setLayoutManager(GridLayoutManager(this.activity, 2))
    }

    override fun startLoad() {
        loadData()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
    }

    /**
     * Hides the star, sign, call-cost and VIP-rank views of the shared item layout, leaving name,
     * image and player text; a null item leaves the holder untouched.
     */
    override fun bindItemData(holder: BaseViewHolder?, item: GameCenterBean.DataGameListBean?) {
        if (item != null) {
            holder?.setText(R.id.name, item.getName())

            GlideImageLoader.loadCenterCropUrl(
                context, item.getImages(), holder?.getView(
                    R.id.icon
                )
            )

            val img = holder?.getView<ImageView>(R.id.rating_star)
            if (img != null) {
                img.visibility = View.GONE
            }

            holder?.setText(R.id.tvStatus, item.getPlayer())

            val layoutSign = holder?.getView<LinearLayout>(R.id.layout_sign)
            if (layoutSign != null) {
                layoutSign.visibility = View.GONE
            }

            val flCallCost = holder?.getView<FrameLayout>(R.id.flCallCost)
            if (flCallCost != null) {
                flCallCost.visibility = View.GONE
            }

            val imgVipRank = holder?.getView<ImageView>(R.id.img_vip_rank)
            if (imgVipRank != null) {
                imgVipRank.visibility = View.GONE
            }
        }
    }

    override fun getViewBinding(): BaseListFragmentBinding {
        return BaseListFragmentBinding.inflate(layoutInflater)
    }

    override fun onItemClick(view: View?, position: Int, item: GameCenterBean.DataGameListBean?) {
        if (isLogin()) {
            run {
                val paramMap = RequestParams.newParams()
                paramMap.put("game_id", item?.getGame_id())
                paramMap.put("game_type", "3")
                // With a null item, or a null state, toString yields the string "null", and that
                // is what gets passed on.
                playState = item?.getState().toString()
                DebugLog.log("ActivityGame 1 $playState");
                mPresenter.loadNetData(
                    "/Game/play_game",
                    paramMap,
                    GameCenterBean.DataGameBean::class.java,
                    false
                )
            }
        } else {
            LoginDialog(requireActivity()).show()
        }
    }

    override fun <B> onSuccess(url: String, bean: B) {
        when (url) {
            "/Game/play_game" -> {
                // Matches the class passed for this path in onItemClick.
                val userJoinRoomBean = bean as GameCenterBean.DataGameBean
                val link: String = userJoinRoomBean.getData().getUrl_game()
                // playState is read when the reply arrives, so it reflects the last tap made
                // before then.
                val playStateLocal = playState
                val openScreen: String = userJoinRoomBean.getData().getOpen_screen()
                LoginUtils.onBeforeOpenGame()
                val intent = Intent(activity, OpenGameActivity::class.java)
                // If OpenGameActivity is already in the task, the activities above it are cleared
                // and it receives this intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                DebugLog.log("ActivityGame 2 $playStateLocal");
                intent.putExtra("link", link)
                intent.putExtra("state", playStateLocal)
                intent.putExtra("open_screen", openScreen)
                startActivity(intent)

            }

        }
    }

    /**
     * Only delegates; no local handling for a failed play request.
     */
    override fun <B> onFailed(url: String, msg: String, errorBean: B) {
        super.onFailed<B>(url, msg, errorBean)
    }

    companion object {

        /**
         * The cast to Serializable throws ClassCastException if the list's runtime class is not
         * Serializable; a null list is stored as null.
         */
        fun newInstance(
            gameKey: Int,
            gameList: List<GameCenterBean.DataGameListBean>?
        ): GameListFragment {
            val fragment = GameListFragment()
            val bundle = Bundle()
            bundle.putInt("extra_key", gameKey)
            bundle.putSerializable("EXTRA_URL", gameList as Serializable?)
            fragment.arguments = bundle

            return fragment
        }
    }
}
