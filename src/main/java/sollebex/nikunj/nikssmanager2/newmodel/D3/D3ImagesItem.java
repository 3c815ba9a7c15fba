package sollebex.nikunj.nikssmanager2.newmodel.D3;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One image of a New3DModel: imageurl is where it downloads from and keys the row, name the file
 * name it is saved under, parentId the owning template's name.
 */
public class D3ImagesItem extends BaseModel {
    @SerializedName("imageurl")
    String imageurl;
    @SerializedName("name")
    String name;
    String parentId;

    public String getImageurl() {
        return imageurl;
    }

    public String getName() {
        return name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
