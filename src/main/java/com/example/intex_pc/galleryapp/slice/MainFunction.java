package com.example.intex_pc.galleryapp.slice;

/** One entry of the slice function strip: an icon drawable and its title. */
public class MainFunction {
    private final int id;
    private final String name;

    public MainFunction(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /** The icon's drawable resource id. */
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
