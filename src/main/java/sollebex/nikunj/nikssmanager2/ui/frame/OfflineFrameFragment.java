/*
 * Shows the frame categories stored in the local BaseFrameModel table as a vertical list, or an
 * empty-state layout when the table has no rows. onCreateView finds the views, sets the layout
 * manager and calls preData. preData groups the rows by category through sortData and hands the
 * grouped lists to a FrameManagerAdapter wrapped by NativeAdAdapter. refresh reruns the same load
 * against whatever the table holds at that moment.
 */
package sollebex.nikunj.nikssmanager2.ui.frame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikads.view.NativeAdAdapter;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.adapter.frame.FrameManagerAdapter;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel_Table;

public class OfflineFrameFragment extends Fragment {

    private RecyclerView recyclerStickerManager;
    RelativeLayout progressLayout;
    LinearLayout noDataLayout;

    private void preData() {
        // Selecting only the distinct cat_name column yields one row per category, which sortData
        // then expands into that category's full rows.
        List<BaseFrameModel> freq = SQLite.select(BaseFrameModel_Table.cat_name.distinct()).from(BaseFrameModel.class).queryList();
        if (freq == null || freq.size() == 0) {
            progressLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            // Any exception while building or attaching the adapter is swallowed, so the progress
            // layout keeps whatever visibility it had.
            try {
                noDataLayout.setVisibility(View.GONE);
                NativeAdAdapter adapter = NativeAdAdapter.Builder.with(new FrameManagerAdapter(sortData(freq),getActivity()))
                        .build();
                recyclerStickerManager.setAdapter(adapter);
                recyclerStickerManager.setNestedScrollingEnabled(false);
                progressLayout.setVisibility(View.GONE);
            }catch (Exception e){

            }
        }
    }

    private List<List<BaseFrameModel>> sortData(List<BaseFrameModel> data) {
        List<List<BaseFrameModel>> finalList = new ArrayList<>();
        for (BaseFrameModel model : data) {
            // Example: rows A1, A2 and B1 with distinct names A and B give [[A1, A2], [B1]], in
            // the order the distinct query returned the names.
            List<BaseFrameModel> freq = SQLite.select().from(BaseFrameModel.class).where(BaseFrameModel_Table.cat_name.eq(model.getCat_name())).queryList();
            finalList.add(freq);
        }
        return finalList;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sticker_lay_download, container, false);
        recyclerStickerManager = view.findViewById(R.id.recycler_sticker_manager);
        progressLayout = view.findViewById(R.id.lay_progress);
        noDataLayout = view.findViewById(R.id.nodata);
        recyclerStickerManager.setLayoutManager(new LinearLayoutManager(getActivity()));
        preData();
        return view;
    }

    /**
     * Relies on onCreateView having assigned the view fields; any exception from the reload,
     * including one from fields that are still null, is caught and ignored.
     */
    public void refresh() {
        try {
            preData();
        }catch (Exception e){

        }
    }
}
