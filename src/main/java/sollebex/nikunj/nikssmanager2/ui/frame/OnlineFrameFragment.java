/*
 * Lists frame categories from the ThumbFrameModel table after refreshing each row's download link.
 * preLoad fills the table through ManageUtil when it is empty, then reload checks connectivity
 * with Isonline and, if online, calls preData to start GetUrlAsync. The task's background step
 * writes a presigned URL into each thumb row. Its main-thread finish groups rows by category with
 * sortData and sets the adapter. When the fetch fails or no network is found, the no-internet
 * layout is shown, and its button reruns preLoad.
 */
package sollebex.nikunj.nikssmanager2.ui.frame;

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
import sollebex.nikunj.nikssmanager2.adapter.frame.FrameManagerAdapter;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel_Table;
import sollebex.nikunj.nikssmanager2.model.PlayUpdate;
import sollebex.nikunj.nikssmanager2.model.ThumbFrameModel;
import sollebex.nikunj.nikssmanager2.model.ThumbFrameModel_Table;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;
import sollebex.nikunj.nikssmanager2.util.Isonline;

public class OnlineFrameFragment extends Fragment {

    private RecyclerView recyclerStickerManager;
    RelativeLayout progressLayout;
    LinearLayout noInternetLayout;
    AppCompatButton tryAgainButton;
    /**
     * Created by preData and read by GetUrlAsync on its background thread, so it must be assigned
     * before the task is executed.
     */
    Util util;

    /**
     * Linear scan over the downloaded categories comparing cat_name with equals, stopping at the
     * first match; an empty list yields false.
     */
    private boolean contains(ThumbFrameModel frq,List<BaseFrameModel> models){
        boolean isContain = false;
        for (BaseFrameModel model : models) {
            if (frq.getCat_name().equals(model.getCat_name())){
                isContain = true;
                break;
            }
        }
        return isContain;
    }

    private void preData() {
        util = new Util();
        // A new task is created on each call because an AsyncTask instance can be executed only
        // once.
        new GetUrlAsync(getActivity()).execute();
    }

    private void preLoad(View view){
        // Any stored thumb row counts as an existing directory list, so the remote fetch runs only
        // when the table is empty.
        List<ThumbFrameModel> freq = SQLite.select().from(ThumbFrameModel.class).queryList();
        if (freq != null && freq.size() != 0) {
            reload(view);
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
            ManageUtil manageUtil = new ManageUtil(getActivity());
            manageUtil.getFrameDirectorylist(new NikssListner() {
                @Override
                public void onComplete() {
                    reload(view);
                }

                @Override
                public void onFailed() {
                    progressLayout.setVisibility(View.GONE);
                    // The toast is shown only while the fragment is attached and on screen; the
                    // try guards the toast call itself, and the layout change below still runs.
                    if (isAdded() && isVisible()) {
                        try {
                            Toast.makeText(getActivity(), "No Internet Connection..", Toast.LENGTH_LONG).show();

                        } catch (Exception e) {

                        }
                    }
                    noInternetLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onComplete(PlayUpdate update) {

                }
            });
        }
    }

    private void reload(View view){
        // Isonline reports through isAvailable; only a true result goes on to preData, otherwise
        // the no-internet layout stays up with its retry button.
        Isonline isonline = new Isonline(getActivity(), new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean isNetworkAvailable) {
                if (isNetworkAvailable) {
                    noInternetLayout.setVisibility(View.GONE);
                    preData();
                } else {
                    if (isAdded() && isVisible()) {
                        Toast.makeText(getActivity(), "No Internet Connection..", Toast.LENGTH_LONG).show();
                    }
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        isonline.execute();
    }

    // Categories that are already downloaded are moved to the end of the list.
    private List<List<ThumbFrameModel>> sortData(List<ThumbFrameModel> data) {
        List<List<ThumbFrameModel>> tempList = new ArrayList<>();
        List<List<ThumbFrameModel>> baseList = new ArrayList<>();
        List<BaseFrameModel> baseData = SQLite.select(BaseFrameModel_Table.cat_name.distinct()).from(BaseFrameModel.class).queryList();
        for (ThumbFrameModel model : data) {
            // Each entry in data triggers one query for that category's full rows, so data is
            // expected to hold one row per category name.
            List<ThumbFrameModel> freq = SQLite.select().from(ThumbFrameModel.class).where(ThumbFrameModel_Table.cat_name.eq(model.getCat_name())).queryList();
            if (contains(model,baseData)){
                baseList.add(freq);
            }else {
                tempList.add(freq);
            }
        }
        // finalList is the same list object as tempList, so appending baseList places downloaded
        // categories after the rest. Example: thumb categories A, B and C with only B in
        // BaseFrameModel give [[A rows], [C rows], [B rows]].
        List<List<ThumbFrameModel>> finalList = tempList;
        finalList.addAll(baseList);
        return finalList;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sticker_lay_download, container, false);
        recyclerStickerManager = view.findViewById(R.id.recycler_sticker_manager);
        progressLayout = view.findViewById(R.id.lay_progress);
        noInternetLayout = view.findViewById(R.id.nointernet);
        tryAgainButton = view.findViewById(R.id.tryagian);
        recyclerStickerManager.setLayoutManager(new LinearLayoutManager(getActivity()));
        preLoad(view);
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                preLoad(view);
            }
        });
        return view;
    }


    private class GetUrlAsync extends AsyncTask<Void, Void, Void> {
        Activity activity;

        public GetUrlAsync(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The distinct cat_name select gives one row per category, matching what sortData
            // expects; grouping and adapter creation happen here on the main thread after every
            // URL has been saved.
            List<ThumbFrameModel> freq = SQLite.select(ThumbFrameModel_Table.cat_name.distinct()).from(ThumbFrameModel.class).queryList();
            NativeAdAdapter adapter = NativeAdAdapter.Builder.with(new FrameManagerAdapter(getActivity(), sortData(freq)))
                    .build();
            recyclerStickerManager.setAdapter(adapter);
            recyclerStickerManager.setNestedScrollingEnabled(false);
            progressLayout.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            List<ThumbFrameModel> models = SQLite.select().from(ThumbFrameModel.class).queryList();
            if (models != null) {
                int bundleCount = models.size();
            }
            Calendar calendar = Calendar.getInstance();
            // Adding 7 to DAY_OF_WEEK moves the date forward seven days, and that date becomes the
            // expiry of each presigned URL.
            calendar.add(Calendar.DAY_OF_WEEK, 7);
            for (ThumbFrameModel model : models) {
                try {
                    // Each row's key is signed against the fixed bucket name; a failure on one row
                    // is swallowed, that row is not saved, and the loop continues with the next.
                    URL url = util.getS3Client(activity).generatePresignedUrl("aani-collage", model.getKey(), calendar.getTime());
                    model.setUrl(url.toString());
                    model.save();
                } catch (Exception e) {

                }
            }
            return null;
        }
    }
}
