/*
 * Holds one frame group read by Gson: a name, a lock value and a list of frame strings, each
 * matched to its JSON key through @SerializedName.
 */
package sollebex.nikunj.nikssmanager2.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FrameResponse {

    @SerializedName("name")
    private String name;

    @SerializedName("lock")
    private int lock;

    @SerializedName("frame")
    private List<String> frame;

    public List<String> getFrame() {
        return frame;
    }

    public int getLock() {
        return lock;
    }

    public String getName() {
        return name;
    }

    public void setFrame(List<String> frame) {
        this.frame = frame;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Wraps every field in quotes, including the int lock, and prints the list through its own
     * toString.
     */
    @Override
    public String toString() {
        return
                "FrameResponse{" +
                        "name = '" + name + '\'' +
                        ",lock = '" + lock + '\'' +
                        ",frame = '" + frame + '\'' +
                        "}";
    }
}
