/*
 * Shows the templates of one category in a two-column grid, with an optional native ad placed into
 * the list. onCreateView reads the category from the arguments and requests an ad unless the
 * stored "purchased" flag is set. It then calls preLoad, which, like the retry button, goes
 * through reload to check connectivity and then runs GetUrlAsync to query TemplateDTO rows off the
 * main thread. The ad callback and onPostExecute share the adapter and nativeAd fields, so
 * whichever finishes second wraps UpdateTemplateAdapter in NativeAdAdapterTEmplate. The progress
 * and offline layouts are switched along this path.
 */
package sollebex.nikunj.nikssmanager2.ui.updatetemplate;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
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
import sollebex.nikunj.nikssmanager2.model.BaseTemplateModel;
import sollebex.nikunj.nikssmanager2.model.BaseTemplateModel_Table;
import sollebex.nikunj.nikssmanager2.newmodel.updatetemplate.TemplateDTO;
import sollebex.nikunj.nikssmanager2.util.Isonline;

public class UpdateTemplateCategoryFragment extends Fragment {
    RelativeLayout progressLayout;
    LinearLayout noInternetLayout;
    AppCompatButton retryButton;
    /**
     * Set by the one-argument constructor or read back from the arguments in onCreateView; null
     * and "All" both mean no category filter.
     */
    String category = null;

    /**
     * Reset to an empty list by preData, then replaced by the background query result and handed
     * to the adapter in onPostExecute.
     */
    List<TemplateDTO> templates;
    private RecyclerView recycler;
    /**
     * Set when an ad loads and cleared when loading fails; onPostExecute checks it to decide
     * whether to wrap the list adapter.
     */
    UnifiedNativeAd nativeAd = null;
    NativeAdAdapterTEmplate nativeAdAdapter;
    UpdateTemplateAdapter adapter;
    private AdLoader adLoader;



    /**
     * Clears templates and starts the query task; the task's callbacks then drive the spinner and
     * the adapter.
     */
    private void preData() {
        Util util = new Util();
        templates = new ArrayList<>();
        GetUrlAsync getUrlAsync = new GetUrlAsync(getActivity());
        getUrlAsync.execute();
    }

    private void preLoad(View view) {
        // When no BaseTemplateModel rows are stored, the spinner is shown and the offline layout
        // hidden before reload; otherwise reload runs with the layouts left as they are.
        if(SQLite.select().from(BaseTemplateModel.class).count() == 0){
            progressLayout.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
            reload(view);
        }else {
            reload(view);
        }
    }

    /**
     * The query runs only after Isonline reports a connection. When it reports none, the spinner
     * gives way to the offline layout and its retry button.
     */
    private void reload(View view) {
        Isonline.NetworkAvailable networkAvailable = new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean isAvailable) {
                // A tab the user has already left (a rotation, say) has no screen to show this on.
                if (!isAdded()) {
                    return;
                }
                if(isAvailable) {
                    noInternetLayout.setVisibility(View.GONE);
                    preData();
                } else {
                    progressLayout.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        Isonline isonline = new Isonline(getActivity(), networkAvailable);
        isonline.execute();
    }

    /**
     * Requests one native ad, and the two callbacks cover both orders of arrival: if the list
     * adapter already exists, the recycler is switched to a wrapping adapter at once, otherwise
     * the ad waits in nativeAd for onPostExecute. A failed load clears nativeAd, so the plain
     * adapter is used.
     */
    public void aVoid() {
        AdLoader.Builder builder = new AdLoader.Builder(getActivity(), "ca-app-pub-0000000000000000/0000000000");
        adLoader = builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        nativeAd = unifiedNativeAd;
                        // A null adapter means the query has not finished yet, so the wrapping is
                        // left to onPostExecute.
                        if(adapter != null) {
                            nativeAdAdapter = NativeAdAdapterTEmplate.Builder.with(adapter, unifiedNativeAd).build();
                            recycler.setAdapter(nativeAdAdapter);

                        }
                    }

                }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                nativeAd = null;

            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The framework re-creates fragments through this constructor. onCreateView then reads the
     * category back from the arguments.
     */
    public UpdateTemplateCategoryFragment()
    {

    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sticker_lay_download, container, false);
        // The arguments carry the category both when the one-argument constructor built the
        // fragment and when the framework re-creates it.
        if (getArguments() != null) {
            category = getArguments().getString("category");
        }
        recycler = (RecyclerView) rootView.findViewById(R.id.recycler_sticker_manager);
        progressLayout = (RelativeLayout)rootView.findViewById(R.id.lay_progress);
        noInternetLayout = (LinearLayout)rootView.findViewById(R.id.nointernet);
        retryButton = (AppCompatButton)rootView.findViewById(R.id.tryagian);
        recycler.setLayoutManager(new GridLayoutManager(getActivity(),2));
        TinyDB tinyDB = new TinyDB(getActivity());

        // Ads are requested only while the TinyDB "purchased" flag is false.
        if (!tinyDB.getBoolean("purchased")) {
            aVoid();
        }

        preLoad(rootView);
        // Retry repeats the same path as the first load, including the connectivity check.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preLoad(rootView);
            }
        });

        return rootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * A null or empty category becomes "All" (for example "" gives "All"), and the result is
     * stored under "category" in the arguments so it survives re-creation through the empty
     * constructor.
     */
    public UpdateTemplateCategoryFragment(String category) {
        this.category = category;
        if (category == null || category.isEmpty()) {
            this.category = "All";
        }
        Bundle arguments = new Bundle();
        arguments.putString("category", this.category);
        setArguments(arguments);
    }

    /**
     * Runs the template query in the background; the activity passed in is used to build the
     * adapter on the main thread.
     */
    private class GetUrlAsync extends AsyncTask<Void, Void, Void> {

        Activity activity;
        public GetUrlAsync(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Null and "All" both load every TemplateDTO row; any other value keeps only rows
            // whose category name equals it.
            if (category == null) {
                templates = SQLite.select().from(TemplateDTO.class).queryList();
            } else if (category.equals("All")) {
                templates = SQLite.select().from(TemplateDTO.class).queryList();
            } else {
                templates = SQLite.select()
                        .from(TemplateDTO.class)
                        .where(BaseTemplateModel_Table.CategoryName.eq(category))
                        .queryList();
            }
            Log.e("baseTemplateModels", "stickerModels:.. " + templates.size());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after the query. If an ad has already arrived, the new
            // adapter is wrapped with it; otherwise it is set directly, and a later ad swaps in
            // the wrapper.
            adapter = new UpdateTemplateAdapter(activity, templates);
            if(nativeAd==null) {
                recycler.setAdapter(adapter);
            }else {
                nativeAdAdapter = NativeAdAdapterTEmplate.Builder.with(adapter, nativeAd).build();
                recycler.setAdapter(nativeAdAdapter);
            }
            // The spinner is hidden only once an adapter is attached.
            progressLayout.setVisibility(View.GONE);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the spinner before the query starts, on the main thread.
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

}
