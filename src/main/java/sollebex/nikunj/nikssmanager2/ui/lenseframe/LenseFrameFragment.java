/*
 * Shows one lens category as a two-column grid read from the local NewLenseModel table, optionally
 * wrapped with a native ad. onCreateView reads the category, wires the views, starts the ad load
 * unless the "purchased" flag is set, and calls preLoad. preLoad goes through reload's network
 * check, and then preData starts GetUrlAsync, which queries on a background thread and builds the
 * adapter on the main thread. The ad callback and onPostExecute share nativeAd and
 * templateAdapter, and whichever finishes second installs the ad-wrapping adapter, so either order
 * ends with the ad shown.
 */
package sollebex.nikunj.nikssmanager2.ui.lenseframe;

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
import sollebex.nikunj.nikssmanager2.adapter.newlense.UpdateNewLenseTemplateAdapter;
import sollebex.nikunj.nikssmanager2.newmodel.lense.NewLenseModel;
import sollebex.nikunj.nikssmanager2.newmodel.lense.NewLenseModel_Table;
import sollebex.nikunj.nikssmanager2.util.Isonline;

// lense single category
public class LenseFrameFragment extends Fragment {

    private AdLoader adLoader;
    /**
     * Stays null until an ad loads and is set back to null when loading fails; onPostExecute reads
     * it to choose between the plain and the ad-wrapped adapter.
     */
    UnifiedNativeAd nativeAd = null;
    NativeAdAdapterTEmplate adAdapter;
    String categoryName;
    private RecyclerView recycler;
    /**
     * Replaced wholesale by the background query; the empty list set in preData is what it holds
     * until that query returns.
     */
    List<NewLenseModel> models;
    UpdateNewLenseTemplateAdapter templateAdapter;
    RelativeLayout progressLayout;
    LinearLayout noInternetLayout;
    AppCompatButton tryAgainButton;

    public LenseFrameFragment() {
    }

    /**
     * Resets models and starts the background query; each call runs a fresh GetUrlAsync, so a
     * retry rebuilds the adapter from the current table contents.
     */
    private void preData() {

        Util utility = new Util();
        models = new ArrayList<>();

        new GetUrlAsync().execute();
    }


    private class GetUrlAsync extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... voids) {

            // categoryName is set by the one-argument constructor, or read back from the
            // arguments when the system recreates the fragment through the no-argument one.
            models = SQLite.select().from(NewLenseModel.class).where(NewLenseModel_Table.categoryName.eq(categoryName)).queryList();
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
            if (!isAdded()) {
                return;
            }
            // The plain adapter is kept in templateAdapter even when an ad wraps it, because a
            // native ad that arrives later needs it to build the wrapper.
            templateAdapter = new UpdateNewLenseTemplateAdapter(getActivity(), models);
            // An ad that loaded before the query finished is used here; one that loads afterwards
            // is handled in the callback set up by aVoid.
            if (nativeAd == null) {
                recycler.setAdapter(templateAdapter);
            } else {
                adAdapter = NativeAdAdapterTEmplate.Builder.with(templateAdapter, nativeAd).build();
                recycler.setAdapter(adAdapter);
            }

            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Both branches end in reload; when the lens table is empty the spinner is shown and the
     * no-internet layout hidden first, so a retry from the offline screen visibly starts loading.
     * The count covers every category, not just this fragment's.
     */
    private void preLoad(View view) {
        if (SQLite.select().from(NewLenseModel.class).count() == 0) {
            progressLayout.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
            reload(view);
        } else {
            reload(view);
        }

    }

    /**
     * preData runs only when the network check reports true. When offline, the spinner gives way
     * to the no-internet layout and its retry button.
     */
    private void reload(View view) {

        new Isonline(getActivity(), new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean isAvabile) {
                // A tab the user has already left (a rotation, say) has no screen to show this on.
                if (!isAdded()) {
                    return;
                }

                if (isAvabile == true) {
                    noInternetLayout.setVisibility(View.GONE);
                    preData();

                } else {
                    progressLayout.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                }

            }
        }).execute();


    }

    /**
     * Requests one native ad. On success it stores the ad and, if the grid adapter already exists,
     * swaps in the ad-wrapping adapter at once; on failure it clears nativeAd so the plain adapter
     * is used. onCreateView calls it only when the "purchased" preference is false.
     */
    public void aVoid() {
        AdLoader.Builder builder = new AdLoader.Builder(getActivity(), "ca-app-pub-0000000000000000/0000000000");
        adLoader = builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        nativeAd = unifiedNativeAd;
                        if (templateAdapter != null) {
                            adAdapter = NativeAdAdapterTEmplate.Builder.with(templateAdapter, unifiedNativeAd).build();
                            recycler.setAdapter(adAdapter);
                        }
                    }
                }).withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        nativeAd = null;
                    }
                }).build();

        adLoader.loadAd(new AdRequest.Builder().build());


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.sticker_lay_download, container, false);
        if (getArguments() != null) {
            categoryName = getArguments().getString("categoryName");
        }

        recycler = (RecyclerView) root.findViewById(R.id.recycler_sticker_manager);

        progressLayout = root.findViewById(R.id.lay_progress);
        noInternetLayout = root.findViewById(R.id.nointernet);
        tryAgainButton = root.findViewById(R.id.tryagian);

        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        TinyDB preferences = new TinyDB(getActivity());

        // When this TinyDB flag is true no ad is requested, nativeAd stays null and the plain
        // adapter is shown.
        boolean ispackchased = preferences.getBoolean("purchased");

        if (!ispackchased) {
            aVoid();
        }

        preLoad(root);


        // Retry reruns the whole preLoad path with the same root, including the network check.
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preLoad(root);
            }
        });
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Writes the category under the same "categoryName" key that onCreateView reads, so the value
     * survives fragment recreation.
     */
    public LenseFrameFragment(String categoryName) {
        this.categoryName = categoryName;
        Bundle arguments = new Bundle();
        arguments.putString("categoryName", categoryName);
        setArguments(arguments);
    }

}
