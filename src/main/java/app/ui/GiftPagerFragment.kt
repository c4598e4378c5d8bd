/*
 * Splits a gift list passed in the arguments into pages of up to eight and shows each page as a
 * GiftSelectFragment inside a ViewPager2 with an indicator. newInstance stores the list in the
 * arguments, and initData reads it back, builds one fragment per chunk and links the indicator to
 * the pager. All page fragments are created up front.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.GiftViewBinding
import com.live.handsomecall.base.MvpFragment
import com.live.handsomecall.bean.GiftLiveBean.MoreGiftBean

class GiftPagerFragment :
    MvpFragment<GiftViewBinding>() { // 选择礼品页面（分页GiftPagerFragment 负责处理分页逻辑的容器，而 GiftSelectFragment 负责在每一页上展示具体的礼物选项,它们共同完成了从大量数据集中展示和选择礼物的功能。）
    lateinit var listData: ArrayList<MoreGiftBean>

    override fun initData() {
        // Requires arguments set through newInstance; requireArguments throws when none exist.
        listData =
            requireArguments().getSerializable(EXTRA_KEY) as ArrayList<MoreGiftBean>

        val fragmentListAdapter = FragmentListAdapter(requireActivity())
        // 每页 8 个礼物
        for (i in 0 until listData.size step 8) {
            val subList =
                listData.subList(i, (i + 8).coerceAtMost(listData.size))
            // subList is a view of listData, so it is copied into a new ArrayList before being
            // handed to the page.
            val fragment = GiftSelectFragment.newInstance(java.util.ArrayList(subList))
            fragment?.let {
                fragmentListAdapter.addFragment(it)
            }
            println(subList)
        }
        binding!!.pager.adapter = fragmentListAdapter
        binding!!.indicator.setViewPager(binding!!.pager)
        // Registered so the indicator is told when the adapter's data changes.
        fragmentListAdapter.registerAdapterDataObserver(binding!!.indicator.adapterDataObserver)
        // 监听 ViewPager2 页变化
        binding!!.pager.registerOnPageChangeCallback(PageChangeListener())
    }

    override fun <B> onSuccess(url: String?, tBean: B) {

    }

    override fun startLoad() {

    }

    override fun getViewBinding(): GiftViewBinding {
        return GiftViewBinding.inflate(layoutInflater)
    }


    class PageChangeListener : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }
    }

    /**
     * Holds the prebuilt page fragments. The cast requires the given context to be a
     * FragmentActivity.
     */
    class FragmentListAdapter(context: Context) : FragmentStateAdapter(context as FragmentActivity) {
        // 存储Fragment的集合
        private val fragments = mutableListOf<Fragment>()

        // 添加Fragment到适配器中
        fun addFragment(fragment: Fragment) {
            fragments.add(fragment)
        }

        // 创建新的Fragment实例
        override fun createFragment(position: Int): Fragment {
            // Returns the stored instance rather than a new one, so position must be below the
            // number of added fragments.
            return fragments[position]
        }

        // 返回总共的Fragment数量
        override fun getItemCount(): Int = fragments.size
    }

    companion object {
        private val EXTRA_KEY = "EXTRA_KEY"

        /**
         * Stores the list under the key that getKey returns, which initData reads back.
         */
        fun newInstance(dataBean: ArrayList<MoreGiftBean>): GiftPagerFragment {
            val args = Bundle()
            GiftPagerFragment().apply {
                arguments = args.apply {
                    putSerializable(getKey(), dataBean)
                }
                return this
            }
        }

        fun getKey(): String {
            return EXTRA_KEY
        }
    }
}
