/*
 * Holds one named image group that Gson fills from JSON and DBFlow stores as a row keyed by its
 * name, with its images kept in a separate table. Its name is what each stored image row holds in
 * its parentid column, and getImagesItemList uses it to fetch them. CatimagesItem_Table reads and
 * writes the scalar fields, then passes the image list on for cascading saves and deletes.
 */
package sollebex.nikunj.nikssmanager2.newmodel.neon.spiral;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class CatimagesItem extends BaseModel {

    @SerializedName("images")
    private List<SpiralImagesItem> images;

    @SerializedName("lock")
    private int lock;

    @SerializedName("name")
    private String name;

    /**
     * Set directly by the table adapter and stored as the foreign key to SpiralCategory's
     * categoryName; it has no JSON mapping.
     */
    public String parentid;

    public List<SpiralImagesItem> getImages() {
        return images;
    }

    /**
     * Loads images lazily: only when the list is null or empty does it query the SpiralImagesItem
     * rows whose parentid equals this item's name. The result is cached in the field, so later
     * calls return the cached list without querying again, even after the database changes.
     */
    public List<SpiralImagesItem> getImagesItemList() {
        if (images == null || images.isEmpty()) {
            images = SQLite.select()
                    .from(SpiralImagesItem.class)
                    .where(SpiralImagesItem_Table.parentid.eq(name))
                    .queryList();
        }
        return images;
    }

    public int getLock() {
        return lock;
    }

    public String getName() {
        return name;
    }

    public String getParentid() {
        return parentid;
    }

    public void setImages(List<SpiralImagesItem> images) {
        this.images = images;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    /**
     * Prints only the images list and lock.
     */
    @Override
    public String toString() {
        return
                "CatimagesItem{" +
                        "images = '" + images + '\'' +
                        ",lock = '" + lock + '\'' +
                        "}";
    }
}
