/*
 * Renders a live-stream message list in three row kinds, chosen per message by its user id: "0000"
 * gives a system row, "9999" a follow row, and any other id a chat row. The caller hands over the
 * message list with setMessages, which keeps the reference and does not notify, so the caller must
 * refresh the adapter. otherId, vjUserId and team drive the coloured side strip on chat rows. Chat
 * rows are built as HTML spans, and a long one is split into a name line and a content line. Taps
 * and long presses are routed to the MessageListener given at construction.
 */
package app.adapter;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.LoadUpdateBean;
import com.live.handsomecall.bean.RankSpecialBean;

import java.util.ArrayList;

import app.config.AppPrefs;
import app.log.DebugLog;
import app.model.LiveMessageBean;
import app.util.GlideImageLoader;
import app.util.ViewUtils;

public class LiveMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so the list shows no rows until setMessages is called and the adapter is
     * refreshed.
     */
    ArrayList<? extends LiveMessageBean> messages = new ArrayList<>();
    Context context;
    MessageListener listener;
    /**
     * An empty value switches the coloured side strip off on every chat row.
     */
    String otherId = "";

    private final int viewTypeSystem = 1;
    private final int viewTypeFollow = 2;
    private final int viewTypeChat = 3;

    String vjUserId = "";
    /**
     * Only "A" is tested, and any other value takes the opposite colour pairing.
     */
    private String team= "";

    public LiveMessageAdapter(Context context, MessageListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.equals accepts null, so a message without a user id falls through to the chat
        // type.
        if (TextUtils.equals(messages.get(position).getUserId(), "0000")) {
            return viewTypeSystem;
        } else if (TextUtils.equals(messages.get(position).getUserId(), "9999")) {
            return viewTypeFollow;
        }  else {
            return viewTypeChat;
        }
    }

    /**
     * Holds the follow image of the follow row bound most recently, and stays null until one is
     * bound.
     */
    private ImageView followIcon;

    public void showFollowedIcon() {
        // Does nothing if no follow row has been bound yet.
        if (followIcon != null) followIcon.setImageResource(R.mipmap.ic_live_followed_new);
    }

    public void setOtherId(String mOtherId) {
        this.otherId = mOtherId;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public void setVjUserId(String user_id) {
        this.vjUserId = user_id;
    }

    public void setMessages(ArrayList<? extends LiveMessageBean> messages) {
        this.messages = messages;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int p) {
        LiveMessageBean item = messages.get(p);
        DebugLog.log("TEST USER "+item.getUserId()+" TEST CHART "+item.getContent());

        if (holder instanceof ChatMessageHolder) {
            ChatMessageHolder chatHolder = (ChatMessageHolder) holder;
            // Each branch below sets the strip background, so a recycled holder never keeps the
            // previous row's colour.
            if(!otherId.equals("")) {
                if (item.getOwnerId() != null) {
                    DebugLog.log("mOtherID LivePlay : user_id_vj " + vjUserId);
                    DebugLog.log("mOtherID LivePlay : Owner " + item.getOwnerId());
                    DebugLog.log("mOtherID LivePlay : team "+team);
                    // The two sides always get opposite colours. With team "A", the vjUserId
                    // owner's rows get d9286b and other owners get f3789f0. With any other team
                    // the pairing is swapped.
                    if (item.getOwnerId().equals(vjUserId)) {
                        if (team.equals("A")) {
                            DebugLog.log("mOtherID LivePlay : A = " + vjUserId);
                            ((ChatMessageHolder) holder).colorView.setBackgroundResource(R.color.d9286b);
                        } else {
                            DebugLog.log("mOtherID LivePlay : B = " + vjUserId);
                            ((ChatMessageHolder) holder).colorView.setBackgroundResource(R.color.f3789f0);
                        }
                    } else {
                        if (!team.equals("A")) {
                            DebugLog.log("mOtherID LivePlay : B = else ");
                            ((ChatMessageHolder) holder).colorView.setBackgroundResource(R.color.d9286b);
                        } else {
                            DebugLog.log("mOtherID LivePlay : A = else ");
                            ((ChatMessageHolder) holder).colorView.setBackgroundResource(R.color.f3789f0);
                        }
                    }
                } else {
                    ((ChatMessageHolder) holder).colorView.setBackgroundResource(R.color.transparent);
                }
            } else {
                ((ChatMessageHolder) holder).colorView.setBackgroundResource(R.color.transparent);
            }

            // A null rank is neither "" nor "0", so it takes the load branch.
            if(TextUtils.equals("",item.getVipRank()) || TextUtils.equals("0",item.getVipRank())){
                chatHolder.vipRankIcon.setVisibility(View.GONE);
            } else {
                GlideImageLoader.loadFitCenterUrlOrFile(context,item.getVipRankUrl(),chatHolder.vipRankIcon);
                chatHolder.vipRankIcon.setVisibility(VISIBLE);
            }
            ViewUtils.setVipIcon(chatHolder.vipIcon,item.getVipFlag());
            String nickName = " ";
            String messageColor = "'#FFFFFF'";
            // Glide requests a 180x180 image and shows transparent while loading or on error. A
            // missing URL hides the avatar instead.
            if (item.getPicUrl() != null && !TextUtils.equals("", item.getPicUrl())) {
                Glide.with(chatHolder.avatarIcon).load(item.getPicUrl()).error(R.color.transparent).placeholder(R.color.transparent).override(180,180).dontAnimate().fitCenter().into(chatHolder.avatarIcon);
                chatHolder.avatarIcon.setVisibility(View.VISIBLE);
            } else chatHolder.avatarIcon.setVisibility(View.GONE);

            // The sub line only forwards taps for ranked messages, whereas the main line falls
            // back to a plain message click.
            chatHolder.messageText.setOnClickListener(view -> onItemClick(item,view));
            chatHolder.messageText.setOnLongClickListener(view -> onItemLongClick(item,view));
            chatHolder.messageSubText.setOnClickListener(view -> onRankItemClick(item,view));

            //set Level
            LoadUpdateBean.DataLevelRank.Data levelData = AppPrefs.getLevelRankEntry(item.getLevel());
            // With no level entry the whole level badge is hidden. With an entry that has no icon
            // image, the text carries the "Lv" prefix itself, so level 12 reads "Lv12" instead of
            // "12" beside an icon.
            if (levelData != null) {
                chatHolder.levelCard.setVisibility(VISIBLE);
                if (!levelData.getImg().equals("")) {
                    chatHolder.levelIcon.setVisibility(VISIBLE);
                    GlideImageLoader.loadFitCenterWithHideListener(context, levelData.getImg(), chatHolder.levelIcon);
                    chatHolder.levelText.setText("" + item.getLevel());
                } else {
                    chatHolder.levelIcon.setVisibility(GONE);
                    chatHolder.levelText.setText("Lv" + item.getLevel());
                }
                Glide.with(chatHolder.levelBg).load(levelData.getBg()).fitCenter().error(R.color.transparent).placeholder(R.color.transparent).into(chatHolder.levelBg);
            } else {
                chatHolder.levelCard.setVisibility(GONE);
            }
            // The colour is wrapped in single quotes because it becomes the value of the font
            // tag's color attribute. A null colour or "0" keeps the white default.
            if (item.getNameColor() != null && !item.getNameColor().equals("0")) {
                messageColor = "'" + escapeHtml(item.getNameColor()) + "'";
            }
            nickName = escapeHtml(item.getNickName());

            String space = "";
            // System-id rows get up to 100 lines, no " : " separator and a transparent background.
            // All other rows are capped at 3 lines.
            if (TextUtils.equals(item.getUserId(), "0000")) {
                space = "";
                nickName = item.getNickName();
                chatHolder.messageText.setMaxLines(100);
                chatHolder.layoutBg.setBackgroundResource(R.color.transparent);
            } else {
                space = " : ";
                // Background priority: a rank bean gives the pink drawable, then message type "9"
                // or "5" gives a fixed colour, and otherwise the message's own colour string is
                // used.
                if (item.getRankBean() != null) {
                    chatHolder.layoutBg.setBackgroundResource(0);
                    chatHolder.messageText.setMaxLines(3);
                    chatHolder.layoutBg.setBackgroundResource(R.drawable.bg_live_message_pink);
                } else if (item.getMsgType() != null && (item.getMsgType().equals("9") || item.getMsgType().equals("5"))) {
                    chatHolder.layoutBg.setBackgroundResource(0);
                    chatHolder.messageText.setMaxLines(3);
                    chatHolder.layoutBg.setBackgroundResource(R.color.f80f3789f0);
                } else {
                    chatHolder.layoutBg.setBackgroundResource(0);
                    chatHolder.messageText.setMaxLines(3);
                    // Color.parseColor throws on a malformed or null string, and the catch then
                    // applies the fixed fallback colour.
                    try {
                        chatHolder.layoutBg.setBackgroundColor(Color.parseColor(item.getBgColor()));
                    } catch (Exception e) {
                        chatHolder.layoutBg.setBackgroundColor(Color.parseColor("#80000000"));
                    }
                }
            }
            // The flags overload of Html.fromHtml exists only from Android N; older versions use
            // the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                chatHolder.messageText.setText(Html.fromHtml(" " + "<font color='#1fa2fd'><b>" + nickName + "</font></b>" + space + "<font color=" + messageColor + ">" + escapeHtml(item.getContent()) + "</font>", Html.FROM_HTML_MODE_COMPACT));
            } else
                chatHolder.messageText.setText(Html.fromHtml(" " + "<font color='#1fa2fd'><b>" + nickName + "</font></b>" + space + "<font color=" + messageColor + ">" + escapeHtml(item.getContent()) + "</font>"));

            // The threshold is checked against the plain text's width in pixels at the view's text
            // size. The measured view width is only logged.
            float textLength = chatHolder.messageText.getPaint().measureText(chatHolder.messageText.getText().toString());
            boolean isTooLarge = textLength > 600;
            int textWidth = chatHolder.messageText.getMeasuredWidth();
            DebugLog.log("isTooLarge textWidth:" + textLength + " " + textWidth);
            // A chat row wider than 600 pixels is split. For example, a 750-pixel message shows
            // the name and separator on the first line and the content in messageSubText. A
            // 420-pixel message stays on one line with the sub line hidden.
            if (isTooLarge && !TextUtils.equals(item.getUserId(), "0000")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    chatHolder.messageText.setText(Html.fromHtml(" " + "<font color='#1fa2fd'><b>" + nickName + "</font></b>" + space, Html.FROM_HTML_MODE_COMPACT));
                    chatHolder.messageSubText.setText(Html.fromHtml("<font color=" + messageColor + ">" + escapeHtml(item.getContent()) + "</font>", Html.FROM_HTML_MODE_COMPACT));
                } else {
                    chatHolder.messageText.setText(Html.fromHtml(" " + "<font color='#1fa2fd'><b>" + nickName + "</font></b>" + space));
                    chatHolder.messageSubText.setText(Html.fromHtml("<font color=" + messageColor + ">" + escapeHtml(item.getContent()) + "</font>"));
                }
                chatHolder.messageSubText.setVisibility(VISIBLE);
            } else {
                chatHolder.messageSubText.setVisibility(GONE);
            }
        } else if (holder instanceof SystemMessageHolder) {
            // System rows have the name on one line and the content always on the sub line, so no
            // width check is needed.
            String messageColor = "'#FFFFFF'";
            SystemMessageHolder systemHolder = (SystemMessageHolder) holder;

            String nickName = item.getNickName();
            if (item.getNameColor() != null && !item.getNameColor().equals("0")) {
                messageColor = "'" + escapeHtml(item.getNameColor()) + "'";
            }

            systemHolder.messageText.setMaxLines(100);

            // An empty nickname hides the name line entirely instead of leaving a blank line.
            if (nickName.equals("")) systemHolder.messageText.setVisibility(GONE);
            else systemHolder.messageText.setVisibility(VISIBLE);
            nickName = escapeHtml(nickName);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                systemHolder.messageText.setText(Html.fromHtml(" " + "<font color='#1fa2fd'><b>" + nickName + "</font></b>", Html.FROM_HTML_MODE_COMPACT));
                systemHolder.messageSubText.setText(Html.fromHtml("<font color=" + messageColor + ">" + item.getContent() + "</font>", Html.FROM_HTML_MODE_COMPACT));
            } else {
                systemHolder.messageText.setText(Html.fromHtml(" " + "<font color='#1fa2fd' ><b>" + nickName + "</font></b>"));
                systemHolder.messageSubText.setText(Html.fromHtml("<font color=" + messageColor + ">" + item.getContent() + "</font>"));
            }
            systemHolder.messageSubText.setVisibility(VISIBLE);
        } else if (holder instanceof FollowMessageHolder) {
            FollowMessageHolder followHolder = (FollowMessageHolder) holder;
            String nickName = item.getNickName();

            if (item.getPicUrl() != null && !TextUtils.equals("", item.getPicUrl())) {
                GlideImageLoader.loadCircleAvatarWithPlaceholder(context,item.getPicUrl(),followHolder.avatarIcon);
            } else followHolder.avatarIcon.setVisibility(View.GONE);
            followHolder.nickName.setText(nickName);
            // Keeps this row's follow image so showFollowedIcon can change it later without a
            // rebind.
            followIcon = followHolder.followImage;
            if(TextUtils.equals("",item.getVipRank()) || TextUtils.equals("0",item.getVipRank())){
                followHolder.vipRankIcon.setVisibility(View.GONE);
            } else {
                GlideImageLoader.loadFitCenterUrlOrFile(context,item.getVipRankUrl(),followHolder.vipRankIcon);
                followHolder.vipRankIcon.setVisibility(VISIBLE);
            }
            ViewUtils.setVipIcon(followHolder.vipIcon,item.getVipFlag());
            followHolder.followImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // p is the position at bind time, passed on with the image so the listener can
                    // update it.
                    listener.onFollowClick(followHolder.followImage, p);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any unknown view type falls back to the chat layout and holder.
        if (viewType == viewTypeSystem) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_message_system, parent, false);
            return new SystemMessageHolder(v);
        } else if (viewType == viewTypeFollow) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_message_follow, parent, false);
            return new FollowMessageHolder(v);
        } else if (viewType == viewTypeChat) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_message, parent, false);
            return new ChatMessageHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_message, parent, false);
            return new ChatMessageHolder(v);
        }
    }

    /**
     * Both text views are looked up once per holder and reused on every bind.
     */
    public class SystemMessageHolder extends RecyclerView.ViewHolder {
        TextView messageText, messageSubText;

        public SystemMessageHolder(@NonNull View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.mTvMsg);
            messageSubText = itemView.findViewById(R.id.mTvMsgSub);
        }
    }

    public class FollowMessageHolder extends RecyclerView.ViewHolder {
        TextView nickName, followText;
        ImageView avatarIcon,vipIcon,vipRankIcon;

        ImageView followImage;
        public FollowMessageHolder(@NonNull View itemView) {
            super(itemView);
            nickName = itemView.findViewById(R.id.tvNickName);
            avatarIcon = itemView.findViewById(R.id.imgIcon);
            vipIcon = itemView.findViewById(R.id.img_vip);
            vipRankIcon = itemView.findViewById(R.id.img_vip_rank);
            followText = itemView.findViewById(R.id.tvFollow);
            followImage = itemView.findViewById(R.id.imgFollow);
        }
    }

    /**
     * Caches every chat-row child view that onBindViewHolder sets, so binds skip repeated lookups.
     */
    public class ChatMessageHolder extends RecyclerView.ViewHolder {
        ImageView vipIcon,avatarIcon,vipRankIcon;
        TextView messageText, messageSubText;

        LinearLayout layoutBg, layoutAllRank;
        FrameLayout colorView;

        CardView levelCard;
        TextView levelText;
        ImageView levelIcon, levelBg;

        public ChatMessageHolder(@NonNull View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.mTvMsg);
            messageSubText = itemView.findViewById(R.id.mTvMsgSub);
            vipIcon = itemView.findViewById(R.id.img_vip);
            layoutBg = itemView.findViewById(R.id.layout_bg);
            avatarIcon = itemView.findViewById(R.id.icon);
            vipRankIcon = itemView.findViewById(R.id.img_vip_rank);
            layoutAllRank = itemView.findViewById(R.id.layout_all_rank);
            colorView = itemView.findViewById(R.id.layout_color_view);

            levelCard = itemView.findViewById(R.id.layout_user_level);
            levelText = itemView.findViewById(R.id.tv_user_level);
            levelIcon = itemView.findViewById(R.id.img_user_level);
            levelBg = itemView.findViewById(R.id.bg_user_level);
        }
    }

    private void onItemClick(LiveMessageBean data, View view) {
        // A message with a rank bean opens the rank callback, and any other message opens the
        // plain message callback.
        if(data.getRankBean() != null) listener.onRankClick(data.getUserId(),data.getNickName(), data.getAvatarUrl(), data.getRankBean());
        else listener.onMessageClick(data.getUserId(),data.getNickName(), data.getAvatarUrl(), data.getVipFlag());
    }

    private static String escapeHtml(String text) {
        // TextUtils.htmlEncode turns markup characters into entities, so user text shows literally
        // inside the font tags. A null passes through, and string concatenation then prints it as
        // "null".
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    private void onRankItemClick(LiveMessageBean data, View view) {
        if(data.getRankBean() != null) listener.onRankClick(data.getUserId(),data.getNickName(), data.getAvatarUrl(), data.getRankBean());
    }

    private boolean onItemLongClick(LiveMessageBean data, View view) {
        if(data.getRankBean() == null) listener.onMessageLongClick(data);
        // Returns true only when the long press was passed on. Ranked messages return false, so
        // the press is not consumed.
        return data.getRankBean() == null;
    }

    /**
     * Implemented by the screen hosting the list, and every callback is invoked from the
     * main-thread click handlers above.
     */
    public interface MessageListener {
        void onMessageClick(String id, String nickname, String avatarUrl, String vipFlag);

        void onRankClick(String id, String nickname, String avatarUrl, RankSpecialBean rankSpecialBean);

        void onMessageLongClick(LiveMessageBean data);

        void onFollowClick(ImageView view, int pos);
    }
}
