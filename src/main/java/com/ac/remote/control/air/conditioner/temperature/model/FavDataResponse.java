/*
 * Gson-mapped reply to the favourites request: a response code, a message and a list of Datum
 * entries, each one saved remote with its ids, names, image URL, position and its remote data as a
 * single string. Gson fills each field from the JSON key in its annotation, so a Java field can be
 * renamed freely but changing an annotation string breaks the mapping. The pairing tests read
 * getParent_name and getRemote_name from the last entry to check what the server stored.
 */
package com.ac.remote.control.air.conditioner.temperature.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavDataResponse {

    @SerializedName("ResponseCode")
    private String responseCode;
    @SerializedName("ResponseMessage")
    private String responseMessage;
    /**
     * Gson leaves this null when the reply has no "data" key, so callers iterating it must expect
     * null as well as an empty list.
     */
    @SerializedName("data")
    private List<Datum> data;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<Datum> getData() {
        return data;
    }

    /** A saved ("favourite") remote of one device. */
    public static class Datum {

        @SerializedName("id")
        private String id;
        @SerializedName("parent_name")
        private String parent_name;
        @SerializedName("category_name")
        private String categoryName;
        @SerializedName("image_url")
        private String imageUrl;
        /**
         * A primitive int, so a reply without "position" reads as 0 rather than null, the same
         * value as a real first position.
         */
        @SerializedName("position")
        private int position;
        @SerializedName("remote_id")
        private String remoteId;
        /**
         * Kept as the raw string the server sends; nothing here parses it into individual codes.
         */
        @SerializedName("remote_data")
        private String remote_data;
        @SerializedName("remote_name")
        private String remote_name;

        public String getId() {
            return id;
        }

        public String getParent_name() {
            return parent_name;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getPosition() {
            return position;
        }

        public String getRemoteId() {
            return remoteId;
        }

        public String getRemote_data() {
            return remote_data;
        }

        public String getRemote_name() {
            return remote_name;
        }
    }
}
