/*
 * Carries one background entry as Gson reads it from JSON: a list of strings under "bg", an
 * integer "lock" and a "name". It has plain getters and setters, and toString prints all three
 * fields.
 */
package sollebex.nikunj.nikssmanager2.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BGResponse {

    @SerializedName("bg")
    private List<String> bg;

    /**
     * Primitive int, so a JSON object without a "lock" key leaves it at 0.
     */
    @SerializedName("lock")
    private int lock;

    @SerializedName("name")
    private String name;

    public List<String> getBg(){
        return bg;
    }

    public int getLock(){
        return lock;
    }

    public String getName(){
        return name;
    }

    public void setBg(List<String> bg){
        this.bg = bg;
    }

    public void setLock(int lock){
        this.lock = lock;
    }

    public void setName(String name){
        this.name = name;
    }

    @Override
    public String toString(){
        return
                "BGResponse{" +
                        "bg = '" + bg + '\'' +
                        ",name = '" + name + '\'' +
                        ",lock = '" + lock + '\'' +
                        "}";
    }
}
