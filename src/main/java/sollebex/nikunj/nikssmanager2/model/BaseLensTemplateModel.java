/*
 * Describes one lens template entry that Gson fills from JSON keys and that DBFlow stores through
 * BaseLensTemplateModel_Table, one row per zipUrl. Its fields mirror the 3D template entry. The
 * adapter reads and writes them only through these getters and setters, so a field with no
 * matching column exists only in memory.
 */
package sollebex.nikunj.nikssmanager2.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Lens template entry, parsed from JSON and stored in the local SQLite database
 * (primary key: zipUrl).
 */
public class BaseLensTemplateModel extends BaseModel {

    @SerializedName("demoUrl")
    private String demoUrl;


    @SerializedName("demoUrl_url")
    private String demoUrl_url;

    /**
     * Serves as the table's primary key, so entries sharing a zipUrl map to the same row.
     */
    @SerializedName("zipUrl")
    private String zipUrl;

    @SerializedName("name")
    private String name;

    @SerializedName("CategoryName")
    private String CategoryName;

    @SerializedName("lock")
    private int lock;

    /**
     * Without a SerializedName, Gson looks for a "showReward" key by field name; if that key is
     * absent the value stays 0.
     */
    private int showReward = 0;

    /**
     * Read from JSON but has no column in the table adapter, so entries loaded from the database
     * carry 0 here.
     */
    @SerializedName("download_id")
    private int download_id;

    public String getCategoryName() {
        return CategoryName;
    }

    public String getDemoUrl() {
        return demoUrl;
    }

    public String getDemoUrl_url() {
        return demoUrl_url;
    }

    public int getDownload_id(){
        return download_id;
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

    public String getZipUrl() {
        return zipUrl;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public void setDemoUrl(String demoUrl) {
        this.demoUrl = demoUrl;
    }

    public void setDemoUrl_url(String demoUrl_url) {
        this.demoUrl_url = demoUrl_url;
    }

    public void setDownload_id(int download_id){
        this.download_id = download_id;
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

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    /**
     * Output omits demoUrl_url, CategoryName, showReward and download_id, and uses the label
     * BaseTemplateModel.
     */
    @Override
    public String toString() {
        return
                "BaseTemplateModel{" +
                        "demoUrl = '" + demoUrl + '\'' +
                        ",zipUrl = '" + zipUrl + '\'' +
                        ",name = '" + name + '\'' +
                        ",lock = '" + lock + '\'' +
                        "}";
    }
}
