/*
 * Describes one downloaded entry: a name and the local paths of its thumbnail, front and back
 * images. Gson maps only the name field from JSON, while DBFlow stores all fields through
 * DownloadSpiralDTO_Table. The id is an auto-increment key that stays 0 until an insert, when the
 * adapter writes the assigned row id back.
 */
package sollebex.nikunj.nikssmanager2.newmodel.neon.spiral;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class DownloadSpiralDTO extends BaseModel {

    /**
     * A value of 0 means the row has not been inserted; DownloadSpiralDTO_Table.exists then
     * reports false without querying.
     */
    private int id;
    @SerializedName("name")
    private String name;
    private String downloadThumbPath, downloadFrontPath, downloadBackPath;

    /**
     * Needed by DownloadSpiralDTO_Table.newInstance when building models from cursor rows.
     */
    public DownloadSpiralDTO() {

    }

    public String getDownloadBackPath() {
        return downloadBackPath;
    }

    public String getDownloadFrontPath() {
        return downloadFrontPath;
    }

    public String getDownloadThumbPath() {
        return downloadThumbPath;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setDownloadBackPath(String downloadBackPath) {
        this.downloadBackPath = downloadBackPath;
    }

    public void setDownloadFrontPath(String downloadFrontPath) {
        this.downloadFrontPath = downloadFrontPath;
    }

    public void setDownloadThumbPath(String downloadThumbPath) {
        this.downloadThumbPath = downloadThumbPath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The label reads "ImagesDTO" and prints only the name.
     */
    @Override
    public String toString() {
        return
                "ImagesDTO{" +
                        "name = '" + name + '\'' +
                        "}";
    }

    /**
     * Leaves id at 0, so saving such an instance inserts a new row rather than updating one.
     */
    public DownloadSpiralDTO(String name, String downloadThumbPath, String downloadFrontPath, String downloadBackPath) {
        this.name = name;
        this.downloadThumbPath = downloadThumbPath;
        this.downloadFrontPath = downloadFrontPath;
        this.downloadBackPath = downloadBackPath;
    }
}
