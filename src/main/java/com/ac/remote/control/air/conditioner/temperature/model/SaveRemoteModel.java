/*
 * Plain mutable holder for one saved remote as the screens use it, with a getter and a setter for
 * every field and no checks on what is set. It has no Gson annotations, so nothing here maps it
 * from JSON and any such mapping would go by the field names as spelled. The accessor names copy
 * the field spellings, catagory_name included.
 */
package com.ac.remote.control.air.conditioner.temperature.model;

/** A saved ("favourite") remote as the screens use it. */
public class SaveRemoteModel {

    private String id;
    private String catagory_name;
    private String company_name;
    private String main_name;
    private String image_name;
    /**
     * Defaults to 0 until setIndex runs, so an unset entry cannot be told apart from one set to
     * the first position.
     */
    private int index;
    private String remote_id;
    private String filename;
    private String remote_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCatagory_name() {
        return catagory_name;
    }

    public void setCatagory_name(String catagory_name) {
        this.catagory_name = catagory_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getMain_name() {
        return main_name;
    }

    public void setMain_name(String main_name) {
        this.main_name = main_name;
    }

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getRemote_id() {
        return remote_id;
    }

    public void setRemote_id(String remote_id) {
        this.remote_id = remote_id;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getRemote_name() {
        return remote_name;
    }

    public void setRemote_name(String remote_name) {
        this.remote_name = remote_name;
    }
}
