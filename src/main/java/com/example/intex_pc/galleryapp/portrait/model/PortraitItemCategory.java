/*
 * Groups PortraitItem entries under a category name; the list is kept as the same object the
 * caller passed in, so the caller's later changes show through getPortraitItems.
 */
package com.example.intex_pc.galleryapp.portrait.model;

import java.util.ArrayList;

public class PortraitItemCategory {
    String Name;
    ArrayList<PortraitItem> portraitItems;

    public PortraitItemCategory(String name, ArrayList<PortraitItem> portraitItems) {
        Name = name;
        this.portraitItems = portraitItems;
    }

    public String getName() {
        return Name;
    }

    public ArrayList<PortraitItem> getPortraitItems() {
        return portraitItems;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPortraitItems(ArrayList<PortraitItem> portraitItems) {
        this.portraitItems = portraitItems;
    }
}
