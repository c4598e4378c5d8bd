package utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.handsomecall.bean.GiftLiveBean;

import java.util.ArrayList;

import app.config.AppPrefs;

/** The gifts last sent, as the gift dialog keeps them in AppPrefs (newest first). */
public class GiftCache {

    /** An empty list when nothing was sent yet or the stored list can't be read. */
    public static ArrayList<GiftLiveBean.MoreGiftBean> getGiftList() {
        String json = AppPrefs.getGiftListSend();
        if (json == null || json.isEmpty()) return new ArrayList<>();
        try {
            ArrayList<GiftLiveBean.MoreGiftBean> list = new Gson().fromJson(json,
                    new TypeToken<ArrayList<GiftLiveBean.MoreGiftBean>>() {
                    }.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
