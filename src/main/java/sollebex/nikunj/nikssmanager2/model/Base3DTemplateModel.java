/*
 * Describes one 3D template entry that Gson fills from JSON keys and that DBFlow saves through
 * Base3DTemplateModel_Table, which keys each row on zipUrl. The table adapter binds and loads
 * columns only through these getters and setters, so a field with no matching adapter column is
 * held in memory only.
 */
package sollebex.nikunj.nikssmanager2.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 3D template entry, parsed from JSON and stored in the local SQLite database
 * (primary key: zipUrl).
 */
public class Base3DTemplateModel extends BaseModel {

    @SerializedName("demoUrl")
    private String demoUrl;


    @SerializedName("demoUrl_url")
    private String demoUrl_url;

    /**
     * Used as the database primary key, so two entries with the same zipUrl share one row.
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
     * Has no SerializedName, so Gson matches it to a "showReward" key by field name; when that key
     * is absent it stays 0.
     */
    private int showReward = 0;

    /**
     * Parsed from JSON but not among the table adapter's columns, so an entry loaded from the
     * database reports 0 here.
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
     * Prints only demoUrl, zipUrl, name and lock, under the label BaseTemplateModel.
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
