/*
 * Holds the game-center answer: banner rows of BannerBean.DataBean in data_banner, and in data one
 * DataGameTypeBean per category, each with a title and an ArrayList of DataGameListBean games.
 * DataGameBean is a separate answer shape whose data is a GameUrl holding url_game and
 * open_screen. Of these types only DataGameListBean implements Serializable. A single game row can
 * therefore go through Java serialization on its own, while the category and answer objects throw
 * NotSerializableException if serialized.
 */
package com.live.handsomecall.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The game center: its banners and the games (data). DataGameBean is the /Game/play_game answer
 * with the URL the game opens at.
 */
public class GameCenterBean {
    private String ret;
    private String code;
    private List<BannerBean.DataBean> data_banner;
    private List<DataGameTypeBean> data;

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

    public List<BannerBean.DataBean> getData_banner() {
        return data_banner;
    }

    public void setData_banner(List<BannerBean.DataBean> data_banner) {
        this.data_banner = data_banner;
    }

    public List<DataGameTypeBean> getData() {
        return data;
    }

    public void setData(List<DataGameTypeBean> data) {
        this.data = data;
    }

    /** One category tab of the game center: its title and its games. */
    public static class DataGameTypeBean {
        private String title;
        /**
         * Typed as ArrayList, not List, and offered only through a getter. This class has no
         * setters, so title and data stay null unless the fields are written directly.
         */
        private ArrayList<DataGameListBean> data;

        public String getTitle() {
            return title;
        }

        public ArrayList<DataGameListBean> getData() {
            return data;
        }
    }

    /**
     * A nested answer shape separate from GameCenterBean itself. Its data is a single GameUrl, not
     * a list.
     */
    public static class DataGameBean {
        private String ret;
        private String code;
        private GameUrl data;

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

        public GameUrl getData() {
            return data;
        }

        public void setData(GameUrl data) {
            this.data = data;
        }
    }

    public static class GameUrl {
        private String url_game;
        private String open_screen;

        public String getUrl_game() {
            return url_game;
        }

        public void setUrl_game(String url_game) {
            this.url_game = url_game;
        }

        public String getOpen_screen() {
            return open_screen;
        }

        public void setOpen_screen(String open_screen) {
            this.open_screen = open_screen;
        }
    }

    /**
     * Every field is a String, so serializing a row writes all five values. No serialVersionUID is
     * declared, so the JVM computes one from the class shape, and adding or removing a field stops
     * older serialized rows from being read back.
     */
    public static class DataGameListBean implements Serializable {
        private String game_id;
        private String name;
        private String images;
        /**
         * player and state are text, so counts or state checks must parse or compare strings.
         */
        private String player;
        private String state;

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

        public String getPlayer() {
            return player;
        }

        public void setPlayer(String player) {
            this.player = player;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
