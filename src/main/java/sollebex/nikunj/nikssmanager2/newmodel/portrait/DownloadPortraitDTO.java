/*
 * Holds one portrait download entry: a numeric id, a name that Gson fills from the JSON name
 * field, and a download path. Its table adapter stores and reads these fields.
 */
package sollebex.nikunj.nikssmanager2.newmodel.portrait;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class DownloadPortraitDTO extends BaseModel {

    private int id;

    @SerializedName("name")
    private String name ;

    private String downloadPath;


    /**
     * Needed by the adapter's newInstance, which fills the fields from a cursor afterwards.
     */
    public DownloadPortraitDTO(){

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
        return "ImagesDTO{" +
                "name = '" + name + '\'' +
                '}';
    }

    /**
     * Leaves id at 0. The adapter's exists check treats 0 as not yet stored, and a generated id is
     * written back after insert.
     */
    public DownloadPortraitDTO(String name, String downloadPath){
        this.name = name;
        this.downloadPath =downloadPath;
    }
}
