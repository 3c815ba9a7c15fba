/*
 * Lists sticker categories stored locally in BaseStickerModel, one row per category, through a
 * native-ad-wrapped adapter, or shows a no-data layout when none exist. onCreateView wires the
 * views and calls preData; refresh repeats the same query so a caller can update the list after
 * the table changes.
 */
package sollebex.nikunj.nikssmanager2.ui.sticker;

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

import com.raizlabs.android.dbflow.sql.language.BaseTransformable;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikads.view.NativeAdAdapter;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.adapter.sticker.StickerManagerAdapter;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel_Table;

public class OfflineStickerFragment extends Fragment {

    private RecyclerView recyclerStickerManager;

    RelativeLayout progressLayout;
    LinearLayout noDataLayout;

    public OfflineStickerFragment() {
    }


    private void preData() {

        // Selecting only the distinct cat_name yields one model per category with just that column
        // filled; sortData then loads the full rows.
        BaseTransformable selectTransformable = SQLite.select(BaseStickerModel_Table.cat_name.distinct())
                .from(BaseStickerModel.class);


        List<BaseStickerModel> setStickerManagerModels = (List<BaseStickerModel>) selectTransformable.queryList();


        // An empty result hides the spinner and shows the no-data layout; the recycler keeps
        // whatever adapter it already had.
        if (setStickerManagerModels == null || setStickerManagerModels.size() == 0) {
            progressLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            try {
                noDataLayout.setVisibility(View.GONE);

                StickerManagerAdapter adapter = new StickerManagerAdapter(sortData(setStickerManagerModels), getActivity());
                NativeAdAdapter nativeAdAdapter = NativeAdAdapter.Builder.with(adapter).build();
                recyclerStickerManager.setAdapter(nativeAdAdapter);

                recyclerStickerManager.setNestedScrollingEnabled(false);
                progressLayout.setVisibility(View.GONE);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Groups stickers by category with one query per category name, keeping the order of the input
     * list. For categories A and B it returns [all A rows, all B rows].
     */
    private List<List<BaseStickerModel>> sortData(List<BaseStickerModel> baseStickerModels) {
        List<List<BaseStickerModel>> sortedLists = new ArrayList<>();
        for (BaseStickerModel model : baseStickerModels) {
            List<BaseStickerModel> categoryModels = SQLite.select().from(BaseStickerModel.class).where(BaseStickerModel_Table.cat_name.eq(model.getCat_name())).queryList();
            sortedLists.add(categoryModels);
        }
        return sortedLists;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.sticker_lay_download, container, false);

        recyclerStickerManager = (RecyclerView) root.findViewById(R.id.recycler_sticker_manager);
        progressLayout = root.findViewById(R.id.lay_progress);
        noDataLayout = root.findViewById(R.id.nodata);
        recyclerStickerManager.setLayoutManager(new LinearLayoutManager(getActivity()));

        preData();

        return root;
    }

    /**
     * Runs the query again on the main thread and replaces the adapter; it touches the views, so
     * onCreateView must have run first.
     */
    public void refresh() {
        preData();
    }

}
