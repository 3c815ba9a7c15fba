/*
 * Models one neon background category: a name and its list of NeonImage entries, filled from the
 * JSON keys CategoryName and images by Gson. A database row stores only the name.
 * getImagesItemList therefore pulls the images whose parentid equals the category name and caches
 * them in the images field, where NeonBackground_Table also reads them for each write.
 */
package sollebex.nikunj.nikssmanager2.newmodel.neon.bg;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class NeonBackground extends BaseModel {

    @SerializedName("CategoryName")
    private String categoryName;

    @SerializedName("images")
    private List<NeonImage> images;

    public String getCategoryName() {
        return categoryName;
    }

    public List<NeonImage> getImages() {
        return images;
    }

    // Loads the category's images from the database when none are held yet
    public List<NeonImage> getImagesItemList() {
        // A null or empty list triggers the query, so a category with no stored images queries
        // again on every call. The query result replaces the field.
        if (images == null || images.isEmpty()) {
            images = SQLite.select().from(NeonImage.class).where(NeonImage_Table.parentid.eq(categoryName)).queryList();
        }
        return images;
    }


    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setImages(List<NeonImage> images) {
        this.images = images;
    }

    @Override
    public String toString() {
        return "ListTemppateDTO{" +
                        ",categoryName = '" + categoryName + '\'' +
                        ",images = '" + images + '\'' +
                        "}";
    }
}
