/*
 * Plain holder for one lens item filled by Gson, with a getter and setter for each field. Strings
 * stay as parsed, with no check or combination of thumb and thumb_path. toString prints thumb, src
 * and lock but leaves out thumb_path.
 */
package sollebex.nikunj.nikssmanager2.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Lens item parsed from JSON.
 *
 * Json Keys
 * src, thumb, thumb_path, lock
 */
public class BaseLenseResponse extends BaseModel {
    @SerializedName("src")
    private String src;

    @SerializedName("thumb")
    private String thumb;

    @SerializedName("thumb_path")
    private String thumb_path;


    /**
     * Primitive int, so an item whose JSON lacks "lock" reads as 0.
     */
    @SerializedName("lock")
    private int lock;


    public int getLock() {
        return lock;
    }

    public String getSrc() {
        return src;
    }

    public String getThumb() {
        return thumb;
    }

    public String getThumb_path() {
        return thumb_path;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setThumb_path(String thumb_path) {
        this.thumb_path = thumb_path;
    }

    @Override
    public String toString() {
        return
                "BaseLenseResponse{" +
                        "thumb = '" + thumb + '\'' +
                        ",src = '" + src + '\'' +
                        ",lock = '" + lock + '\'' +
                        "}";
    }
}
