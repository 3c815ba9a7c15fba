/*
 * Holds a template entry with the same fields and JSON keys as BaseTemplateModel, kept as a
 * separate DBFlow model so that BaseUniqueTemplateModel_Table stores it in its own table.
 */
package sollebex.nikunj.nikssmanager2.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class BaseUniqueTemplateModel extends BaseModel {

    /**
     * Gson fills it, but BaseUniqueTemplateModel_Table neither writes nor reads it, so a model
     * loaded from the database has 0 here.
     */
    @SerializedName("download_id")
    private int download_id;
    @SerializedName("demoUrl")
    private String demoUrl;
    @SerializedName("demoUrl_url")
    private String demoUrl_url;
    @SerializedName("zipUrl")
    private String zipUrl;
    @SerializedName("name")
    private String name;
    @SerializedName("CategoryName")
    private String CategoryName;
    /**
     * Integer flag stored in the `lock` column and included in toString.
     */
    @SerializedName("lock")
    private int lock;

    /**
     * Defaults to 0 and has no SerializedName; unlike download_id, it is persisted, in the
     * showReward column.
     */
    private int showReward = 0;

    public int getDownload_id() {
        return download_id;
    }

    public String getDemoUrl() {
        return demoUrl;
    }

    public String getDemoUrl_url() {
        return demoUrl_url;
    }

    public void setDownload_id(int download_id) {
        this.download_id = download_id;
    }

    public void setDemoUrl(String demoUrl) {
        this.demoUrl = demoUrl;
    }

    public void setDemoUrl_url(String demoUrl_url) {
        this.demoUrl_url = demoUrl_url;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public String getName() {
        return name;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public int getShowReward() {
        return showReward;
    }

    public void setShowReward(int showReward) {
        this.showReward = showReward;
    }

    @Override
    public String toString() {
        // Includes only demoUrl, zipUrl, name and lock; demoUrl_url, CategoryName, download_id and
        // showReward are left out.
        return "BaseTemplateModel{" +
                "demoUrl = '" + demoUrl + '\'' +
                ",zipUrl = '" + zipUrl + '\'' +
                ",name = '" + name + '\'' +
                ",lock = '" + lock + '\'' +
                "}";
    }
}
