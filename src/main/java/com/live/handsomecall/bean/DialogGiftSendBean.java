/*
 * Pairs one GiftLiveBean.MoreGiftBean with the simple name of an activity, both given to the
 * constructor. getGiftBean and getGiftLiveBean read the same field, so setGiftLiveBean changes
 * what both return. The gift object is stored by reference, so it is shared with whoever built the
 * event.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * An EventBus event: a gift was sent from the gift dialog of the named activity.
 */
public class DialogGiftSendBean {
    private GiftLiveBean.MoreGiftBean giftLiveBean;
    private String activitySimpleName;

    public DialogGiftSendBean(GiftLiveBean.MoreGiftBean giftLiveBean, String activitySimpleName) {
        this.giftLiveBean = giftLiveBean;
        this.activitySimpleName = activitySimpleName;
    }

    public GiftLiveBean.MoreGiftBean getGiftBean() {
        return giftLiveBean;
    }

    public GiftLiveBean.MoreGiftBean getGiftLiveBean() {
        return giftLiveBean;
    }

    public void setGiftLiveBean(GiftLiveBean.MoreGiftBean giftLiveBean) {
        this.giftLiveBean = giftLiveBean;
    }

    public String getActivitySimpleName() {
        return activitySimpleName;
    }

    public void setActivitySimpleName(String activitySimpleName) {
        this.activitySimpleName = activitySimpleName;
    }
}
