package sollebex.nikunj.nikssmanager2.newmodel.neon.spiral;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One file of a spiral pack (a CatimagesItem): name keys the row and tells thumb, top and back
 * apart, url is the full address it downloads from, parentid the owning CatimagesItem's name.
 */
public class SpiralImagesItem extends BaseModel {
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;
    String parentid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }
}
