/*
 * Holds a template as Gson reads it from JSON, including its image list, and also works as a
 * stored model. Its name is the value that image rows keep in parentId, so getImagesItemList can
 * fill images from the ImagesDTO table when the JSON gave none. showReward and totalImage start at
 * 0 until they are set.
 */
package sollebex.nikunj.nikssmanager2.newmodel.updatetemplate;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class TemplateDTO extends BaseModel {

    @SerializedName("name")
    private String name;

    @SerializedName("lock")
    private int lock;
    @SerializedName("download_id")
    private int download_id;
    @SerializedName("demoUrl")
    private String demoUrl;
    @SerializedName("zipUrl")
    private String zipUrl;
    /**
     * The JSON key is CategoryName, capitalised, unlike the field name.
     */
    @SerializedName("CategoryName")
    private String categoryName;

    @SerializedName("images")
    private List<ImagesDTO> images;

    private int showReward = 0;
    private int totalImage = 0;

    public String getCategoryName() {
        return categoryName;
    }

    public String getDemoUrl() {
        return demoUrl;
    }

    public int getDownload_id() {
        return download_id;
    }

    public List<ImagesDTO> getImages() {
        return images;
    }

    // Loads the images stored for this template when none are held yet
    public List<ImagesDTO> getImagesItemList(){
        // An empty list counts as absent, so a template whose JSON had an empty images array, or
        // whose query found nothing, queries again on each call; a non-empty result stays in
        // images and later calls reuse it without querying.
        if(images==null || images.isEmpty()){
            // Matches ImagesDTO rows whose parentId equals this template's current name, so
            // calling setName before this changes which images are loaded.
            images = SQLite.select()
                    .from(ImagesDTO.class)
                    .where(ImagesDTO_Table.parentId.eq(name))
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

    public int getShowReward() {
        return showReward;
    }

    public int getTotalImage() {
        return totalImage;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDemoUrl(String demoUrl) {
        this.demoUrl = demoUrl;
    }

    public void setDownload_id(int download_id) {
        this.download_id = download_id;
    }

    public void setImages(List<ImagesDTO> images) {
        this.images = images;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowReward(int showReward) {
        this.showReward = showReward;
    }

    public void setTotalImage(int totalImage) {
        this.totalImage = totalImage;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    @Override
    public String toString() {
        // Prints each image through ImagesDTO.toString, which shows name and url but not parentId.
        return "ListTemppateDTO{" +
                "lock = '" + lock + '\'' +
                ",demoUrl = '" + demoUrl + '\'' +
                ",zipUrl = '" + zipUrl + '\'' +
                ",categoryName = '" + categoryName + '\'' +
                ",name = '" + name + '\'' +
                ",images = '" + images + '\'' +
                "}";
    }
}
