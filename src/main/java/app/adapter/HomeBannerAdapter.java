/*
 * Supplies the pages of the full-width home carousel, loading each DataBanner's img URL through
 * Glide into the page holder's image view.
 */
package app.adapter;

import com.bumptech.glide.Glide;
import com.live.handsomecall.bean.HomeListBean;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public final class HomeBannerAdapter extends BannerImageAdapter<HomeListBean.DataBanner> {
    HomeBannerAdapter(List<HomeListBean.DataBanner> showList) {
        super(showList);
    }

    @Override
    public void onBindView(BannerImageHolder holder, HomeListBean.DataBanner data, int position,int size) {
        // A missing holder or image view skips the page. A null entry asks Glide to load null.
        if (holder != null && holder.imageView != null) {
            Glide.with(holder.imageView).load(data != null ? data.getImg() : null).into(holder.imageView);
        }
    }
}
