/*
 * Holds one row of the DownloadedTemplateDTO table: a folder path that is the table key, a demo
 * URL and demo path, a name, and the ints lock and showReward. Gson fills the annotated fields
 * from JSON keys of the same names, and DownloadedTemplateDTO_Table moves every field to and from
 * the database through these getters and setters.
 */
package sollebex.nikunj.nikssmanager2.newmodel.updatetemplate;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class DownloadedTemplateDTO extends BaseModel {

    @SerializedName("folderpath")
    private String folderpath;
    @SerializedName("demoUrl")
    private String demoUrl;
    @SerializedName("demoUrl_path")
    private String demoUrl_path;
    @SerializedName("name")
    private String name;
    private int lock;
    /**
     * The five-argument constructor does not set this, so a model built that way saves 0 until
     * setShowReward is called.
     */
    private int showReward = 0;

    /**
     * The table adapter's newInstance uses this no-argument constructor to build an empty model
     * before loadFromCursor fills it.
     */
    public DownloadedTemplateDTO() {
    }

    public DownloadedTemplateDTO(String demoUrl, String folderpath, String demoUrl_path, String name, int lock) {
        this.demoUrl = demoUrl;
        this.folderpath = folderpath;
        this.demoUrl_path = demoUrl_path;
        this.name = name;
        this.lock = lock;
    }

    public String getDemoUrl() {
        return demoUrl;
    }

    public String getDemoUrl_path() {
        return demoUrl_path;
    }

    public String getFolderpath() {
        return folderpath;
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

    public void setDemoUrl(String demoUrl) {
        this.demoUrl = demoUrl;
    }

    public void setDemoUrl_path(String demoUrl_path) {
        this.demoUrl_path = demoUrl_path;
    }

    public void setFolderpath(String folderpath) {
        this.folderpath = folderpath;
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
}
