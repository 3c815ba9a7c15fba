/*
 * Gson fills the private int from the JSON field "isUpdateVersion"; when that field is absent the
 * value stays at Java's default 0.
 */
package sollebex.nikunj.nikssmanager2.model;

import com.google.gson.annotations.SerializedName;

public class UpadateData {

    @SerializedName("isUpdateVersion")
    private int isUpdateVersion;

    public int getIsUpdateVersion() {
        return isUpdateVersion;
    }

    public void setIsUpdateVersion(int isUpdateVersion) {
        this.isUpdateVersion = isUpdateVersion;
    }

    @Override
    public String toString() {
        return "UpadateData{isUpdateVersion = '" + isUpdateVersion + "'}";
    }
}
