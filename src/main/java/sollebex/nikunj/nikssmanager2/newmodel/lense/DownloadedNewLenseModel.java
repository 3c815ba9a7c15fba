package sollebex.nikunj.nikssmanager2.newmodel.lense;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A downloaded NewLenseModel: demoUrl and name as in the template, folderpath the folder its files
 * are saved in (with a trailing "/"), demoUrl_path the saved demo image, lock the template's lock.
 * The row is keyed by name, which every lookup uses. DownloadedNewLenseModel_Table accesses these
 * package-private fields directly.
 */
public class DownloadedNewLenseModel extends BaseModel {
    String demoUrl;
    String folderpath;
    String demoUrl_path;
    String name;
    int lock;

    public DownloadedNewLenseModel() {
    }

    public DownloadedNewLenseModel(String demoUrl, String folderpath, String demoUrl_path, String name, int lock) {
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
