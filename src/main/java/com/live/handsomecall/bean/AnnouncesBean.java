/*
 * The outer class carries no fields of its own; all the data sits in the nested DataWarp type.
 * Each DataWarp is a flat set of strings naming a user, the room and an end time, filled by Gson
 * or the setters.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * Announcements of the live rooms; DataWarp is a gift that lets viewers warp to a room.
 */
public class AnnouncesBean {

    /**
     * Static, so it can be created and filled without an outer AnnouncesBean.
     */
    public static class DataWarp {
        private String user_id;
        private String user_name;
        private String user_logo;
        /**
         * A separate icon string next to the user's user_logo.
         */
        private String icon;
        /**
         * End time as the server's text; nothing here parses or compares it.
         */
        private String end_datetime;
        /**
         * The room is identified by room_id and room_type together, both strings.
         */
        private String room_id;
        private String room_type;
        /**
         * Endpoint text kept per entry alongside the room; nothing here uses it.
         */
        private String url_api_live;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getEnd_datetime() {
            return end_datetime;
        }

        public void setEnd_datetime(String end_datetime) {
            this.end_datetime = end_datetime;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getRoom_type() {
            return room_type;
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }

        public String getUrl_api_live() {
            return url_api_live;
        }

        public void setUrl_api_live(String url_api_live) {
            this.url_api_live = url_api_live;
        }
    }
}
