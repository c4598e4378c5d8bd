/*
 * Shows the viewers of a live stream as rows with avatar, name, VIP mark and rank icon. The
 * constructor copies the given users into its own list, so the caller's later changes do not show
 * here. The row count comes from setCount, not from the list size, and is capped at 200. Row taps
 * pass the position to the listener from setListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.handsomecall.R;
import com.live.handsomecall.bean.LiveUserViewBean;

import java.util.ArrayList;

import app.config.AppPrefs;
import app.util.GlideImageLoader;
import app.util.ViewUtils;

public class LiveUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    private OnItemClickListener listener;
    /**
     * A separate list filled by addAll, so it holds the same user objects but not the caller's
     * list.
     */
    private ArrayList<LiveUserViewBean.DataBean> users = new ArrayList<>();
    /**
     * Set by the caller through setCount, and stays 0 until then, so no rows appear.
     */
    private int count = 0;

    public LiveUserAdapter(Context context, ArrayList<LiveUserViewBean.DataBean> users) {
        this.context = context;
        this.users.addAll(users);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The count is capped at 200, so setCount(350) shows 200 rows and setCount(50) shows 50.
        if(count < 200) return count;
        else return 200;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserViewHolder) {
            UserViewHolder userViewHolder = (UserViewHolder) holder;
            // Any exception while binding is printed, and the row is left with whatever was set
            // before it.
            try {
                GlideImageLoader.loadCircleAvatar180(context,users.get(position).getUser_logo(),userViewHolder.avatar);
                ViewUtils.setVipIcon(userViewHolder.vipIcon,users.get(position).getIs_vip());
                userViewHolder.nameText.setText(users.get(position).getUser_name());


                // AppPrefs resolves the user's rank to an image path or URL, which is then loaded
                // fit-centre.
                GlideImageLoader.loadFitCenterUrlOrFile(context, AppPrefs.getRankImagePath(users.get(position).getVip_rank(),"img"),userViewHolder.vipRankIcon);
                userViewHolder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is read at tap time, so it can be set after binding, and
                        // the position is the one captured at bind time.
                        if (listener != null) listener.onClick(position);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_view_user, parent, false);
        return new UserViewHolder(v);
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        View root;
        public ImageView avatar,vipIcon,vipRankIcon;
        public TextView nameText;

        /**
         * Only the adapter creates holders, and child views are looked up once here.
         */
        private UserViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            avatar = itemView.findViewById(R.id.icon);
            nameText = itemView.findViewById(R.id.mTvName);
            vipIcon = itemView.findViewById(R.id.img_vip);
            vipRankIcon = itemView.findViewById(R.id.img_vip_rank);
        }
    }

    public interface OnItemClickListener {
        void onClick(int pos);
    }
}
