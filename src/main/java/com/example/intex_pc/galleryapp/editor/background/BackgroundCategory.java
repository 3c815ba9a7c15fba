/*
 * Holds a category name paired with a list of strings, both readable and replaceable through
 * getters and setters; the list is stored as passed, not copied.
 */
package com.example.intex_pc.galleryapp.editor.background;

import java.util.ArrayList;

public class BackgroundCategory {
    String Name ;
    ArrayList<String> strings ;

    public BackgroundCategory(String name, ArrayList<String> strings) {
        Name = name;
        this.strings = strings;
    }

    public String getName() {
        return Name;
    }

    public ArrayList<String> getStrings() {
        return strings;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setStrings(ArrayList<String> strings) {
        this.strings = strings;
    }
}
