package sollebex.nikunj.nikssmanager2.newmodel.D3;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * A 3D frame template of new3d/index_new3d.json, stored in New3DModel_Table with its images in
 * D3ImagesItem. The JSON key for name is "Name" with a capital N. showReward and totalImage are not
 * in the JSON; totalImage counts the template's downloads still running.
 */
public class New3DModel extends BaseModel {
    @SerializedName("demourl")
    private String demourl = "";
    @SerializedName("images")
    private List<D3ImagesItem> images;
    @SerializedName("lock")
    private int lock;
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("Name")
    private String name;
    @SerializedName("bgurl")
    private String bgurl;
    private int showReward = 0;
    private int totalImage = 0;

    public String getDemourl() {
        return demourl;
    }

    public void setDemourl(String demourl) {
        this.demourl = demourl;
    }

    public List<D3ImagesItem> getImages() {
        return images;
    }

    public void setImages(List<D3ImagesItem> images) {
        this.images = images;
    }

    /**
     * When images is null or empty, loads the D3ImagesItem rows whose parentId is this name into
     * it.
     */
    public List<D3ImagesItem> getImagesItemList() {
        if (images == null || images.isEmpty()) {
            images = SQLite.select()
                    .from(D3ImagesItem.class)
                    .where(D3ImagesItem_Table.parentId.eq(name))
                    .queryList();
        }
        return images;
    }

    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBgurl() {
        return bgurl;
    }

    public void setBgurl(String bgurl) {
        this.bgurl = bgurl;
    }

    public int getShowReward() {
        return showReward;
    }

    public void setShowReward(int showReward) {
        this.showReward = showReward;
    }

    public int getTotalImage() {
        return totalImage;
    }

    public void setTotalImage(int totalImage) {
        this.totalImage = totalImage;
    }
}
