package sollebex.nikunj.nikssmanager2.remote;

import java.net.URL;

/**
 * Result of presigning an S3 key; url is null when presigning failed.
 */
public interface OnURLGenerated {
    void onGenerateURL(URL url);
}
