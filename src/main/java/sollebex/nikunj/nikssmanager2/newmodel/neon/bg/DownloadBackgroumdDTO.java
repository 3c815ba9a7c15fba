/*
 * Holds one downloaded background record: a row id, a name read from the JSON key "name" by Gson,
 * and a download path. DownloadBackgroumdDTO_Table reads these fields to write rows and sets them
 * to load rows. On insert it also writes the database-assigned id back into the model.
 */
package sollebex.nikunj.nikssmanager2.newmodel.neon.bg;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class DownloadBackgroumdDTO extends BaseModel {

    /**
     * Row key. It stays 0 until an insert assigns the auto-increment value, and exists() treats 0
     * or below as not stored.
     */
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * Has no SerializedName, so Gson maps it only by its field name.
     */
    private String downloadPath;

    public String getDownloadPath() {
        return downloadPath;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ImagesDTO{" +
                "name = '" + name + '\'' +
                '}';
    }
}
