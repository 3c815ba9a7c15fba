/*
 * Holds one sticker group from JSON, with its name, lock value and list of sticker strings, mapped
 * by Gson through @SerializedName. It also extends the DBFlow BaseModel type.
 */
package sollebex.nikunj.nikssmanager2.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class StickerResponce extends BaseModel {

    @SerializedName("name")
    private String name;

    @SerializedName("lock")
    private int lock;

    @SerializedName("stickers")
    private List<String> stickers;

    public int getLock() {
        return lock;
    }

    public String getName() {
        return name;
    }

    public List<String> getStickers() {
        return stickers;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStickers(List<String> stickers) {
        this.stickers = stickers;
    }

    /**
     * Prints only name and stickers; lock does not appear in the output.
     */
    @Override
    public String toString() {
        return
                "StickerResponce{" +
                        "name = '" + name + '\'' +
                        ",stickers = '" + stickers + '\'' +
                        "}";
    }
}
