/*
 * Represents a category that holds a list of CatimagesItem groups, filled by Gson from JSON.
 * Stored items point back to it when their parentid equals this category's name, and
 * getImagesItemList reloads them from the database on demand.
 */
package sollebex.nikunj.nikssmanager2.newmodel.neon.spiral;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class SpiralCategory extends BaseModel {

    /**
     * The JSON key is "CategoryName" with a capital C, while CatimagesItem_Table's foreign key
     * refers to the column `categoryName`.
     */
    @SerializedName("CategoryName")
    private String categoryName;

    @SerializedName("catimages")
    private List<CatimagesItem> catimages;

    public String getCategoryName() {
        return categoryName;
    }

    public List<CatimagesItem> getCatimages() {
        return catimages;
    }

    /**
     * Loads lazily: only when catimages is null or empty does it query items whose parentid equals
     * categoryName. Each loaded item's loadFromCursor also fetches its own images, so one call can
     * run one query per item. The result then stays cached in the field.
     */
    public List<CatimagesItem> getImagesItemList() {
        if (catimages == null || catimages.isEmpty()) {

            catimages = SQLite.select()
                    .from(CatimagesItem.class)
                    .where(CatimagesItem_Table.parentid.eq(categoryName))
                    .queryList();


        }
        return catimages;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCatimages(List<CatimagesItem> catimages) {
        this.catimages = catimages;
    }

    @Override
    public String toString() {
        return
                "SpiralCategory{" +
                        "catimages = '" + catimages + '\'' +
                        ",categoryName = '" + categoryName + '\'' +
                        "}";
    }
}
