/*
 * Holds one background category keyed by categoryName, with an image list that Gson fills from
 * "CategoryName" and "images". The list is not a column; DripBackground_Table stores it as
 * ImageItem rows whose parentid equals the category name.
 */
package sollebex.nikunj.nikssmanager2.newmodel.drip.background;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class DripBackground extends BaseModel {

    @SerializedName("CategoryName")
    private String categoryName;

    @SerializedName("images")
    private List<ImageItem> images;

    public String getCategoryName() {
        return categoryName;
    }

    public List<ImageItem> getImages() {
        return images;
    }

    public List<ImageItem> getImagesItemList() {
        // A null or empty list triggers a query for ImageItem rows with parentid equal to
        // categoryName, so a category with no stored images queries again on every call.
        if (images == null || images.isEmpty()) {
            images = SQLite.select()
                    .from(ImageItem.class)
                    .where(ImageItem_Table.parentid.eq(categoryName))
                    .queryList();
        }

        return images;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setImages(List<ImageItem> images) {
        this.images = images;
    }

    @Override
    public String toString() {
        return "ListTemppateDTO{" +
                ",categoryName = '" + categoryName + '\'' +
                ",images = '" + images + '\'' +
                '}';
    }
}
