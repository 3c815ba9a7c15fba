/*
 * Lists online sticker categories from the local ThumbStickerModel table, putting categories not
 * yet in BaseStickerModel ahead of those already there. onCreateView calls preLoad, which fetches
 * the sticker directory through ManageUtil when the thumb table is empty, after which reload
 * checks the network. preData then runs GetUrlAsync, which regenerates a signed S3 URL for every
 * thumb on a background thread and saves it, and afterwards builds the grouped, ad-wrapped adapter
 * on the main thread. The retry button restarts the whole chain.
 */
package sollebex.nikunj.nikssmanager2.ui.sticker;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raizlabs.android.dbflow.sql.language.BaseTransformable;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import sollebex.nikunj.nikads.view.NativeAdAdapter;
import sollebex.nikunj.nikssmanager2.ManageUtil;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.Util;
import sollebex.nikunj.nikssmanager2.adapter.sticker.StickerManagerAdapter;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel_Table;
import sollebex.nikunj.nikssmanager2.model.PlayUpdate;
import sollebex.nikunj.nikssmanager2.model.ThumbStickerModel;
import sollebex.nikunj.nikssmanager2.model.ThumbStickerModel_Table;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;
import sollebex.nikunj.nikssmanager2.util.Isonline;

public class OnlineStickerFragment extends Fragment {

    /**
     * Assigned in preData before GetUrlAsync starts, because doInBackground reads it to get the S3
     * client.
     */
    Util utility;
    private RecyclerView recyclerStickerManager;
    RelativeLayout progressLayout;
    LinearLayout noInternetLayout;
    AppCompatButton tryAgainButton;

    public OnlineStickerFragment() {
    }

    /**
     * Linear scan: true when any BaseStickerModel has the same cat_name as the thumb, which marks
     * that category as downloaded.
     */
    private boolean contains(ThumbStickerModel model, List<BaseStickerModel> models) {
        for (BaseStickerModel model1 : models) {
            if (model.getCat_name().equals(model1.getCat_name())) {
                return true;
            }
        }
        return false;
    }

    private void preData() {

        utility = new Util();

        new GetUrlAsync((Activity) getActivity()).execute();

    }

    private class GetUrlAsync extends AsyncTask<Void, Void, Void> {

        /**
         * Captured when the task is created so the background thread has a context for the S3
         * client without calling getActivity.
         */
        Activity activity;

        public GetUrlAsync(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            List<ThumbStickerModel> models = SQLite.select().from(ThumbStickerModel.class).queryList();

            int size = 0;
            if (models != null) {
                size = models.size();
            }

            // Adding seven days to the current time sets the expiry of each signed URL to one week
            // from now.
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_WEEK, 7);



            // Each thumb's URL is rewritten and saved, so links are re-signed every time the list
            // is loaded.
            for (ThumbStickerModel model : models) {

                String url = utility.getS3Client(activity).generatePresignedUrl("example-sticker-bucket", model.getKey(), cal.getTime()).toString();
                model.setUrl(url);
                model.save();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Only distinct cat_name values are selected, giving one partial model per category
            // for sortData to expand.
            BaseTransformable selectTransformable = SQLite.select(ThumbStickerModel_Table.cat_name.distinct())
                    .from(ThumbStickerModel.class);


            List<ThumbStickerModel> models = (List<ThumbStickerModel>) selectTransformable.queryList();
            StickerManagerAdapter adapter = new StickerManagerAdapter(getActivity(), sortData(models));
            recyclerStickerManager.setNestedScrollingEnabled(false);
            NativeAdAdapter nativeAdAdapter = NativeAdAdapter.Builder.with(adapter).build();
            recyclerStickerManager.setAdapter(nativeAdAdapter);
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one list of full thumb rows per category, with not-yet-downloaded categories first
     * and downloaded ones after, each group in query order. Example: categories A, B, C with only
     * B downloaded give [A rows, C rows, B rows].
     */
    private List<List<ThumbStickerModel>> sortData(List<ThumbStickerModel> models) {
        List<List<ThumbStickerModel>> sortedLists = new ArrayList<>();
        List<List<ThumbStickerModel>> downloadedLists = new ArrayList<>();

        // Read once up front so contains checks every category against the same snapshot of
        // downloaded names.
        List<BaseStickerModel> baseStickerModels = SQLite.select(BaseStickerModel_Table.cat_name.distinct()).from(BaseStickerModel.class).queryList();

        for (ThumbStickerModel model : models) {
            List<ThumbStickerModel> categoryModels = SQLite.select().from(ThumbStickerModel.class).where(ThumbStickerModel_Table.cat_name.eq(model.getCat_name())).queryList();
            if (contains(model, baseStickerModels)) {
                downloadedLists.add(categoryModels);
            } else {
                sortedLists.add(categoryModels);
            }
        }

        sortedLists.addAll(downloadedLists);

        return sortedLists;
    }

    /**
     * With no thumbs stored it fetches the sticker directory first and continues to reload only on
     * success; otherwise it goes straight to reload.
     */
    private void preLoad(View view) {
        List<ThumbStickerModel> models = SQLite.select().from(ThumbStickerModel.class).queryList();
        if (models == null || models.size() == 0) {
            progressLayout.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
            ManageUtil manageUtil = new ManageUtil(getActivity());
            manageUtil.getStickerDirectorylist(new NikssListner() {
                @Override
                public void onComplete(PlayUpdate update) {

                }

                @Override
                public void onComplete() {
                    reload(view);
                }

                @Override
                public void onFailed() {
                    progressLayout.setVisibility(View.GONE);
                    // The toast appears only while the fragment is attached and visible, but the
                    // layout changes happen regardless.
                    if (isAdded() && isVisible()) {
                        Toast.makeText(getActivity(), "No Internet Connection..", Toast.LENGTH_LONG).show();
                    }
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
            });
        } else {
            reload(view);
        }
    }

    /**
     * On a positive network check the URLs are re-signed and the list rebuilt; on a negative one a
     * toast and the no-internet layout appear.
     */
    private void reload(View view) {

        new Isonline(getActivity(), new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean isAvabile) {

                if (isAvabile) {
                    noInternetLayout.setVisibility(View.GONE);
                    preData();

                } else {
                    try {
                        Toast.makeText(getActivity(), "No Internet Connection..", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {

                    }
                    noInternetLayout.setVisibility(View.VISIBLE);
                }

            }
        }).execute();


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {

        final View root = inflater.inflate(R.layout.sticker_lay_download, container, false);
        recyclerStickerManager = (RecyclerView) root.findViewById(R.id.recycler_sticker_manager);
        progressLayout = root.findViewById(R.id.lay_progress);
        noInternetLayout = root.findViewById(R.id.nointernet);
        tryAgainButton = root.findViewById(R.id.tryagian);
        recyclerStickerManager.setLayoutManager(new LinearLayoutManager(getActivity()));

        preLoad(root);


        // Retry reruns preLoad with the same root, so an empty table triggers the directory fetch
        // again.
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preLoad(root);
            }
        });

        return root;
    }

}
