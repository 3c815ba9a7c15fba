package sollebex.nikunj.nikssmanager2.newmodel.lense;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One image of a NewLenseModel: imageurl is where it downloads from and keys the row, name the file
 * name it is saved under, parentId the owning template's name.
 */
public class LenseImagesItem extends BaseModel {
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
