/*
 * Shows downloaded lenses from the DownloadedLenseResponse table in a two-column staggered grid,
 * or an empty-state layout when none remain. preData first removes table rows whose source file is
 * missing from storage and reads the table again. It then drops entries with an empty src_path
 * before wrapping a LenseManagerAdapter in NativeAdAdapter. onCreateView and refresh both go
 * through preData.
 */
package sollebex.nikunj.nikssmanager2.ui.lense;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikads.view.NativeAdAdapter;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.adapter.lense.LenseManagerAdapter;
import sollebex.nikunj.nikssmanager2.model.DownloadedLenseResponse;

public class LenseOfflineFragment extends Fragment {

    private RecyclerView recyclerStickerManager;
    RelativeLayout progressLayout;
    LinearLayout noDataLayout;

    private void preData() {
        List<DownloadedLenseResponse> freq = SQLite.select().from(DownloadedLenseResponse.class).queryList();
        // An empty table shows the no-data layout without touching the file system.
        if (freq == null || freq.size() == 0) {
            progressLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            // For each lens whose source file no longer exists, deletes its
            // DownloadedLenseResponse row. The delete runs synchronously, before the list is read
            // again.
            for (DownloadedLenseResponse model : freq) {
                File f = new File(model.getSrc_path());
                if (!f.exists()) {
                    FlowManager.getModelAdapter(DownloadedLenseResponse.class).delete(model);
                }
            }
            // Re-reading after the deletes means the empty check below reflects only the rows that
            // survived; if every file was missing, the no-data layout is shown.
            List<DownloadedLenseResponse> freq1 = SQLite.select().from(DownloadedLenseResponse.class).queryList();
            if (freq1 == null || freq1.size() == 0) {
                progressLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            } else {
                // The loop walks a copy, so removing from freq1 does not break the iteration.
                // Lenses with an empty src_path are dropped from the display.
                List<DownloadedLenseResponse> newlist = new ArrayList<>(freq1);
                for (DownloadedLenseResponse model : newlist) {
                    if (model.getSrc_path().equals("")) {
                        // indexOf finds the position in freq1 of the first element equal to the
                        // copy's entry, and removal by that index shrinks freq1 only.
                        int index = freq1.indexOf(model);
                        freq1.remove(index);
                    }
                }
                // An exception while building or attaching the adapter is swallowed, so the
                // progress layout keeps whatever visibility it had.
                try {
                    noDataLayout.setVisibility(View.GONE);
                    NativeAdAdapter adapter = NativeAdAdapter.Builder.with(new LenseManagerAdapter(freq1, getActivity()))
                            .build();
                    recyclerStickerManager.setAdapter(adapter);
                    recyclerStickerManager.setNestedScrollingEnabled(false);
                    progressLayout.setVisibility(View.GONE);
                } catch (Exception e) {

                }
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sticker_lay_download, container, false);
        recyclerStickerManager = view.findViewById(R.id.recycler_sticker_manager);
        progressLayout = view.findViewById(R.id.lay_progress);
        noDataLayout = view.findViewById(R.id.nodata);
        // The views and the two-column grid manager are set up before preData, which changes the
        // views' visibility and sets the adapter on them.
        recyclerStickerManager.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        preData();
        return view;
    }

    /**
     * Unlike the initial load, nothing catches exceptions here, so this must only run after
     * onCreateView has assigned the view fields.
     */
    public void refresh() {
        preData();
    }
}
