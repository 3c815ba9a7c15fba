/*
 * Holds one downloaded lens template record: two source URLs, a path string for each, a name, a
 * lock value and a showReward value. Gson fills the annotated fields from JSON keys with the same
 * names. As a DBFlow BaseModel, it is stored and loaded by DownloadedLenseTemplateModel_Table,
 * which reads it through the getters and fills it through the setters.
 */
package sollebex.nikunj.nikssmanager2.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class DownloadedLenseTemplateModel extends BaseModel {


    @SerializedName("demoUrl")
    private String demoUrl;

    @SerializedName("zipUrl")
    private String zipUrl;

    @SerializedName("demoUrl_path")
    private String demoUrl_path;

    @SerializedName("zipUrl_path")
    private String zipUrl_path;


    @SerializedName("name")
    private String name;

    private int lock;

    /**
     * Starts at 0. The six-argument constructor leaves it there, so only setShowReward or a
     * database load changes it.
     */
    private int showReward = 0;


    public String getDemoUrl() {
        return demoUrl;
    }


    public String getDemoUrl_path() {
        return demoUrl_path;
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


    public String getZipUrl_path() {
        return zipUrl_path;
    }


    public void setDemoUrl(String demoUrl) {
        this.demoUrl = demoUrl;
    }

    public void setDemoUrl_path(String demoUrl_path) {
        this.demoUrl_path = demoUrl_path;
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


    public void setZipUrl_path(String zipUrl_path) {
        this.zipUrl_path = zipUrl_path;
    }


    /**
     * Sets the six other stored fields; showReward keeps its initial 0.
     */
    public DownloadedLenseTemplateModel(String demoUrl, String zipUrl, String demoUrl_path, String zipUrl_path, String name, int lock) {
        this.demoUrl = demoUrl;
        this.zipUrl = zipUrl;
        this.demoUrl_path = demoUrl_path;
        this.zipUrl_path = zipUrl_path;
        this.name = name;
        this.lock = lock;
    }

    /**
     * Used by the adapter's newInstance before loadFromCursor sets each field from a row.
     */
    public DownloadedLenseTemplateModel() {

    }
}
