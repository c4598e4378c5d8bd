package app.gift;

import com.live.handsomecall.bean.GiftLiveBean;
import com.live.handsomecall.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands a gift tapped in a gift page to the dialog showing the pages. One dialog listens at a
 * time (the last one set), and the mode ("live_room", "lock_room") tells the pages how a tap
 * selects.
 */
public class GiftSelectionBus {

    public interface GiftSelectionListener {
        void onGiftSelected(GiftLiveBean.MoreGiftBean gift);
    }

    private static GiftSelectionListener listener;
    private static String mode = "";

    public static GiftSelectionListener getListener() {
        return listener;
    }

    public static void setOnGiftSelectedListener(GiftSelectionListener giftSelectionListener) {
        listener = giftSelectionListener;
    }

    public static void addListener(GiftSelectionListener giftSelectionListener) {
        listener = giftSelectionListener;
    }

    public static String getMode() {
        return mode;
    }

    public static void setRoomType(String roomType) {
        mode = roomType == null ? "" : roomType;
    }

    /** Switches to mode and unmarks the gifts selected in open pages (MessageEvent 12). */
    public static void clearSelection(String roomType) {
        setRoomType(roomType);
        EventBus.getDefault().post(new MessageEvent(12, 12));
    }
}
