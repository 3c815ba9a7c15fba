/*
 * Holds one downloaded item's demo URL, its local paths, name, lock value and reward value; Gson
 * fills it under the annotated keys and DownloadedNewUniqueModel_Table stores it with folderpath
 * as the primary key.
 */
package sollebex.nikunj.nikssmanager2.newmodel.unique;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class DownloadedNewUniqueModel extends BaseModel {
    /**
     * Has no Gson key and starts at 0; the five-argument constructor also leaves it at 0.
     */
    private int showReward=0;
@SerializedName("demoUrl")
	private String demoUrl;
@SerializedName("folderpath")
	private String folderpath;
@SerializedName("demoUrl_path")
	private String demoUrl_path;
@SerializedName("name")
	private String name;
	/**
	 * Without SerializedName, Gson matches this field by its own name.
	 */
	private int lock;

    /**
     * Needed by the table adapter's newInstance, which then fills the fields through the setters.
     */
    public DownloadedNewUniqueModel(){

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

    public DownloadedNewUniqueModel(String demoUrl, String folderpath, String demoUrl_path, String name, int lock){
        this.demoUrl = demoUrl;
        this.folderpath = folderpath;
        this.demoUrl_path = demoUrl_path;
        this.name = name;
        this.lock = lock;
    }
}
