package sollebex.nikunj.nikssmanager2.newmodel.D3;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A downloaded New3DModel: demoUrl and name as in the template, folderpath the folder its files
 * are saved in (with a trailing "/"), demoUrl_path the saved demo image, lock the template's lock.
 * The row is keyed by name, which every lookup uses. DownloadedNew3DModel_Table accesses these
 * package-private fields directly.
 */
public class DownloadedNew3DModel extends BaseModel {
    String demoUrl;
    String folderpath;
    String demoUrl_path;
    String name;
    int lock;

    public DownloadedNew3DModel() {
    }

    public DownloadedNew3DModel(String demoUrl, String folderpath, String demoUrl_path, String name, int lock) {
        this.demoUrl = demoUrl;
        this.folderpath = folderpath;
        this.demoUrl_path = demoUrl_path;
        this.name = name;
        this.lock = lock;
    }

    public String getDemoUrl() {
        return demoUrl;
    }

    public String getFolderpath() {
        return folderpath;
    }

    public void setFolderpath(String folderpath) {
        this.folderpath = folderpath;
    }

    public String getDemoUrl_path() {
        return demoUrl_path;
    }

    public void setDemoUrl_path(String demoUrl_path) {
        this.demoUrl_path = demoUrl_path;
    }

    public String getName() {
        return name;
    }

    public int getLock() {
        return lock;
    }
}
