/*
 * Builds the fixed list of background pattern categories for the editor from asset-style paths.
 * Five categories are made in order, each with an icon path and a list of image paths built in a
 * loop. The first two use .jpg images and the last three use .png. Every call builds new lists.
 */
package com.example.intex_pc.galleryapp.editor.data;

import com.example.intex_pc.galleryapp.editor.background.BackgroundCategory;

import java.util.ArrayList;

public class BackgroundUtils {

    /**
     * Returns five categories in icon order 01 to 05, and later consumers get them in that order.
     * Categories 1 to 4 hold nine paths each and category 5 holds ten.
     */
    public static ArrayList<BackgroundCategory> getBackgrounds() {
        ArrayList<BackgroundCategory> backgroundCategories;
        backgroundCategories = new ArrayList<BackgroundCategory>();
        ArrayList<String> KKK = new ArrayList<String>();
        for (int i = 0; i < 9; i++) {
            // The literal "0" pads single digits, so i = 0..8 gives pattern_01.jpg to
            // pattern_09.jpg.
            String g = "background/imge/pattern_0" + (i + 1) + ".jpg";
            KKK.add(g);
        }
        BackgroundCategory category1 = new BackgroundCategory("background/pattern_icon_01.png", KKK);
        backgroundCategories.add(category1);

        ArrayList<String> JJJ = new ArrayList<String>();
        // i = 10..18 yields i + 1 = 11..19, i.e. pattern_11.jpg to pattern_19.jpg.
        for (int i = 10; i < 19; i++) {
            String g = "background/imge/pattern_" + (i + 1) + ".jpg";
            JJJ.add(g);
        }
        BackgroundCategory category2 = new BackgroundCategory("background/pattern_icon_02.png", JJJ);
        backgroundCategories.add(category2);

        ArrayList<String> MMM = new ArrayList<String>();
        for (int i = 20; i < 29; i++) {
            String g = "background/imge/pattern_" + (i + 1) + ".png";
            MMM.add(g);
        }
        BackgroundCategory category3 = new BackgroundCategory("background/pattern_icon_03.png", MMM);
        backgroundCategories.add(category3);

        ArrayList<String> NNN = new ArrayList<String>();
        for (int i = 30; i < 39; i++) {
            String g = "background/imge/pattern_" + (i + 1) + ".png";
            NNN.add(g);
        }
        BackgroundCategory category4 = new BackgroundCategory("background/pattern_icon_04.png", NNN);
        backgroundCategories.add(category4);

        ArrayList<String> LLL = new ArrayList<String>();
        // This loop runs to i < 50 rather than i < 49, so it yields ten paths, pattern_41.png to
        // pattern_50.png.
        for (int i = 40; i < 50; i++) {
            String g = "background/imge/pattern_" + (i + 1) + ".png";
            LLL.add(g);
        }
        BackgroundCategory category5 = new BackgroundCategory("background/pattern_icon_05.png", LLL);
        backgroundCategories.add(category5);
        return backgroundCategories;
    }
}
