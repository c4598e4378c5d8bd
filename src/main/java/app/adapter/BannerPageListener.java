/*
 * Keeps the small carousel's caption in step with its current page. One listener is built per
 * bound row, holding that row's holder and item. It reacts only to page selection and ignores
 * scroll progress and scroll state.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.HomeListFragment;

import com.live.handsomecall.bean.HomeListBean;
import com.youth.banner.listener.OnPageChangeListener;

public final class BannerPageListener implements OnPageChangeListener {
       final  HomeListBean.DataBean item;
       final  RecyclerView.ViewHolder holder;
     BannerPageListener(RecyclerView.ViewHolder holder,HomeListBean.DataBean item) {
        this.holder= holder;
        this.item= item;
    }



    /**
     * The position indexes the item's data list. The holder must be a BannerTitleViewHolder, or
     * the cast throws.
     */
    @Override
    public void onPageSelected(int position) {

        ((HomeListFragment.BannerTitleViewHolder) holder).getTvName().setText(((HomeListBean.DataBanner) item.getData().get(position)).getName());
    }

    @Override
    public void onPageScrolled(int position,float positionOffset,int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
