/*
 * Bottom sheet that fetches AR sticker categories from the server and shows one tab per category,
 * where each tab pages its stickers eight at a time. onViewCreated either rebuilds the tabs from
 * lists kept from an earlier response or sends the request, and onSuccess fills those lists and
 * wires the tab layout to the pager. The view also puts a listener into the shared
 * StickerListenerHolder. That listener records the picked sticker, shows its description and
 * switches the camera display's sticker on or off. onDestroyView clears the listener.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.live.handsomecall.R
import com.live.handsomecall.app.App
import com.live.handsomecall.base.BasePresenter
import com.live.handsomecall.base.BaseView
import com.live.handsomecall.base.MvpFragment
import com.live.handsomecall.bean.ArStickerBean
import com.live.handsomecall.display.CameraDisplayDoubleInputMultithread
import app.adapter.TabFragmentAdapter
import app.binding.DialogStickerBinding
import app.binding.GiftViewBinding
import app.config.ServerUrls
import app.config.UserSession
import app.log.DebugLog
import app.ui.ArStickerFragment
import app.util.ChatUtils
import app.util.RequestParams
import app.util.StatusBarUtils
import java.io.File
import java.net.URI
import java.net.URISyntaxException

class ArStickerSheet(private val room_id: String, val mCameraDisplay: CameraDisplayDoubleInputMultithread
) : BottomSheetDialogFragment(), BaseView {

    private val tabTitles = ArrayList<String>()
    private val tabFragments: MutableList<Fragment> = ArrayList()
    private val presenter = BasePresenter()
    var baseUrl = ServerUrls.getDefaultBaseUrl()
    /**
     * Fixed subfolder of the app's internal files directory; a sticker is loaded from here by the
     * last path segment of its file URI, so the file must already be present under that name.
     */
    val stickerDir = App.getInstance().filesDir.absolutePath + File.separator + "sakjr/"
    private var binding: DialogStickerBinding? = null
    var selectedSticker: ArStickerBean.MoreBean? = null
    /**
     * Single process-wide slot, so only the listener set by the most recently created sheet view
     * is reachable through it.
     */
    object StickerListenerHolder {

        interface StickerListener {
            @Throws(URISyntaxException::class)
            fun onStickerSelected(dataBean: ArStickerBean.MoreBean)
        }

        var listener: StickerListener? = null
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme2
    class StickerListFragment : MvpFragment<GiftViewBinding>() {

        /**
         * Assigned in initData from the serialized argument, so it must not be read before
         * initData runs.
         */
        lateinit var listData: ArrayList<ArStickerBean.MoreBean>
        companion object StickerListFactory {
            private val extraKey = "EXTRA_KEY"
            fun getExtraKey() = extraKey

            // Puts the list into the arguments Bundle, which lets it be restored after the
            // fragment is recreated.
            fun newInstance(dataBean: ArrayList<ArStickerBean.MoreBean>) =
                StickerListFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(extraKey, dataBean)
                    }
                }
        }

        class PageChangeListener : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        }

        override fun startLoad() {
        }

        override fun getViewBinding(): GiftViewBinding {
            return GiftViewBinding.inflate(layoutInflater)
        }

        override fun <B : Any?> onSuccess(s: String, data: B) {}
        override fun initData() {
            listData = requireArguments().getSerializable(extraKey) as ArrayList<ArStickerBean.MoreBean>



            // Create a FragmentStateAdapter to provide the Fragments for the ViewPager2
            val pagerAdapter = StickerPagerAdapter(requireActivity())
            // Tracks the previous page's end index; it always equals ii when a new pass starts, so
            // pages stay contiguous.
            var ss = 0;
            // create page, 8 stickers each
            for (ii in  0 until listData.size step 8){
                val startIndex = ii // Start index (inclusive)
                // Clamping keeps the last page short instead of overrunning: with 19 stickers the
                // pages are [0,8), [8,16) and [16,19).
                val endIndex = (ss + 8).coerceAtMost(listData.size) // End index (exclusive)
                DebugLog.log("start : ${startIndex}")
                DebugLog.log("end : ${endIndex}")

                val resultList = listData.subList(startIndex, endIndex)
                // subList is a view on listData, so it is copied into a new ArrayList before being
                // handed on; a null from newInstance just leaves that page out.
                ArStickerFragment.newInstance(ArrayList(resultList))?.let { fragment_newInstance ->
                    pagerAdapter.addFragment(fragment_newInstance)
                }

                println(resultList)

                ss = endIndex
            }

            binding.pager.adapter = pagerAdapter
            binding.indicator.setViewPager(binding.pager)
            // Lets the indicator follow later changes to the adapter's item count, not just the
            // count at setup time.
            pagerAdapter.registerAdapterDataObserver(binding.indicator.getAdapterDataObserver())
            binding.pager.registerOnPageChangeCallback(PageChangeListener())
            // Register the PageChangeListener object
        }

        /**
         * The context must be a FragmentActivity, or the cast throws; initData passes
         * requireActivity(). createFragment returns the stored instances rather than building new
         * ones.
         */
        class StickerPagerAdapter(context: Context) :
            FragmentStateAdapter(context as FragmentActivity) {
            private val fragments: MutableList<Fragment> =
                ArrayList()

            fun addFragment(fragment: Fragment) {
                fragments.add(fragment)
            }

            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Uses a safe call because dialog may be null, in which case null is passed on.
        StatusBarUtils.setTransparent(dialog?.window)

        binding = DialogStickerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onViewCreated sets the listener again when the view comes back.
        StickerListenerHolder.listener = null
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun <B : Any?> onSuccess(s: String?, data: B) {

        // Removes the base URL so the full request URL can be matched against the endpoint path,
        // for example baseUrl + "/Gift/artList" becomes "/Gift/artList"; a null s matches no
        // branch.
        when (s?.replace(baseUrl,"",false)) {

            "/Gift/artList" -> {
                val dataBeans = data as ArStickerBean


                // Add custom None Backgroud Effect
                dataBeans.data[0].more.add(0, ArStickerBean.MoreBean("0","0","","none","","",0,true));


                // The titles and fragments are kept in fields, so a later onViewCreated on this
                // same instance can rebuild the tabs without a new request.
                for (ii in  0 until dataBeans.data.size ){

                    tabTitles.add(dataBeans.data[ii].type_name)

                    tabFragments.add(
                        StickerListFragment.newInstance(
                            ArrayList(
                                dataBeans.data[ii].more
                            )
                        )
                    )
                }

                val adapter = TabFragmentAdapter(
                    childFragmentManager,
                    tabTitles,
                    tabFragments
                )
                binding?.tabLayout?.setTabGravity(TabLayout.GRAVITY_FILL);
                // setupWithViewPager is called before the adapter is set; the TabLayout takes its
                // tabs from the pager's adapter once it is attached.
                binding?.tabLayout?.setupWithViewPager(binding?.viewPager!!);

                binding?.viewPager?.setAdapter(adapter);
            }
        }
    }

    /**
     * Nothing is shown on failure, and tabFragments stays empty, so the next onViewCreated sends
     * the request again.
     */
    override fun <B : Any?> onFailed(s: String?, code: String?, data: B) {

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attaching before loadNetData is what routes the response back to onSuccess and onFailed
        // on this sheet.
        presenter.attachView(this)

        // A non-empty list means an earlier response was already turned into fragments, so only
        // the adapter is rebuilt.
        if (tabFragments.size > 0) {
            val adapter = TabFragmentAdapter(
                childFragmentManager,
                tabTitles,
                tabFragments
            )
            binding?.tabLayout?.setTabGravity(TabLayout.GRAVITY_FILL)
            binding?.tabLayout?.setupWithViewPager(binding?.viewPager!!)
            binding?.viewPager?.setAdapter(adapter);
        }else{

            val param = RequestParams.getParams()
            param["type"] = "1"
            param["user_id"] = UserSession.getUserId()

            // room_id is added only when it is non-empty, so the request carries no room_id key
            // otherwise.
            if (room_id != "") {param["room_id"] = room_id;}

            presenter.loadNetData(
                baseUrl + "/Gift/artList",
                param, ArStickerBean::class.java,false
            )
        }

        // Replaced each time the view is created and set to null in onDestroyView.
        StickerListenerHolder.listener = object : StickerListenerHolder.StickerListener{

            @Throws(URISyntaxException::class)
            override fun onStickerSelected(dataBean: ArStickerBean.MoreBean) {
                selectedSticker = dataBean
                binding?.description?.text = dataBean.ar_description


                // Three cases: icon "0" turns stickers off, an entry with is_lock 0 is loaded, and
                // any other entry only updates selectedSticker and the description; the analytics
                // event is logged in all three.
                if(dataBean.icon == "0"){
                    mCameraDisplay.removeAllStickers()
                    mCameraDisplay.enableSticker(false)
                }
                else if (dataBean.is_lock == 0)
                {
                    val stickerFileName = dataBean.file
                    // java.net.URI throws URISyntaxException for a malformed file string, which is
                    // why the method declares it.
                    val uri = URI(stickerFileName)
                    val splits = uri.path.split("/")
                    // Keeps only the last path segment, so a file of "a/b/sticker1.zip" is loaded
                    // from stickerDir + "sticker1.zip".
                    val stickerFile = splits[splits.size - 1]
                    mCameraDisplay.enableSticker(true)
                    mCameraDisplay.changeSticker(stickerDir + stickerFile)
                }

                ChatUtils.logAnalyticsEvent("Live","ArSticker Play" )
            }
        }


    }
}
