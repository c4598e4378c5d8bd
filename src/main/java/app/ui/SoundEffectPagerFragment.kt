/*
 * Splits a list of sound effects into pages of at most eight and shows each page as a
 * SoundEffectFragment inside a ViewPager2 with a page indicator. initData builds all the page
 * fragments up front and adds them to SoundPagerAdapter before attaching the adapter to the pager.
 * The adapter keeps those instances and returns them by position.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.live.handsomecall.base.MvpFragment
import com.live.handsomecall.bean.SoundEffectBean
import app.binding.GiftViewBinding
import app.log.DebugLog

class SoundEffectPagerFragment : MvpFragment<GiftViewBinding>() {

    lateinit var listData: ArrayList<SoundEffectBean.MoreBean>

    override fun startLoad() {}
    override fun <B : Any?> onSuccess(url: String?, data: B) {}
    override fun initData() {
        val bundle = requireArguments()
        listData = bundle.getSerializable(EXTRA_KEY) as ArrayList<SoundEffectBean.MoreBean>

        val adapter = SoundPagerAdapter(requireActivity())

        // one page per 8 sound effects
        var start = 0
        // Example: 19 items give pages [0, 8), [8, 16) and [16, 19), so three pages; an empty list
        // gives none.
        while (start < listData.size) {
            val end = (start + 8).coerceAtMost(listData.size)
            DebugLog.log("start : " + start)
            DebugLog.log("end : " + end)
            val page = listData.subList(start, end)
            // subList returns a view, so it is copied into a new ArrayList to match the type
            // newInstance takes.
            val fragment = SoundEffectFragment.newInstance(ArrayList(page))
            adapter.addFragment(fragment)
            println(page)
            start += 8
        }

        binding.pager.adapter = adapter

        // The indicator is tied to the pager and also observes the adapter, so it is told when the
        // page count changes.
        binding.indicator.setViewPager(binding.pager);
        adapter.registerAdapterDataObserver(binding.indicator.adapterDataObserver)


        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

            }
        })
    }

    override fun getViewBinding(): GiftViewBinding {
        return GiftViewBinding.inflate(layoutInflater)
    }

    /**
     * Takes a Context but casts it to FragmentActivity, so it needs an activity such as the one
     * from requireActivity.
     */
    class SoundPagerAdapter(context: Context) : FragmentStateAdapter(context as FragmentActivity) {
        private val fragments: MutableList<Fragment> = mutableListOf()

        fun addFragment(fragment: Fragment) {
            fragments.add(fragment)
        }

        /**
         * Returns the stored instance rather than a new one; positions run from 0 to getItemCount
         * minus one, in the order addFragment was called.
         */
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }



    companion object {
        val EXTRA_KEY: String = "EXTRA_KEY"

        fun newInstance(dataBean: ArrayList<SoundEffectBean.MoreBean>): SoundEffectPagerFragment {
            val fragment = SoundEffectPagerFragment()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_KEY, dataBean)
            fragment.arguments = bundle
            return fragment
        }
    }
}
