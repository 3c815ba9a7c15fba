/*
 * Pairs a category name with its list of NeonItem entries. It keeps the caller's list itself
 * rather than a copy, so both sides see later edits.
 */
package com.example.intex_pc.galleryapp.neon.model;

import java.util.ArrayList;

public class NeonCategory {

    String Name;
    ArrayList<NeonItem> neonItems;

    public NeonCategory(String Name, ArrayList<NeonItem> neonItems) {
        this.Name = Name;
        this.neonItems = neonItems;
    }

    public ArrayList<NeonItem> getNeonItems() {
        return neonItems;
    }

    public void setNeonItems(ArrayList<NeonItem> neonItems) {
        this.neonItems = neonItems;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
