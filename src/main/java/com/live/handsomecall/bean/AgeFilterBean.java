/*
 * Holds the bounds as strings, set by the constructor and changeable later. Nothing here checks
 * that they are numbers or that min is not above max.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * An age range chosen in the filters.
 */
public class AgeFilterBean {
    private String min;
    private String max;

    public AgeFilterBean(String min, String max) {
        this.min = min;
        this.max = max;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }
}
