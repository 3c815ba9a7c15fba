/*
 * Shows the background categories that are already stored locally as a list with native ads mixed
 * in. onCreateView binds the views and sets a vertical layout manager before calling preData,
 * because preData touches those fields directly. preData reads the distinct category names, and
 * sortData turns each name into that category's full row list, giving one inner list per category
 * for BGManagerAdapter. refresh simply runs preData again against the current table contents.
 */
package sollebex.nikunj.nikssmanager2.ui.bg;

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
import sollebex.nikunj.nikssmanager2.adapter.bg.BGManagerAdapter;
import sollebex.nikunj.nikssmanager2.model.BaseBGModel;
import sollebex.nikunj.nikssmanager2.model.BaseBGModel_Table;

public class OfflineBGFragment extends Fragment {
    private RecyclerView recyclerStickerManager;

    RelativeLayout progressLayout;
    LinearLayout noDataLayout;


    /**
     * Reads one row per distinct cat_name and uses it only to carry the category name. The full
     * rows for each category are fetched afterwards by sortData.
     */
    private void preData() {
        List<BaseBGModel> list = SQLite.select(BaseBGModel_Table.cat_name.distinct()).from(BaseBGModel.class)
                .queryList();
        // A null or empty result means nothing is stored locally, so the spinner is swapped for
        // the no-data view and no adapter is set.
        if (list == null || list.size() == 0) {
            progressLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            return;
        }

        try {
            noDataLayout.setVisibility(View.GONE);
            BGManagerAdapter stickerManagerAdapter = new BGManagerAdapter
                    (sortData(list),getActivity());

            // The category adapter is wrapped by NativeAdAdapter, and the wrapper is what the
            // RecyclerView shows.
            NativeAdAdapter adapter = (NativeAdAdapter.Builder.with(stickerManagerAdapter)).build();
            recyclerStickerManager.setAdapter(adapter);
            recyclerStickerManager.setNestedScrollingEnabled(false);

            progressLayout.setVisibility(View.GONE);
        } catch (Exception e) {

        }

    }

    /**
     * Runs one query per category and keeps the input order. For example, distinct names A and B
     * give [[all rows of A], [all rows of B]].
     */
    private List<List<BaseBGModel>> sortData(List<BaseBGModel> list) {
        List<List<BaseBGModel>> newList = new ArrayList<>();
        for (BaseBGModel s : list) {
            List<BaseBGModel> baseStickerModels = SQLite.select().from(BaseBGModel.class).
                    where(BaseBGModel_Table.cat_name.eq(s.getCat_name())).queryList();
            newList.add(baseStickerModels);
        }
        return newList;
    }




    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sticker_lay_download, container, false);

        recyclerStickerManager = (RecyclerView) root.findViewById(R.id.recycler_sticker_manager);
        progressLayout = (RelativeLayout) root.findViewById(R.id.lay_progress);
        noDataLayout = (LinearLayout) root.findViewById(R.id.nodata);

        recyclerStickerManager.setLayoutManager(new LinearLayoutManager(getActivity()));
        preData();
        return root;
    }
    /**
     * Re-queries and rebuilds the adapter. It relies on the view fields assigned in onCreateView,
     * so it only works after the view has been created.
     */
    public void refresh(){
        try {

            preData();
        } catch (Exception e) {

        }
    }

}
