/*
 * Holds a thumbnail background entry with a name, a URL, a category name, a key and a lock value.
 * The fields are package-private and carry no Gson annotations.
 */
package sollebex.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class ThumbBGModel extends BaseModel {

    String name;
    String url;
    String catName;
    String key;
    int lock;

    public ThumbBGModel() {
    }

    /**
     * url is not a parameter, so it stays null until setUrl is called.
     */
    public ThumbBGModel(String name, String catName, String key, int lock) {
        this.name = name;
        this.catName = catName;
        this.key = key;
        this.lock = lock;
    }

    /**
     * The accessor pair is named Cat_name, but it reads and writes the catName field.
     */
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

    public void setCat_name(String catName) {
        this.catName = catName;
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
}
