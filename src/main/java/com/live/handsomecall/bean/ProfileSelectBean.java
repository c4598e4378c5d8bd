/*
 * A mutable choice that holds an id, a name and a selected flag, all three set together by the
 * only constructor.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * One choice in a profile select list.
 */
public class ProfileSelectBean {
    private String id;
    private String name;
    private boolean select;

    /**
     * Declaring this constructor removes Java's default no-argument one, so any new instance needs
     * all three values.
     */
    public ProfileSelectBean(String id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
