/*
 * Binds banner entries to carousel pages. Each page's image view loads the entry's img through
 * Glide, whatever the position or count.
 */
package app.ui

import com.bumptech.glide.Glide
import com.live.handsomecall.bean.BannerBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class LiveBannerAdapter(list: List<BannerBean.DataBean>) :
    BannerImageAdapter<BannerBean.DataBean>(
        list
    ) {
    override fun onBindView(holder: BannerImageHolder, data: BannerBean.DataBean, position: Int, size: Int) {
        Glide.with(holder.imageView)
            .load(data.img)
            .into(holder.imageView)
    }
}
