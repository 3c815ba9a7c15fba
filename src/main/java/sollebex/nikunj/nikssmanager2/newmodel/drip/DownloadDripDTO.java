/*
 * Holds one download record: a name read by Gson from the JSON key "name", a database row id, and
 * a download path. It is stored through DownloadDripDTO_Table.
 */
package sollebex.nikunj.nikssmanager2.newmodel.drip;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class DownloadDripDTO extends BaseModel {
    @SerializedName("name")
    private String name;
    private int id;
    private String downloadPath;

    public DownloadDripDTO() {

    }

    /**
     * id stays 0 here, which DownloadDripDTO_Table.exists treats as a row not yet stored.
     */
    public DownloadDripDTO(String name, String downloadPath) {
        this.name = name;
        this.downloadPath = downloadPath;
    }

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
        // Only name is included in the output.
        return "ImagesDTO{" +
                "name = '" + name + '\'' +
                '}';
    }
}
