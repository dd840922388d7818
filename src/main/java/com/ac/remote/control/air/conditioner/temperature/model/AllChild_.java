/*
 * A brand entry within a category, mapped by Gson from id and title. MainActivity stores the
 * titles as the comma-joined brand list.
 */
package com.ac.remote.control.air.conditioner.temperature.model;

import com.google.gson.annotations.SerializedName;

/** A brand of a category. */
public class AllChild_ {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
