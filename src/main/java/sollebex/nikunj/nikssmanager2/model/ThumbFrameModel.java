/*
 * Holds one frame record: name, url, category name, key and lock, which ThumbFrameModel_Table
 * reads and writes directly as package fields. The public getters and setters expose the same
 * fields, with the category pair named getCat_name and setCat_name after the column rather than
 * the field.
 */
package sollebex.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class ThumbFrameModel extends BaseModel {

    String name, url;
    String catName;
    String key;
    int lock;

    public ThumbFrameModel() {
    }

    public String getCat_name() {
        return catName;
    }

    public String getKey() {
        return key;
    }

    public int getLock() {
        return lock;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setCat_name(String cat_name) {
        this.catName = cat_name;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * url is not taken here, so it stays null until setUrl is called; the empty constructor is the
     * one the table adapter uses.
     */
    public ThumbFrameModel(String name, String catName, String key, int lock) {
        this.name = name;
        this.catName = catName;
        this.key = key;
        this.lock = lock;
    }
}
