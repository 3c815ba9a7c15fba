/*
 * Shows the NewUniqueModel rows of one category in a two-column grid, one fragment per category
 * tab. The category name arrives through the constructor, is copied into the arguments bundle and
 * is read back in onCreateView. After the optional native ad request, preLoad always ends in
 * reload, which asks Isonline for connectivity. When online, reload runs GetUrlAsync, which
 * queries the category's rows in the background and attaches the adapter on the main thread. As in
 * the template list, the ad callback and onPostExecute each handle the case where the other
 * finished first, through the shared nativeAd and adapter fields.
 */
package sollebex.nikunj.nikssmanager2.ui.uniqueFrame;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import sollebex.nikunj.nikssmanager2.adapter.newunique.UpdateUniqueTemplateAdapter;
import sollebex.nikunj.nikssmanager2.newmodel.lense.NewLenseModel;
import sollebex.nikunj.nikssmanager2.newmodel.unique.NewUniqueModel;
import sollebex.nikunj.nikssmanager2.newmodel.unique.NewUniqueModel_Table;
import sollebex.nikunj.nikssmanager2.util.Isonline;

public class UniqueFrameFragment extends Fragment {
    /**
     * Set by the ad callback and read in onPostExecute; null means the list is shown without an
     * ad.
     */
    UnifiedNativeAd nativeAd = null;
    List<NewUniqueModel> models;
    /**
     * Filter for the database query in GetUrlAsync; it stays null when the fragment is built with
     * the no-argument constructor and never given arguments.
     */
    String categoryName;
    private RecyclerView recycler;
    RelativeLayout progressLayout;
    LinearLayout noInternetLayout;
    AppCompatButton retryButton;
    UpdateUniqueTemplateAdapter adapter;
    NativeAdAdapterTEmplate adAdapter;
    private com.google.android.gms.ads.AdLoader adLoader;

    private void preData() {
        Util util = new Util();
        // The list is replaced by a fresh empty one before the task starts; doInBackground then
        // replaces it again with the query result.
        models = new ArrayList<>();
        GetUrlAsync asyncTask = new GetUrlAsync();
        asyncTask.execute();
    }

    private void preLoad(View view) {
        // Both branches call reload; an empty NewLenseModel table only changes the layouts first,
        // showing the spinner and hiding the no-internet layout.
        if (SQLite.select().from(NewLenseModel.class).count() == 0L) {
            progressLayout.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
            reload(view);
        } else {
            reload(view);
        }
    }

    private void reload(final View v) {
        Isonline isonline = new Isonline(getActivity(), new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean isAvailble) {
                // A tab the user has already left (a rotation, say) has no screen to show this on.
                if (!isAdded()) {
                    return;
                }
                // When offline, the spinner gives way to the no-internet layout and its retry button.
                if (isAvailble) {
                    noInternetLayout.setVisibility(View.GONE);
                    preData();
                } else {
                    progressLayout.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        isonline.execute();
    }

    public void aVoid() {
        AdLoader.Builder builder = new AdLoader.Builder(getActivity(), "ca-app-pub-0000000000000000/0000000000");
        adLoader = builder.forUnifiedNativeAd(
                unifiedNativeAd -> {
                    // A native ad loaded successfully; wrap the list adapter if it already exists.
                    nativeAd = unifiedNativeAd;
                    // If the ad loads before GetUrlAsync finishes, adapter is still null and
                    // onPostExecute does the wrapping instead.
                    if (adapter != null) {
                        adAdapter = NativeAdAdapterTEmplate.Builder.with(adapter, unifiedNativeAd).build();
                        recycler.setAdapter(adAdapter);
                    }
                }).withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // A native ad failed to load.
                        nativeAd = null;
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sticker_lay_download, container, false);
        // Reading from the arguments restores the category after the system recreates the
        // fragment, when only the no-argument constructor has run.
        if (getArguments() != null) {
            categoryName = getArguments().getString("categoryName");
        }
        recycler = (RecyclerView) view.findViewById(R.id.recycler_sticker_manager);
        progressLayout = (RelativeLayout) view.findViewById(R.id.lay_progress);
        noInternetLayout = (LinearLayout) view.findViewById(R.id.nointernet);
        retryButton = (AppCompatButton) view.findViewById(R.id.tryagian);
        // A plain two-column grid, unlike the staggered grid used by the template list.
        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        TinyDB preferences = new TinyDB(getActivity());
        // The ad is requested only when the stored "purchased" flag is false.
        if (!preferences.getBoolean("purchased")) {
            aVoid();
        }
        preLoad(view);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // view is the inflated root from onCreateView, captured here so each retry reruns
                // preLoad with it.
                preLoad(view);
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The framework calls this when it recreates the fragment, so it must stay public and take no
     * arguments.
     */
    public UniqueFrameFragment() {
    }

    /**
     * The category name chosen here filters the query in GetUrlAsync. It is kept in the arguments,
     * so a fragment the system recreates through the no-argument constructor gets it back.
     */
    public UniqueFrameFragment(String categoryName) {
        this.categoryName = categoryName;
        Bundle arguments = new Bundle();
        arguments.putString("categoryName", categoryName);
        setArguments(arguments);
    }

    private class GetUrlAsync extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // An equality filter on categoryName, run off the main thread; the result replaces
            // models as a whole.
            models = SQLite.select().from(NewUniqueModel.class).where(NewUniqueModel_Table.categoryName.eq(categoryName)).queryList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Once the fragment is detached getActivity returns null, so no adapter is built and
            // the spinner is left as it is.
            if (!isAdded()) {
                return;
            }
            adapter = new UpdateUniqueTemplateAdapter(getActivity(), models);
            // The same ordering rule as the ad callback: wrap now if the ad came first, otherwise
            // set the plain adapter and let the callback wrap it.
            if (nativeAd == null) {
                recycler.setAdapter(adapter);
            } else {
                adAdapter = NativeAdAdapterTEmplate.Builder.with(adapter, nativeAd).build();
                recycler.setAdapter(adAdapter);
            }
            progressLayout.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressLayout.setVisibility(View.VISIBLE);
        }

    }
}
