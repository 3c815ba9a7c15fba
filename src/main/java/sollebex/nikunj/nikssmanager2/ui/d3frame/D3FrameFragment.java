/*
 * Shows the 3D frame templates of one category in a two-column grid, with a native ad added when
 * one loads. onCreateView restores categoryName and starts an ad load unless the "purchased" flag
 * is set. It then calls preLoad, which goes through reload's connectivity check to preData and
 * GetUrlAsync, and that task queries the category's New3DModel rows. The ad callback and
 * onPostExecute share nativeAd and templateAdapter, and whichever finishes second wraps the
 * template adapter with the ad. That way the ad appears however the two race.
 */
package sollebex.nikunj.nikssmanager2.ui.d3frame;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikads.view.NativeAdAdapterTEmplate;
import sollebex.nikunj.nikads.view.util.TinyDB;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.Util;
import sollebex.nikunj.nikssmanager2.adapter.new3d.Update3DTemplateAdapter;
import sollebex.nikunj.nikssmanager2.model.Base3DTemplateModel;
import sollebex.nikunj.nikssmanager2.newmodel.D3.New3DModel;
import sollebex.nikunj.nikssmanager2.newmodel.D3.New3DModel_Table;
import sollebex.nikunj.nikssmanager2.util.Isonline;

public class D3FrameFragment extends Fragment {

    /**
     * Set by the one-argument constructor, which also keeps it in the arguments. When the system
     * recreates the fragment through the no-argument one, onCreateView reads it back from there.
     */
    String categoryName;

    private RecyclerView recycler;

    /**
     * Reset to an empty list in preData, replaced with the query result on the background thread,
     * and read in onPostExecute.
     */
    List<New3DModel> templates;

    RelativeLayout progressLayout;

    Update3DTemplateAdapter templateAdapter;
    NativeAdAdapterTEmplate nativeAdAdapter;
    /**
     * Stays null until an ad arrives, and is set back to null when loading fails. While it is
     * null, onPostExecute shows the plain template adapter.
     */
    UnifiedNativeAd nativeAd = null;

    LinearLayout noInternetLayout;
    AppCompatButton retryButton;
    private AdLoader adLoader;

    public D3FrameFragment() {
    }

    /**
     * Starts the background query for this fragment's category and resets templates before that
     * query replaces it.
     */
    private void preData() {
        Util util = new Util();
        templates = new ArrayList<>();
        new GetUrlAsync(getActivity()).execute();

    }

    private void preLoad(View root) {
        // Both branches reload. An empty table only shows the spinner first and hides the
        // no-internet view; offline, reload shows it again with its retry button.
        long count = SQLite.select().from(Base3DTemplateModel.class).count();
        if (count == 0) {
            progressLayout.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
            reload(root);

        } else {
            reload(root);
        }
    }

    private void reload(View root) {
        new Isonline(getActivity(), new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean isNetworkAvailable) {
                // A tab the user has already left (a rotation, say) has no screen to show this on.
                if (!isAdded()) {
                    return;
                }
                // Online, it hides the no-internet view and loads the templates. Offline, it hides
                // the spinner so the retry view is not covered.
                if (isNetworkAvailable) {
                    noInternetLayout.setVisibility(View.GONE);
                    preData();
                } else {
                    Toast.makeText(getActivity(), "No Internet Connection..", Toast.LENGTH_LONG).show();
                    progressLayout.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
            }
        }).execute();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.sticker_lay_download, container, false);
        if (getArguments() != null) {
            categoryName = getArguments().getString("categoryName");
        }
        recycler = (RecyclerView) root.findViewById(R.id.recycler_sticker_manager);
        progressLayout = (RelativeLayout) root.findViewById(R.id.lay_progress);

        noInternetLayout = (LinearLayout) root.findViewById(R.id.nointernet);
        retryButton = root.findViewById(R.id.tryagian);

        // Two-column grid.
        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // The native ad is requested only when the stored "purchased" flag is not true, so buyers
        // see the plain grid.
        if (!(new TinyDB(getActivity()).getBoolean("purchased"))){
            aVoid();
        }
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
     * Keeps the category in the arguments Bundle as well as the field, so onCreateView can restore
     * it after recreation.
     */
    public D3FrameFragment(String categoryName) {
        this.categoryName = categoryName;
        Bundle arguments = new Bundle();
        arguments.putString("categoryName", categoryName);
        setArguments(arguments);
    }

    private class GetUrlAsync extends AsyncTask<Void, Void, Void> {
        Activity activity;

        public GetUrlAsync(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected Void doInBackground(Void... strings) {
            // Fetches only the rows whose categoryName matches this fragment's category.
            templates = SQLite.select().from(New3DModel.class)
                    .where(New3DModel_Table.categoryName
                            .eq(categoryName))
                    .queryList();

            return null;
        }

        @Override
        protected void onPostExecute(Void avoid) {
            super.onPostExecute(avoid);
            templateAdapter = new Update3DTemplateAdapter(activity, templates);

            // If the ad loaded first, it is wrapped in now. Otherwise the ad callback will wrap
            // the adapter later, once it arrives.
            if (nativeAd == null) {
                recycler.setAdapter(templateAdapter);
            } else {
                nativeAdAdapter = NativeAdAdapterTEmplate.Builder.with(templateAdapter, nativeAd).build();
                recycler.setAdapter(nativeAdAdapter);
            }

            progressLayout.setVisibility(View.GONE);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests one unified native ad. If the grid already has its template adapter, the ad is
     * wrapped in immediately. If not, nativeAd is kept for onPostExecute to use.
     */
    public void aVoid() {
        adLoader = new AdLoader.Builder(getActivity(), "ca-app-pub-0000000000000000/0000000000")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        nativeAd = unifiedNativeAd;
                        if (templateAdapter != null) {
                            nativeAdAdapter = NativeAdAdapterTEmplate.Builder.with(templateAdapter, nativeAd).build();
                            recycler.setAdapter(nativeAdAdapter);
                        }

                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // A failed load leaves the grid with the plain adapter.
                        nativeAd = null;
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
