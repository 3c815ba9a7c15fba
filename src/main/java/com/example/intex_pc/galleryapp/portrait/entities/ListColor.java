/*
 * Pairs the "inner" and "outside" color specs of one entry in the "list_color" array; either one
 * stays null when its key is absent from the JSON.
 */
package com.example.intex_pc.galleryapp.portrait.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ListColor {
    @SerializedName("inner")
    @Expose
    private Inner inner;

    @SerializedName("outside")
    @Expose
    private Outside outside;

    public final Inner getInner() {
        return this.inner;
    }

    public final Outside getOutside() {
        return this.outside;
    }

    public final void setInner(Inner inner) {
        this.inner = inner;
    }

    public final void setOutside(Outside outside) {
        this.outside = outside;
    }
}
