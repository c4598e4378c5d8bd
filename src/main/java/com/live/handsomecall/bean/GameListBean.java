/*
 * Holds one page of a game-list answer: the status strings ret and code, the paging strings page
 * and isNull, and game rows of DataBean. Each row has id, name, image and play_type strings plus a
 * select flag.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * A list of games.
 */
public class GameListBean {
    private String ret;
    private String code;
    private String page;
    private String isNull;
    /**
     * Stored and returned by reference, and null rather than empty until set.
     */
    private List<DataBean> data;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getIsNull() {
        return isNull;
    }

    public void setIsNull(String isNull) {
        this.isNull = isNull;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String game_id;
        private String name;
        private String images;
        private String play_type;
        /**
         * Starts false on every new row and changes only through setSelect, so keeping a single
         * row selected is up to the caller.
         */
        private boolean select;

        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getPlay_type() {
            return play_type;
        }

        public void setPlay_type(String play_type) {
            this.play_type = play_type;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
