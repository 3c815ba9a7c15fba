/*
 * Builds fixed catalogues of image paths in memory. getBackgrounds groups NeonBackground entries
 * into five named NeonBackgroundCategory lists, and getStickers groups NeonItem entries into five
 * named NeonCategory lists. Both methods are static and hold no state. They create fresh lists on
 * every call, so a caller that changes a returned list does not affect later calls. Every category
 * starts with an entry whose paths are all none.png, so real images begin at index 1. Categories
 * sit in the returned list in the order they are added below.
 */
package com.example.intex_pc.galleryapp.neon;

import com.example.intex_pc.galleryapp.neon.model.NeonBackground;
import com.example.intex_pc.galleryapp.neon.model.NeonBackgroundCategory;
import com.example.intex_pc.galleryapp.neon.model.NeonCategory;
import com.example.intex_pc.galleryapp.neon.model.NeonItem;

import java.util.ArrayList;

/**
 * Static helpers only; nothing is cached, so each call rebuilds every list and object.
 */
public class NeonUtils {

    /**
     * Returns five categories in this fixed order: Funny, Romantic, Magazine, Neon, Scenrey. Each
     * NeonBackground gets the same path for both of its constructor arguments.
     */
    public static ArrayList<NeonBackgroundCategory> getBackgrounds() {
        // Outer list that receives each finished category in turn; its indexes follow the add
        // order below.
        ArrayList<NeonBackgroundCategory> arrayList = new ArrayList<>();


        ArrayList<NeonBackground> funny = new ArrayList<>();
        // Index 0 of each background category is this none.png entry. It is created anew for each
        // category rather than shared.
        NeonBackground neonBackground = new NeonBackground("none.png", "none.png");
        funny.add(neonBackground);

        // The single neonBackground variable is reassigned for every entry. add stores a reference
        // to the object just built, so reassigning the variable does not alter entries already in
        // the list.
        neonBackground = new NeonBackground("neon/background/Funny/funny01.jpg", "neon/background/Funny/funny01.jpg");
        funny.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Funny/funny02.jpg", "neon/background/Funny/funny02.jpg");
        funny.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Funny/funny03.jpg", "neon/background/Funny/funny03.jpg");
        funny.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Funny/funny04.jpg", "neon/background/Funny/funny04.jpg");
        funny.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Funny/funny05.jpg", "neon/background/Funny/funny05.jpg");
        funny.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Funny/funny06.jpg", "neon/background/Funny/funny06.jpg");
        funny.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Funny/funny07.jpg", "neon/background/Funny/funny07.jpg");
        funny.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Funny/funny08.jpg", "neon/background/Funny/funny08.jpg");
        funny.add(neonBackground);

        // Funny holds 9 entries: none.png plus funny01 to funny08.
        arrayList.add(new NeonBackgroundCategory("Funny", funny));


        ArrayList<NeonBackground> love = new ArrayList<>();
        neonBackground = new NeonBackground("none.png", "none.png");
        love.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Love/Love01.jpg", "neon/background/Love/Love01.jpg");
        love.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Love/Love02.jpg", "neon/background/Love/Love02.jpg");
        love.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Love/Love03.jpg", "neon/background/Love/Love03.jpg");
        love.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Love/Love04.jpg", "neon/background/Love/Love04.jpg");
        love.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Love/Love05.jpg", "neon/background/Love/Love05.jpg");
        love.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Love/Love06.jpg", "neon/background/Love/Love06.jpg");
        love.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Love/Love07.jpg", "neon/background/Love/Love07.jpg");
        love.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Love/Love08.jpg", "neon/background/Love/Love08.jpg");
        love.add(neonBackground);

        // The category name passed is Romantic while the paths use the Love folder. It holds 9
        // entries: none.png plus Love01 to Love08.
        arrayList.add(new NeonBackgroundCategory("Romantic", love));


        ArrayList<NeonBackground> magazine = new ArrayList<>();
        neonBackground = new NeonBackground("none.png", "none.png");
        magazine.add(neonBackground);

        // The Magazine paths are split over two lines only for length; both arguments are still
        // the same path.
        neonBackground = new NeonBackground("neon/background/Magazine/magazine01.jpg",
                "neon/background/Magazine/magazine01.jpg");
        magazine.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Magazine/magazine02.jpg",
                "neon/background/Magazine/magazine02.jpg");
        magazine.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Magazine/magazine03.jpg",
                "neon/background/Magazine/magazine03.jpg");
        magazine.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Magazine/magazine04.jpg",
                "neon/background/Magazine/magazine04.jpg");
        magazine.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Magazine/magazine05.jpg",
                "neon/background/Magazine/magazine05.jpg");
        magazine.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Magazine/magazine06.jpg",
                "neon/background/Magazine/magazine06.jpg");
        magazine.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Magazine/magazine07.jpg",
                "neon/background/Magazine/magazine07.jpg");
        magazine.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Magazine/magazine08.jpg",
                "neon/background/Magazine/magazine08.jpg");
        magazine.add(neonBackground);

        // Magazine holds 9 entries: none.png plus magazine01 to magazine08.
        arrayList.add(new NeonBackgroundCategory("Magazine", magazine));


        ArrayList<NeonBackground> neon = new ArrayList<>();
        neonBackground = new NeonBackground("none.png", "none.png");
        neon.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Neon/Neon01.jpg", "neon/background/Neon/Neon01.jpg");
        neon.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Neon/Neon02.jpg", "neon/background/Neon/Neon02.jpg");
        neon.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Neon/Neon03.jpg", "neon/background/Neon/Neon03.jpg");
        neon.add(neonBackground);

        // From here on the position no longer matches the file number: index 4 holds Neon05 and
        // index 9 holds Neon10.
        neonBackground = new NeonBackground("neon/background/Neon/Neon05.jpg", "neon/background/Neon/Neon05.jpg");
        neon.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Neon/Neon06.jpg", "neon/background/Neon/Neon06.jpg");
        neon.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Neon/Neon07.jpg", "neon/background/Neon/Neon07.jpg");
        neon.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Neon/Neon08.jpg", "neon/background/Neon/Neon08.jpg");
        neon.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Neon/Neon09.jpg", "neon/background/Neon/Neon09.jpg");
        neon.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Neon/Neon10.jpg", "neon/background/Neon/Neon10.jpg");
        neon.add(neonBackground);

        // Neon holds 10 entries, so its last valid index is 9, one more than in the Funny,
        // Romantic and Magazine lists.
        arrayList.add(new NeonBackgroundCategory("Neon", neon));


        ArrayList<NeonBackground> scenery = new ArrayList<>();
        neonBackground = new NeonBackground("none.png", "none.png");
        scenery.add(neonBackground);

        // The folder, the file prefix and the category name all use the spelling Scenrey as
        // written, and new entries must keep the same spelling to match it.
        neonBackground = new NeonBackground("neon/background/Scenrey/Scenrey01.jpg", "neon/background/Scenrey/Scenrey01.jpg");
        scenery.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Scenrey/Scenrey02.jpg", "neon/background/Scenrey/Scenrey02.jpg");
        scenery.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Scenrey/Scenrey03.jpg", "neon/background/Scenrey/Scenrey03.jpg");
        scenery.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Scenrey/Scenrey04.jpg", "neon/background/Scenrey/Scenrey04.jpg");
        scenery.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Scenrey/Scenrey05.jpg", "neon/background/Scenrey/Scenrey05.jpg");
        scenery.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Scenrey/Scenrey06.jpg", "neon/background/Scenrey/Scenrey06.jpg");
        scenery.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Scenrey/Scenrey07.jpg", "neon/background/Scenrey/Scenrey07.jpg");
        scenery.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Scenrey/Scenrey08.jpg", "neon/background/Scenrey/Scenrey08.jpg");
        scenery.add(neonBackground);

        neonBackground = new NeonBackground("neon/background/Scenrey/Scenrey09.jpg", "neon/background/Scenrey/Scenrey09.jpg");
        scenery.add(neonBackground);

        // Scenrey holds 10 entries: none.png plus Scenrey01 to Scenrey09.
        arrayList.add(new NeonBackgroundCategory("Scenrey", scenery));


        // The returned list has 5 categories with 9, 9, 9, 10 and 10 entries.
        return arrayList;
    }


    /**
     * Returns five sticker categories in this order: Spiral, Funny, Love, Shape, Wings. Each
     * NeonItem takes three paths. In most entries the first is a top image, the second a back
     * image and the third a thumbnail, but some entries differ as noted below.
     */
    public static ArrayList<NeonCategory> getStickers() {
        ArrayList<NeonCategory> arrayList = new ArrayList<>();

        ArrayList<NeonItem> spiral = new ArrayList<>();

        // Index 0 of each sticker category has none.png in all three slots.
        NeonItem neonItem = new NeonItem("none.png", "none.png", "none.png");
        spiral.add(neonItem);

        // The first two Spiral thumbnails use the file prefix Sprial1_1, and the rest use thumb_n.
        neonItem = new NeonItem("neon/spiral/Sprial1_1_1_top.png", "neon/spiral/Sprial1_1_1_back.png",
                "neon/spiral/Sprial1_1_thumb_1.png");
        spiral.add(neonItem);

        // This entry passes the back file first and the top file second, the reverse of its
        // neighbours. The file in each constructor slot follows this argument order, not the file
        // name.
        neonItem = new NeonItem("neon/spiral/Sprial1_1_2_back.png", "neon/spiral/Sprial1_1_2_top.png",
                "neon/spiral/Sprial1_1_thumb_2.png");
        spiral.add(neonItem);

        neonItem = new NeonItem("neon/spiral/3_top.png", "neon/spiral/3_back.png", "neon/spiral/thumb_3.png");
        spiral.add(neonItem);

        neonItem = new NeonItem("neon/spiral/4_top.png", "neon/spiral/4_back.png", "neon/spiral/thumb_4.png");
        spiral.add(neonItem);

        neonItem = new NeonItem("neon/spiral/5_top.png", "neon/spiral/5_back.png", "neon/spiral/thumb_5.png");
        spiral.add(neonItem);

        neonItem = new NeonItem("neon/spiral/6_top.png", "neon/spiral/6_back.png", "neon/spiral/thumb_6.png");
        spiral.add(neonItem);

        neonItem = new NeonItem("neon/spiral/7_top.png", "neon/spiral/7_back.png", "neon/spiral/thumb_7.png");
        spiral.add(neonItem);

        neonItem = new NeonItem("neon/spiral/8_top.png", "neon/spiral/8_back.png", "neon/spiral/thumb_8.png");
        spiral.add(neonItem);

        // Spiral holds 9 entries: none.png plus eight images, so its indexes run from 0 to 8.
        arrayList.add(new NeonCategory("Spiral", spiral));

        // Funny, Love and Shape stickers each have 6 entries: none.png plus five images.
        ArrayList<NeonItem> funny = new ArrayList<>();

        neonItem = new NeonItem("none.png", "none.png", "none.png");
        funny.add(neonItem);

        // The funny folder uses the Sprial1_1 file prefix for its first two entries, as the spiral
        // folder does.
        neonItem = new NeonItem("neon/funny/Sprial1_1_1_top.png", "neon/funny/Sprial1_1_1_back.png",
                "neon/funny/Sprial1_1_thumb_1.png");
        funny.add(neonItem);

        neonItem = new NeonItem("neon/funny/Sprial1_1_2_top.png", "neon/funny/Sprial1_1_2_back.png",
                "neon/funny/Sprial1_1_thumb_2.png");
        funny.add(neonItem);

        neonItem = new NeonItem("neon/funny/3_top.png", "neon/funny/3_back.png", "neon/funny/thumb_3.png");
        funny.add(neonItem);

        neonItem = new NeonItem("neon/funny/4_top.png", "neon/funny/4_back.png", "neon/funny/thumb_4.png");
        funny.add(neonItem);

        neonItem = new NeonItem("neon/funny/5_top.png", "neon/funny/5_back.png", "neon/funny/thumb_5.png");
        funny.add(neonItem);

        arrayList.add(new NeonCategory("Funny", funny));

        ArrayList<NeonItem> love = new ArrayList<>();

        neonItem = new NeonItem("none.png", "none.png", "none.png");
        love.add(neonItem);

        neonItem = new NeonItem("neon/Love/Sprial1_1_1_top.png", "neon/Love/Sprial1_1_1_back.png",
                "neon/Love/Sprial1_1_thumb_1.png");
        love.add(neonItem);

        neonItem = new NeonItem("neon/Love/Sprial1_1_2_top.png", "neon/Love/Sprial1_1_2_back.png",
                "neon/Love/Sprial1_1_thumb_2.png");
        love.add(neonItem);

        neonItem = new NeonItem("neon/Love/3_top.png", "neon/Love/3_back.png", "neon/Love/thumb_3.png");
        love.add(neonItem);

        neonItem = new NeonItem("neon/Love/4_top.png", "neon/Love/4_back.png", "neon/Love/thumb_4.png");
        love.add(neonItem);

        neonItem = new NeonItem("neon/Love/5_top.png", "neon/Love/5_back.png", "neon/Love/thumb_5.png");
        love.add(neonItem);

        // Love is added third, so it sits at index 2 of the returned list.
        arrayList.add(new NeonCategory("Love", love));


        ArrayList<NeonItem> shape = new ArrayList<>();

        neonItem = new NeonItem("none.png", "none.png", "none.png");
        shape.add(neonItem);

        // Shape entries 1, 2 and 4 pass the back_ file first and the top_ file second, while
        // entries 3 and 5 pass the top_ file first. The slot each file fills follows this argument
        // order.
        neonItem = new NeonItem("neon/Shape/back_1.png", "neon/Shape/top_1.png", "neon/Shape/Sprial1_1_thumb_1.png");
        shape.add(neonItem);

        neonItem = new NeonItem("neon/Shape/back_2.png", "neon/Shape/top_2.png", "neon/Shape/Sprial1_1_thumb_2.png");
        shape.add(neonItem);

        neonItem = new NeonItem("neon/Shape/top_3.png", "neon/Shape/back_3.png", "neon/Shape/thumb_3.png");
        shape.add(neonItem);

        neonItem = new NeonItem("neon/Shape/back_4.png", "neon/Shape/top_4.png", "neon/Shape/thumb_4.png");
        shape.add(neonItem);

        neonItem = new NeonItem("neon/Shape/top_5.png", "neon/Shape/back_5.png", "neon/Shape/thumb_5.png");
        shape.add(neonItem);

        arrayList.add(new NeonCategory("Shape", shape));


        // Besides the thumbnail, each Wings entry carries a single image path.
        ArrayList<NeonItem> wings = new ArrayList<>();

        neonItem = new NeonItem("none.png", "none.png", "none.png");
        wings.add(neonItem);


        // The first path is null for every Wings entry except index 0, whose slots are all
        // none.png. Any code that reads the first path of these items receives null.
        neonItem = new NeonItem(null, "neon/Wings/1.png", "neon/Wings/Sprial1_1_thumb_1.png");
        wings.add(neonItem);

        neonItem = new NeonItem(null, "neon/Wings/2.png", "neon/Wings/Sprial1_1_thumb_2.png");
        wings.add(neonItem);

        neonItem = new NeonItem(null, "neon/Wings/3.png", "neon/Wings/thumb_3.png");
        wings.add(neonItem);

        neonItem = new NeonItem(null, "neon/Wings/4.png", "neon/Wings/thumb_4.png");
        wings.add(neonItem);

        neonItem = new NeonItem(null, "neon/Wings/5.png", "neon/Wings/thumb_5.png");
        wings.add(neonItem);

        arrayList.add(new NeonCategory("Wings", wings));

        // The returned list has 5 categories with 9, 6, 6, 6 and 6 entries.
        return arrayList;
    }
}
