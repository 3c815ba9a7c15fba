package sollebex.nikunj.nikssmanager2.newmodel.portrait;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A portrait frame of neon/portrait.json: url is the full address of its image, lock 1 when it must be
 * unlocked first. id is the autoincrement key SQLite assigns on insert; 0 means not stored yet.
 */
public class PortraitDTO extends BaseModel {
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("lock")
    private int lock;
    @SerializedName("url")
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
