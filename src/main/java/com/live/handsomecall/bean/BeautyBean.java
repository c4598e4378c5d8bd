/*
 * Built only through the five-argument constructor, and afterwards changed through the setters. It
 * holds numbers and a flag as given, with no range check on seek and no check on image or type.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * One beauty filter: its title, icon, type and strength (seek, 0-100).
 */
public class BeautyBean {
    private String title;
    /**
     * An int identifier, not text like the title.
     */
    private int image;
    private int type;
    private boolean select;
    private int seek;

    public BeautyBean(String title, int image, int type, boolean select, int seek) {
        this.title = title;
        this.image = image;
        this.type = type;
        this.select = select;
        this.seek = seek;
    }

    /**
     * Same value as getSelect; both getters read the one field.
     */
    public boolean isSelect() {
        return select;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getSeek() {
        return seek;
    }

    public void setSeek(int seek) {
        // Accepts any int, so values outside 0-100 are stored unchanged.
        this.seek = seek;
    }
}
