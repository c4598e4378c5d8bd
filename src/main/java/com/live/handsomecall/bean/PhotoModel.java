package com.live.handsomecall.bean;

import java.util.List;

/**
 * One photo of a photo grid; more marks the last cell that opens the rest.
 */
public class PhotoModel {
    private String image;
    private boolean more;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean getMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
