package com.ac.remote.control.air.conditioner.temperature.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A category of the server's tree, with its brands. */
public class AllChild {

    @SerializedName("title")
    private String title;
    @SerializedName("all_child")
    private List<AllChild_> allChild;

    public String getTitle() {
        return title;
    }

    public List<AllChild_> getAllChild() {
        return allChild;
    }
}
