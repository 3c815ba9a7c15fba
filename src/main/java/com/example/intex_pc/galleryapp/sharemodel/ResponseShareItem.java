/*
 * One share entry from the response array: category name, demo URL, numeric id and description
 * text, each bound by Gson to its annotated key, including the capitalized "CategoryName" and
 * "TextDes".
 */
package com.example.intex_pc.galleryapp.sharemodel;

import com.google.gson.annotations.SerializedName;

public class ResponseShareItem {

    @SerializedName("CategoryName")
    private String categoryName;

    @SerializedName("demoUrl")
    private String demoUrl;

    /**
     * Primitive int, so an entry without "id" reads as 0.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("TextDes")
    private String textDes;

    public String getCategoryName() {
        return categoryName;
    }

    public String getDemoUrl() {
        return demoUrl;
    }

    public int getId() {
        return id;
    }

    public String getTextDes() {
        return textDes;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDemoUrl(String demoUrl) {
        this.demoUrl = demoUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTextDes(String textDes) {
        this.textDes = textDes;
    }

    /**
     * Returns an empty string for every item, so logging shows no field values.
     */
    @Override
    public String toString() {
        return "";
    }
}
