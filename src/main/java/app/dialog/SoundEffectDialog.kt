/*
 * Shows a bottom sheet of sound effects with one tab per effect type, listed from
 * "/Gift/soundtList". The names and fragments lists live on the dialog rather than on the view.
 * When the view is recreated while they are filled, the pager is rebuilt from them and no request
 * is sent. Otherwise the presenter fetches the list, and onSuccess appends one name and one
 * SoundEffectPagerFragment per type before binding the TabLayout to the ViewPager.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.adapter.TabFragmentAdapter
import app.binding.SoundEffectBinding
import app.config.ServerUrls
import app.config.UserSession
import app.ui.SoundEffectPagerFragment
import app.util.RequestParams
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.live.handsomecall.R
import com.live.handsomecall.base.BasePresenter
import com.live.handsomecall.base.BaseView
import com.live.handsomecall.bean.SoundEffectBean

class SoundEffectDialog(private val roomId: String) : BottomSheetDialogFragment(), BaseView {
    private var binding: SoundEffectBinding? = null
    private val presenter = BasePresenter()
    /**
     * Filled together in onSuccess: entry i holds the type name for the tab whose fragment comes
     * from the same data entry.
     */
    private val typeNames: ArrayList<String> = ArrayList()
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Defaults to ServerUrls.baseUrl. It must stay identical between the request and onSuccess,
     * because the callback key is matched by stripping this prefix.
     */
    var baseUrl: String = ServerUrls.baseUrl

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme2
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SoundEffectBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached here rather than in onCreate, before either branch below can send a request.
        presenter.attachView(this)
        val params = RequestParams.defaultParams()
        params.put("user_id", UserSession.getUserId())
        // room_id is added only when a room is given, so an empty roomId sends just the default
        // params and user_id.
        if (roomId != "") {
            params.put("room_id", roomId)
        }

        // Non-empty lists mean an earlier response already arrived. The pager is rebuilt from
        // them, and the params built above go unused.
        if (fragments.size > 0) {
            val adapter = TabFragmentAdapter(childFragmentManager, typeNames, fragments)

            val tabs = binding?.tabLayout
            if (tabs != null) {
                tabs.tabGravity = TabLayout.GRAVITY_FILL
                tabs.setupWithViewPager(binding!!.viewPager)
            }
            binding?.viewPager?.adapter = adapter
        } else {
            presenter.loadNetData(
                baseUrl + "/Gift/soundtList",
                params,
                SoundEffectBean::class.java, false
            )
        }

        binding?.rlClose?.setOnClickListener { v -> onCloseClick(v) }
        // Returning true consumes every touch on the content area, so taps inside the sheet are
        // not passed further.
        binding?.layoutContent?.setOnTouchListener { v, event -> onBackgroundClick(v, event) }
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    // consumes touches so they don't reach the close area
    private fun onBackgroundClick(view: View?, event: MotionEvent?): Boolean {
        return true
    }

    override fun <B : Any?> onSuccess(key: String?, data: B?) {
        // the key is the request URL; strip the base URL to get the path
        if (key?.replace(baseUrl, "") == "/Gift/soundtList") {
            val list = data as SoundEffectBean

            // Walks the types in server order, so the tab order follows the order of list.data.
            var l = 0
            while (l < list.data.size) {
                typeNames.add(list.data.get(l).type_name)
                val fragment: Fragment? = SoundEffectPagerFragment.newInstance(
                    ArrayList(list.data.get(l).more)
                )
                if (fragment != null) {
                    fragments.add(fragment)
                }
                l++
            }

            val adapter = TabFragmentAdapter(childFragmentManager, typeNames, fragments)

            val tabs = binding?.tabLayout
            if (tabs != null) {
                tabs.tabGravity = TabLayout.GRAVITY_FILL
                tabs.setupWithViewPager(binding!!.viewPager)
            }
            binding?.viewPager?.adapter = adapter
        }
    }

    override fun <B : Any?> onFailed(key: String?, msg: String?, data: B?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }
}
