/*
 * Shows lenses from the BaseLenseResponse table in a two-column grid after refreshing each one's
 * thumbnail link. preLoad fetches the lens list through ManageUtil when the table is empty, then
 * reload checks connectivity with Isonline. If a network is found, preData starts GetUrlAsync,
 * which writes a presigned thumbnail URL into every row in the background and then builds the
 * adapter on the main thread. When the fetch fails or no network is found, the no-internet layout
 * is shown, and its retry button reruns preLoad.
 */
package sollebex.nikunj.nikssmanager2.ui.lense;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.net.URL;
import java.util.Calendar;
import java.util.List;

import sollebex.nikunj.nikads.view.NativeAdAdapter;
import sollebex.nikunj.nikssmanager2.ManageUtil;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.Util;
import sollebex.nikunj.nikssmanager2.adapter.lense.LenseManagerAdapter;
import sollebex.nikunj.nikssmanager2.model.BaseLenseResponse;
import sollebex.nikunj.nikssmanager2.model.PlayUpdate;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;
import sollebex.nikunj.nikssmanager2.util.Isonline;

public class LenseOnlineFragment extends Fragment {

    private RecyclerView recycler;
    RelativeLayout progressLayout;
    LinearLayout noInternetLayout;
    AppCompatButton tryAgainButton;
    /**
     * Set by preData before the task starts, because doInBackground reads it on the background
     * thread.
     */
    Util util;

    private void preData() {
        util = new Util();
        // An empty Void array runs the task with no parameters, the same as calling execute with
        // no arguments.
        new GetUrlAsync().execute(new Void[0]);
    }

    private void preLoad(View view){
        // count() decides whether the remote list must be fetched first without loading any rows.
        if (SQLite.select().from(BaseLenseResponse.class).count() == 0L) {
            progressLayout.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
            ManageUtil manageUtil = new ManageUtil(getActivity());
            manageUtil.getLenseDirectoryList(new NikssListner() {
                @Override
                public void onComplete() {
                    reload(view);
                }

                @Override
                public void onFailed() {
                    progressLayout.setVisibility(View.GONE);
                    try {
                        // The toast appears only while the fragment is attached and visible; any
                        // exception from it is caught, so the no-internet layout below is still
                        // shown.
                        if (isAdded() && isVisible()) {
                            Toast.makeText(getActivity(), "No Internet Connection..", Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception e) {

                    }
                    noInternetLayout.setVisibility(View.VISIBLE);

                }

                @Override
                public void onComplete(PlayUpdate update) {

                }
            });
        } else {
            reload(view);
        }
    }

    private void reload(View view){
        Isonline isonline = new Isonline(getActivity(), new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean isNetworkAvailable) {
                // Only a positive result moves on to the URL refresh; otherwise nothing more
                // happens until the retry button reruns preLoad.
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


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sticker_lay_download, container, false);
        recycler = view.findViewById(R.id.recycler_sticker_manager);
        progressLayout = view.findViewById(R.id.lay_progress);
        noInternetLayout = view.findViewById(R.id.nointernet);
        tryAgainButton = view.findViewById(R.id.tryagian);
        recycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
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

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Read after every row was saved, so the adapter receives the new thumb_path values;
            // the rows are passed as stored, without grouping or reordering.
            List<BaseLenseResponse> freq = SQLite.select().from(BaseLenseResponse.class).queryList();
            NativeAdAdapter adapter = NativeAdAdapter.Builder.with(new LenseManagerAdapter(getActivity(), freq))
                    .build();
            recycler.setAdapter(adapter);
            recycler.setNestedScrollingEnabled(false);
            progressLayout.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            List<BaseLenseResponse> models = SQLite.select().from(BaseLenseResponse.class).queryList();
            Calendar calendar = Calendar.getInstance();
            // Seven days from now becomes the expiry passed to generatePresignedUrl.
            calendar.add(Calendar.DAY_OF_WEEK, 7);
            for (BaseLenseResponse model : models) {
                try {
                    // The object key is the thumb value under the lense/ prefix; for example,
                    // thumb x.png signs lense/x.png. The signed URL goes into thumb_path while
                    // thumb keeps the raw name for the next refresh. A row that fails is skipped
                    // and keeps its earlier thumb_path.
                    URL url = util.getS3Client(getActivity()).generatePresignedUrl("aani-collage", "lense/" + model.getThumb(), calendar.getTime());
                    model.setThumb_path(url.toString());
                    model.save();
                } catch (Exception e) {

                }
            }
            return null;
        }
    }
}
