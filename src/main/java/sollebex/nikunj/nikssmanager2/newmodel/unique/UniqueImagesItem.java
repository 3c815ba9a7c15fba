package sollebex.nikunj.nikssmanager2.newmodel.unique;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One image of a NewUniqueModel: imageurl is where it downloads from and keys the row, name the
 * file name it is saved under, parentId the owning template's name.
 */
public class UniqueImagesItem extends BaseModel {
    @SerializedName("imageurl")
    private String imageurl;
    @SerializedName("name")
    private String name;
    String parentId;

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
