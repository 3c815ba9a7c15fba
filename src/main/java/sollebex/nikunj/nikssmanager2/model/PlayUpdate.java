/*
 * Holds app promotion data read by Gson from JSON keys of the same names: an icon, a name, an
 * image URL, a store link and an update flag. Plain getters and setters expose each field, and
 * toString prints them all for logging.
 */
package sollebex.nikunj.nikssmanager2.model;

import com.google.gson.annotations.SerializedName;

public class PlayUpdate {

    @SerializedName("appIcon")
    private String appIcon;

    @SerializedName("appName")
    private String appName;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("playLink")
    private String playLink;

    /**
     * Stored as an int instead of a boolean, so its meaning depends on the numbers the JSON sends.
     */
    @SerializedName("isUpdate")
    private int isUpdate;

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getPlayLink() {
        return playLink;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setPlayLink(String playLink) {
        this.playLink = playLink;
    }

    /**
     * Prints all five fields in declaration order, each in single quotes.
     */
    @Override
    public String toString() {
        return
                "PlayUpdate{" +
                        "appIcon = '" + appIcon + '\'' +
                        ",appName = '" + appName + '\'' +
                        ",imageUrl = '" + imageUrl + '\'' +
                        ",playLink = '" + playLink + '\'' +
                        ",isUpdate = '" + isUpdate + '\'' +
                        "}";
    }
}
