package sollebex.nikunj.nikssmanager2.newmodel.updatetemplate;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One image of a template. parentId holds the owning template's name, and
 * TemplateDTO.getImagesItemList queries on it. name and parentId are the table key, so
 * same-named images of two templates keep a row each.
 */
public class ImagesDTO extends BaseModel {

    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    public String parentId;

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "ImagesDTO{" +
                "name = '" + name + '\'' +
                ",url = '" + url + '\'' +
                "}";
    }
}
