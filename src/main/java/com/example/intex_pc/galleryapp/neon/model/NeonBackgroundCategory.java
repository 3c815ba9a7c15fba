/*
 * Groups a named list of NeonBackground entries. The caller's list is stored and returned as the
 * same reference, so edits made through the getter show in the category.
 */
package com.example.intex_pc.galleryapp.neon.model;

import java.util.ArrayList;

public class NeonBackgroundCategory {

    String Name;
    ArrayList<NeonBackground> neonBackgrounds;

    public NeonBackgroundCategory(String Name, ArrayList<NeonBackground> neonBackgrounds) {
        this.Name = Name;
        this.neonBackgrounds = neonBackgrounds;
    }

    public ArrayList<NeonBackground> neonBackgrounds() {
        return neonBackgrounds;
    }

    public void setNeonItems(ArrayList<NeonBackground> neonBackgrounds) {
        this.neonBackgrounds = neonBackgrounds;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
