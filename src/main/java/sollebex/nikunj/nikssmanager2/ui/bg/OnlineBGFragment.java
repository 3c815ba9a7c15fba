/*
 * Lists downloadable background thumbnails grouped by category, and places categories with no
 * local copy ahead of those already stored. preLoad fills the thumbnail table through ManageUtil
 * when it is empty, then reload checks connectivity with Isonline and, when online, preData starts
 * GetUrlAsync. That task regenerates a presigned S3 URL for every thumbnail and saves it in the
 * background. Its onPostExecute then re-queries the table on the main thread and builds a
 * BGManagerAdapter wrapped in NativeAdAdapter. The retry button reruns preLoad from the start.
 */
package sollebex.nikunj.nikssmanager2.ui.bg;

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

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import sollebex.nikunj.nikads.view.NativeAdAdapter;
import sollebex.nikunj.nikssmanager2.ManageUtil;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.Util;
import sollebex.nikunj.nikssmanager2.adapter.bg.BGManagerAdapter;
import sollebex.nikunj.nikssmanager2.model.BaseBGModel;
import sollebex.nikunj.nikssmanager2.model.BaseBGModel_Table;
import sollebex.nikunj.nikssmanager2.model.PlayUpdate;
import sollebex.nikunj.nikssmanager2.model.ThumbBGModel;
import sollebex.nikunj.nikssmanager2.model.ThumbBGModel_Table;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;
import sollebex.nikunj.nikssmanager2.util.Isonline;

public class OnlineBGFragment extends Fragment {

    private RecyclerView recyclerStickerManager;
    RelativeLayout progressLayout;
    /**
     * Assigned in preData just before GetUrlAsync runs, and used by that task to get the S3
     * client.
     */
    private Util util;

    LinearLayout noInternetLayout;
    AppCompatButton retryButton;

    /**
     * Linear scan of the local rows that returns true as soon as one has the same cat_name as the
     * thumbnail.
     */
    private boolean contains(ThumbBGModel thumbBGModel, List<BaseBGModel> list) {
        for (BaseBGModel object : list) {
            if (thumbBGModel.getCat_name().equals(object.getCat_name())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The task is started with the current activity, which it uses for the S3 client.
     */
    private void preData() {
        util = new Util();
        new GetUrlAsync(getActivity()).execute();

    }

    /**
     * A non-empty thumbnail table skips the directory fetch and goes straight to the connectivity
     * check. Only an empty table triggers the network listing first.
     */
    private void preLoad(View root) {
        List<ThumbBGModel> list = SQLite.select().from(ThumbBGModel.class).queryList();
        if (list != null && list.size() != 0) {
            reload(root);
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
            ManageUtil manageUtil = new ManageUtil(getActivity());
            manageUtil.getBackgroundDirectorylist(new NikssListner() {
                @Override
                public void onComplete() {
                    // The listing has filled the thumbnail table, so the normal online path can
                    // continue.
                    reload(root);
                }

                @Override
                public void onFailed() {
                    // The spinner is hidden and the retry view is shown. The toast only appears
                    // while the fragment is attached and on screen.
                    progressLayout.setVisibility(View.GONE);
                    if (OnlineBGFragment.this.isAdded() && OnlineBGFragment.this.isVisible())
                        Toast.makeText(getActivity(), "No Internet Connection..", Toast.LENGTH_LONG).show();
                    noInternetLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onComplete(PlayUpdate playUpdate) {

                }
            });

        }
    }

    /**
     * Online, it hides the no-internet view and starts the URL refresh. Offline, it shows that
     * view so the retry button can start over.
     */
    private void reload(View root) {
        new Isonline(getActivity(), new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean isNetworkAvailable) {
                if (isNetworkAvailable) {
                    noInternetLayout.setVisibility(View.GONE);
                    preData();
                } else {
                    if (OnlineBGFragment.this.isAdded() && OnlineBGFragment.this.isVisible())
                        Toast.makeText(getActivity(), "No Internet Connection..", Toast.LENGTH_LONG).show();
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
            }
        }).execute();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.sticker_lay_download, container, false);


        recyclerStickerManager = (RecyclerView) root.findViewById(R.id.recycler_sticker_manager);
        progressLayout = (RelativeLayout) root.findViewById(R.id.lay_progress);

        noInternetLayout = (LinearLayout) root.findViewById(R.id.nointernet);
        retryButton = (AppCompatButton) root.findViewById(R.id.tryagian);

        recyclerStickerManager.setLayoutManager(new LinearLayoutManager(getActivity()));
        preLoad(root);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preLoad(root);
            }
        });
        return root;
    }


    /**
     * Runs the URL refresh off the main thread, then builds the list on the main thread once it
     * finishes.
     */
    private class GetUrlAsync extends AsyncTask<Void, Void, Void> {
        Activity activity;

        public GetUrlAsync(Activity activity) {
            this.activity = activity;

        }

        @Override
        protected Void doInBackground(Void... strings) {

            List<ThumbBGModel> baseStickerModelList = SQLite.select().from(ThumbBGModel.class).queryList();
            if (baseStickerModelList != null) {
                int size = baseStickerModelList.size();

            }
            Calendar calendar = Calendar.getInstance();
            // The URL expiry is now plus seven days, because adding 7 to DAY_OF_WEEK moves the
            // date forward one week.
            calendar.add(Calendar.DAY_OF_WEEK, 7);
            for (ThumbBGModel model : baseStickerModelList) {
                URL s = util.getS3Client(activity).generatePresignedUrl("example-bucket", model.getKey(), calendar.getTime());
                model.setUrl(s.toString());
                // Each row is saved because onPostExecute re-queries the table rather than using
                // these objects. Without the save, the adapter would see the old URLs.
                model.save();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void avoid) {
            super.onPostExecute(avoid);

            // Reads one row per distinct category name, which sortData expands into full category
            // lists.
            List<ThumbBGModel> data = SQLite.select(ThumbBGModel_Table.cat_name.distinct()).from(ThumbBGModel.class)
                    .queryList();

            BGManagerAdapter stickerManagerAdapter = new BGManagerAdapter
                    (getActivity(),sortData(data));
            NativeAdAdapter adapter = (NativeAdAdapter.Builder.with(stickerManagerAdapter)).build();
            recyclerStickerManager.setAdapter(adapter);
            recyclerStickerManager.setNestedScrollingEnabled(false);

            progressLayout.setVisibility(View.GONE);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Splits the categories into those with no matching local background, which go into list1, and
     * those already stored, which go into list2. list2 is then appended after list1, and order
     * within each group is kept. For example, thumbnail categories A, B and C with only B stored
     * locally give [A rows, C rows, B rows].
     */
    private List<List<ThumbBGModel>> sortData(List<ThumbBGModel> list) {
        List<List<ThumbBGModel>> list1 = new ArrayList<>();
        List<List<ThumbBGModel>> list2 = new ArrayList<>();
        List<BaseBGModel> list3 = SQLite
                .select(BaseBGModel_Table.cat_name.distinct())
                .from(BaseBGModel.class)
                .queryList();
        // Runs one query per category to fetch all of its thumbnail rows.
        for (ThumbBGModel cat : list) {
            List<ThumbBGModel> stickerList = SQLite.select()
                    .from(ThumbBGModel.class)
                    .where(ThumbBGModel_Table.cat_name
                            .eq(cat.getCat_name()))
                    .queryList();
            if (contains(cat, list3)) {
                list2.add(stickerList);
            } else {
                list1.add(stickerList);
            }
        }
        list1.addAll(list2);
        return list1;
    }
}
