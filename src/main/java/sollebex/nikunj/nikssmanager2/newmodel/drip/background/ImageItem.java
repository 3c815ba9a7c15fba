/*
 * Holds one background image, read by Gson from the JSON keys "name", "url" and "lock" and stored
 * by ImageItem_Table with name as primary key. parentid ties it to the DripBackground whose
 * categoryName it equals.
 */
package sollebex.nikunj.nikssmanager2.newmodel.drip.background;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class ImageItem extends BaseModel {

    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    /**
     * Starts at 1; Gson builds the object through the implicit no-arg constructor, so JSON without
     * "lock" keeps 1.
     */
    @SerializedName("lock")
    private int lock = 1;

    public String parentid;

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
