/*
 * Builds fixed lists of asset paths wrapped in Driptem objects for the drip screens. Each call
 * returns a new ArrayList, so callers can change it without affecting later calls. The paths are
 * relative to the app's assets folder, which is what Driptem.getBitmapFromAsset opens.
 */
package com.example.intex_pc.galleryapp.drip;

import java.util.ArrayList;

public class DripUtils {


    /**
     * Returns 15 entries: "none.png" at index 0, then drip/background/1.png through 14.png.
     * Background n therefore sits at index n, for example index 3 holds drip/background/3.png.
     */
    public static ArrayList<Driptem> DriptemBackGoundCategories() {
        ArrayList<Driptem> driptems = new ArrayList<>();
        driptems.add(new Driptem("none.png"));

        driptems.add(new Driptem("drip/background/1.png"));
        driptems.add(new Driptem("drip/background/2.png"));
        driptems.add(new Driptem("drip/background/3.png"));

        driptems.add(new Driptem("drip/background/4.png"));

        driptems.add(new Driptem("drip/background/5.png"));
        driptems.add(new Driptem("drip/background/6.png"));
        driptems.add(new Driptem("drip/background/7.png"));
        driptems.add(new Driptem("drip/background/8.png"));
        driptems.add(new Driptem("drip/background/9.png"));
        driptems.add(new Driptem("drip/background/10.png"));
        driptems.add(new Driptem("drip/background/11.png"));
        driptems.add(new Driptem("drip/background/12.png"));
        driptems.add(new Driptem("drip/background/13.png"));

        driptems.add(new Driptem("drip/background/14.png"));

        return driptems;
    }

    /**
     * Returns 20 entries, drip/1.png through drip/20.png, so index i holds drip/(i+1).png. For
     * example, index 0 holds drip/1.png and index 19 holds drip/20.png.
     */
    public static ArrayList<Driptem> DriptemCategories() {
        ArrayList<Driptem> driptems = new ArrayList<>();


        driptems.add(new Driptem("drip/1.png"));
        driptems.add(new Driptem("drip/2.png"));
        driptems.add(new Driptem("drip/3.png"));
        driptems.add(new Driptem("drip/4.png"));
        driptems.add(new Driptem("drip/5.png"));
        driptems.add(new Driptem("drip/6.png"));
        driptems.add(new Driptem("drip/7.png"));
        driptems.add(new Driptem("drip/8.png"));
        driptems.add(new Driptem("drip/9.png"));
        driptems.add(new Driptem("drip/10.png"));
        driptems.add(new Driptem("drip/11.png"));
        driptems.add(new Driptem("drip/12.png"));
        driptems.add(new Driptem("drip/13.png"));
        driptems.add(new Driptem("drip/14.png"));
        driptems.add(new Driptem("drip/15.png"));
        driptems.add(new Driptem("drip/16.png"));
        driptems.add(new Driptem("drip/17.png"));
        driptems.add(new Driptem("drip/18.png"));
        driptems.add(new Driptem("drip/19.png"));
        driptems.add(new Driptem("drip/20.png"));

        return driptems;
    }
}
