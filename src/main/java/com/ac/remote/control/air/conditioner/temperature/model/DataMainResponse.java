/*
 * Gson model for the help-data answer: a response code and message, plus one data object holding a
 * remote's id and its remote data as a string.
 */
package com.ac.remote.control.air.conditioner.temperature.model;

import com.google.gson.annotations.SerializedName;

public class DataMainResponse {

    /**
     * For categories, MainActivity treats the code "1" as success.
     */
    @SerializedName("ResponseCode")
    private String responseCode;
    @SerializedName("ResponseMessage")
    private String responseMessage;
    @SerializedName("data")
    private Data data;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public Data getData() {
        return data;
    }

    /** A brand's remotes. */
    public static class Data {

        @SerializedName("id")
        private Integer id;
        @SerializedName("remote_data")
        private String remoteData;

        public Integer getId() {
            return id;
        }

        public String getRemoteData() {
            return remoteData;
        }
    }
}
