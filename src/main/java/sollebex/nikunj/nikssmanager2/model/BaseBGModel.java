package sollebex.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One background file on the device, saved when a background category is unpacked: name is the
 * file name, catName (column cat_name) its folder, the category, and storePath (column store_path)
 * its absolute path, which keys the row. BaseBGModel_Table accesses these package-private fields
 * directly.
 */
public class BaseBGModel extends BaseModel {
    String name;
    String catName;
    int lock;
    String storePath;

    public BaseBGModel() {
    }

    public BaseBGModel(String name, String catName, int lock, String storePath) {
        this.name = name;
        this.catName = catName;
        this.lock = lock;
        this.storePath = storePath;
    }

    public String getCat_name() {
        return catName;
    }

    public String getStore_path() {
        return storePath;
    }
}
