/*
 * Holds one downloaded background as a row with an auto-assigned integer id, a name read from the
 * JSON key "name", and a local downloadPath, all read and written by
 * DownloadDripBackgroundDTO_Table.
 */
package sollebex.nikunj.nikssmanager2.newmodel.drip.background;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class DownloadDripBackgroundDTO extends BaseModel {

    /**
     * Stays 0 until the first insert, when the table adapter writes the assigned row id back here.
     */
    private int id;

    @SerializedName("name")
    private String name;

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
