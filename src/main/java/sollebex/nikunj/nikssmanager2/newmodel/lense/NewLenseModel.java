package sollebex.nikunj.nikssmanager2.newmodel.lense;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * A lens frame template of newlense/index_newlense.json, stored in NewLenseModel_Table with its images in
 * LenseImagesItem. The JSON key for name is "Name" with a capital N. showReward and totalImage are not
 * in the JSON; totalImage counts the template's downloads still running.
 */
public class NewLenseModel extends BaseModel {
    @SerializedName("demourl")
    private String demourl = "";
    @SerializedName("images")
    private List<LenseImagesItem> images;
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

    public List<LenseImagesItem> getImages() {
        return images;
    }

    public void setImages(List<LenseImagesItem> images) {
        this.images = images;
    }

    /**
     * When images is null or empty, loads the LenseImagesItem rows whose parentId is this name into
     * it.
     */
    public List<LenseImagesItem> getImagesItemList() {
        if (images == null || images.isEmpty()) {
            images = SQLite.select()
                    .from(LenseImagesItem.class)
                    .where(LenseImagesItem_Table.parentId.eq(name))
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
