/*
 * Holds one "inner" color spec from the JSON payload: start and end color strings plus an integer
 * rotation, each filled by Gson from its snake_case key.
 */
package com.example.intex_pc.galleryapp.portrait.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Inner {
    @SerializedName("end_color")
    @Expose
    private String endColor;

    /**
     * Boxed Integer, so a missing "rotate" key leaves null rather than 0, and unboxing it without
     * a check would throw.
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
