/*
 * Gson-mapped reply to the category request: a code, a message and a list of AllChild entries, one
 * per category tile on the home grid.
 */
package com.ac.remote.control.air.conditioner.temperature.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainCategoryResponse {

    @SerializedName("ResponseCode")
    private String responseCode;
    @SerializedName("ResponseMessage")
    private String responseMessage;
    @SerializedName("data")
    private List<AllChild> data;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<AllChild> getData() {
        return data;
    }
}
