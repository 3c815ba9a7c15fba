/*
 * Describes one catalog entry read by Gson, with demo URL, image list, lock, category, name and
 * background URL, and extends BaseModel for DBFlow. Its images come from the JSON or, when
 * missing, from UniqueImagesItem rows whose parentId equals this entry's name; showReward and
 * totalImage are local ints with no JSON key.
 */
package sollebex.nikunj.nikssmanager2.newmodel.unique;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class NewUniqueModel extends BaseModel{
@SerializedName("demourl")
	private String demourl="";
@SerializedName("images")
	private List<UniqueImagesItem> images;
@SerializedName("lock")
	private int lock;
@SerializedName("categoryName")
	private String categoryName;
@SerializedName("Name")
	private String name;
@SerializedName("bgurl")
	private String bgurl;
private int showReward=0;

    public int getTotalImage() {
        return totalImage;
    }

    public void setTotalImage(int totalImage) {
        this.totalImage = totalImage;
    }

    private int totalImage = 0;

	public void setDemourl(String demourl){
		this.demourl = demourl;
	}

	public String getDemourl(){
		return demourl;
	}

	public void setImages(List<UniqueImagesItem> images){
		this.images = images;
	}

	public List<UniqueImagesItem> getImages(){
		return images;
	}

	/**
	 * Loads images from the database when the list is null or empty and keeps the result in the
	 * field, so getImages afterwards returns it too; an empty query result is stored as empty, so
	 * the query runs again on the next call.
	 */
	public List<UniqueImagesItem> getImagesItemList() {
		if(images == null || images.isEmpty()) {
			images = SQLite.select()
					.from(UniqueImagesItem.class)
					.where(UniqueImagesItem_Table.parentId.eq(name))
					.queryList();
		}
		return images;

	}

	public void setLock(int lock){
		this.lock = lock;
	}

	public int getLock(){
		return lock;
	}

	public void setCategoryName(String categoryName){
		this.categoryName = categoryName;
	}

	public String getCategoryName(){
		return categoryName;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setBgurl(String bgurl){
		this.bgurl = bgurl;
	}

	public String getBgurl(){
		return bgurl;
	}

	public void setShowReward(int showReward){
        this.showReward = showReward;
    }

    public int getShowReward() {
        return showReward;
    }

	@Override
 	public String toString(){
		return 
			"NewLenseModel{" + 
			"demourl = '" + demourl + '\'' + 
			",images = '" + images + '\'' + 
			",lock = '" + lock + '\'' + 
			",categoryName = '" + categoryName + '\'' + 
			",name = '" + name + '\'' + 
			",bgurl = '" + bgurl + '\'' + 
			"}";
		}
}
