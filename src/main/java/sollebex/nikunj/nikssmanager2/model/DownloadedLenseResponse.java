package sollebex.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A lens file on the device: thumb and src as in BaseLenseResponse, src_path the file's absolute
 * path. The row is keyed by src, so a lens downloaded again replaces its row.
 * DownloadedLenseResponse_Table accesses these package-private fields directly.
 */
public class DownloadedLenseResponse extends BaseModel {
    String thumb;
    String src;
    String src_path;

    public DownloadedLenseResponse() {
    }

    public DownloadedLenseResponse(String thumb, String src, String src_path) {
        this.thumb = thumb;
        this.src = src;
        this.src_path = src_path;
    }

    public String getSrc() {
        return src;
    }

    public String getSrc_path() {
        return src_path;
    }
}
