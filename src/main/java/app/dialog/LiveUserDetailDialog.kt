/*
 * Builds a bottom-sheet user card whose view is filled once in onViewCreated, so setter calls made
 * after that do not reach the screen. The follow state lives in user.isfollow. follow() either
 * posts a request and waits for onSuccess, or for a bot updates at once. Both paths end in
 * onFollowed, which redraws the button and notifies the Listener. The binding exists only from
 * onCreateView to onDestroyView, and the presenter is detached at the same point.
 */
package app.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.binding.LiveUserProfileBinding
import app.util.GlideImageLoader
import app.util.RequestParams
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.live.handsomecall.R
import com.live.handsomecall.base.BasePresenter
import com.live.handsomecall.base.BaseView
import com.live.handsomecall.bean.BaseBean
import com.live.handsomecall.bean.LiveUserViewBean

/**
 * A viewer's card inside the live room overlay: name, id and avatar from the viewer list, a
 * follow button (/Userinfo/setFollow, not sent for bots) and a gift button that the room handles.
 * The setters are called before show().
 */
class LiveUserDetailDialog(private val userId: String) : BottomSheetDialogFragment(), BaseView {

    interface Listener {
        fun onFollowChanged(isfollow: String, isStatus: String)
        fun onGiftClick()
    }

    private val presenter = BasePresenter()
    private var binding: LiveUserProfileBinding? = null
    private var listener: Listener? = null
    private var isBot = ""
    private var user: LiveUserViewBean.DataBean? = null
    private var roomLockType = ""
    private var showStatus = false
    private var roomId = ""
    private var myUserId = ""
    private var hostLogo = ""

    fun setIsBot(isBot: String?) { this.isBot = isBot ?: "" }
    fun setUserViewBean(user: LiveUserViewBean.DataBean?) { this.user = user }
    fun setRoomLockType(type: String) { this.roomLockType = type }
    fun setShowStatus(show: Boolean) { this.showStatus = show }
    fun setRoomId(roomId: String) { this.roomId = roomId }
    fun setMyUserId(id: String) { this.myUserId = id }
    fun setHostLogo(logo: String) { this.hostLogo = logo }
    fun setListener(listener: Listener?) { this.listener = listener }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        presenter.attachView(this)
        binding = LiveUserProfileBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        val u = user
        b.tvUserName.text = u?.user_name ?: ""
        // Falls back to the id passed to the constructor when no bean was set or its uid is null.
        b.tvUserId.text = "ID : " + (u?.user_uid ?: userId)
        // TextUtils.isEmpty(null) is true, so a missing bean takes hostLogo, and u!! runs only for
        // a bean with a non-empty logo. When both logos are empty, no image is loaded.
        val logo = if (TextUtils.isEmpty(u?.user_logo)) hostLogo else u!!.user_logo
        if (!TextUtils.isEmpty(logo)) {
            GlideImageLoader.loadCircleAvatar(requireContext(), logo, b.imgAvatar)
        }
        // An empty type or "0" hides the lock icon; any other value, for example "2", shows it.
        b.imgLock.visibility = if (TextUtils.isEmpty(roomLockType) || roomLockType == "0") View.GONE else View.VISIBLE
        b.progressBar.visibility = View.GONE
        b.layoutError.visibility = View.GONE
        showFollow(u?.isfollow == "1")
        // Users do not follow or gift themselves.
        val self = TextUtils.equals(myUserId, userId)
        b.layoutConcern.visibility = if (self) View.GONE else View.VISIBLE
        // The gift button also needs showStatus; when it is false the button stays hidden even on
        // another user's card. If setMyUserId was never called, myUserId is "", and self is false
        // unless userId is also empty.
        b.layoutReward.visibility = if (self || !showStatus) View.GONE else View.VISIBLE
        b.layoutConcern.setOnClickListener { follow() }
        b.layoutReward.setOnClickListener {
            listener?.onGiftClick()
            dismiss()
        }
    }

    private fun showFollow(followed: Boolean) {
        binding?.imgFollow?.setImageResource(if (followed) R.mipmap.ic_live_followed_new else R.mipmap.ic_live_follow_new)
        binding?.tvFollow?.setText(if (followed) R.string.text_have_concern else R.string.text_follow)
    }

    private fun follow() {
        // If the user is already followed, nothing is sent and the listener is not called.
        if (user?.isfollow == "1") return
        if (TextUtils.equals("1", isBot)) {
            // Bots are not real users; the state only changes on screen.
            onFollowed()
            return
        }
        // The room id is sent with the follow request. The screen changes only once onSuccess
        // arrives.
        val params = RequestParams.getUserParams(userId)
        params["room_id"] = roomId
        presenter.loadNetData("/Userinfo/setFollow", params, BaseBean::class.java, false)
    }

    private fun onFollowed() {
        // Writing into the bean stops a second tap from sending again, because follow() checks
        // this field first.
        user?.isfollow = "1"
        showFollow(true)
        listener?.onFollowChanged("1", "1")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        // Once the binding is cleared, showFollow's null-safe calls do nothing instead of touching
        // destroyed views.
        binding = null
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun <B> onSuccess(url: String, body: B) {
        // The path suffix picks out the follow reply among any other URL the presenter reports.
        if (url.endsWith("/Userinfo/setFollow")) onFollowed()
    }

    override fun <B> onFailed(url: String, code: String, body: B) {
        // isAdded guards requireContext, which throws once the fragment is detached. The toast
        // shows the body's text, or the code when the body is null.
        if (isAdded) Toast.makeText(requireContext(), body?.toString() ?: code, Toast.LENGTH_SHORT).show()
    }
}
