/*
 * Holds the state of one tab: a name, whether it is selected, a tabTrend flag and a uiType string.
 * The only constructor takes all four values, so no empty instance can be made, yet each field can
 * still be changed later through its setter.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * One tab of the home tab bar.
 */
public class TabHomeBean {
    private String tabName;
    private boolean select;
    private boolean tabTrend;
    private String uiType;

    public TabHomeBean(String tabName, boolean select, boolean tabTrend, String uiType) {
        this.tabName = tabName;
        this.select = select;
        this.tabTrend = tabTrend;
        this.uiType = uiType;
    }

    /**
     * Reads the same field as getTabTrend; select has only the get form.
     */
    public boolean isTabTrend() {
        return tabTrend;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean getTabTrend() {
        return tabTrend;
    }

    public void setTabTrend(boolean tabTrend) {
        this.tabTrend = tabTrend;
    }

    public String getUiType() {
        return uiType;
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }
}
