/*
 * Holds the "list_color" array of a JSON color payload, which Gson maps into ListColor entries;
 * the list stays null until it is deserialized or set.
 */
package com.example.intex_pc.galleryapp.portrait.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class DataApiColor {
    @SerializedName("list_color")
    @Expose
    private ArrayList<ListColor> listColor = null;

    public final ArrayList<ListColor> getListColor() {
        return this.listColor;
    }

    public final void setListColor(ArrayList<ListColor> list) {
        this.listColor = list;
    }
}
