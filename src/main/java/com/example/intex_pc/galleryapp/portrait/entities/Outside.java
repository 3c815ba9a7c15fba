/*
 * Holds the "outside" color spec of a list entry, shaped like Inner: start and end color strings
 * and an integer rotation, read by Gson from snake_case keys.
 */
package com.example.intex_pc.galleryapp.portrait.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Outside {
    @SerializedName("end_color")
    @Expose
    private String endColor;

    /**
     * Boxed Integer, so a missing "rotate" key gives null, not 0.
     */
    @SerializedName("rotate")
    @Expose
    private Integer rotate;

    @SerializedName("start_color")
    @Expose
    private String startColor;

    public final String getEndColor() {
        return this.endColor;
    }

    public final Integer getRotate() {
        return this.rotate;
    }

    public final String getStartColor() {
        return this.startColor;
    }

    public final void setEndColor(String str) {
        this.endColor = str;
    }

    public final void setRotate(Integer num) {
        this.rotate = num;
    }

    public final void setStartColor(String str) {
        this.startColor = str;
    }
}
