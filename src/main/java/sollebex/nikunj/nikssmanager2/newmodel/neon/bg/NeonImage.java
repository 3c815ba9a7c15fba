/*
 * Holds one neon image: its name, url and lock, read from JSON by Gson, plus parentid, which holds
 * the categoryName of its NeonBackground. NeonImage_Table stores these four fields and uses name
 * as the row key.
 */
package sollebex.nikunj.nikssmanager2.newmodel.neon.bg;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class NeonImage extends BaseModel {

    @SerializedName("name")
    private String name;

    /**
     * Not read from JSON, so it must be set before the image is stored if its category is to find
     * it through getImagesItemList.
     */
    public String parentid;

    @SerializedName("url")
    private String url;

    /**
     * Starts at 1, and that value stays when the JSON has no lock key.
     */
    @SerializedName("lock")
    private int lock = 1;

    public int getLock() {
        return lock;
    }

    public String getName() {
        return name;
    }

    public String getParentid() {
        return parentid;
    }

    public String getUrl() {
        return url;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "ImagesDTO{" +
                "name = '" + name + '\'' +
                ",url = '" + url + '\'' +
                '}';
    }
}
