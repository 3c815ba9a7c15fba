/*
 * Shows the templates of one category in a two-column grid, mixing in a native ad when one loads.
 * onCreateView starts the ad request unless a purchase flag is set, then preLoad checks the
 * network through reload, and only an online result runs preData, whose GetUrlAsync queries the
 * database off the main thread and installs the adapter. The ad and the list can arrive in either
 * order, so both callbacks read the shared nativeAd and templateAdapter fields, and whichever
 * finishes second wraps the list adapter in the ad adapter. The category comes from the fragment
 * arguments, and "All" means no filter.
 */
package sollebex.nikunj.nikssmanager2.ui.template;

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
import sollebex.nikunj.nikssmanager2.adapter.template.TemplateManagerAdapter;
import sollebex.nikunj.nikssmanager2.model.BaseTemplateModel;
import sollebex.nikunj.nikssmanager2.model.BaseTemplateModel_Table;
import sollebex.nikunj.nikssmanager2.util.Isonline;

public class TemplateCategoryFragment extends Fragment {

    private RecyclerView recycler;
    RelativeLayout progressLayout;
    LinearLayout noInternetLayout;
    AppCompatButton retryButton;
    /**
     * Filled by GetUrlAsync on a background thread and read by onPostExecute on the main thread;
     * preData resets it to an empty list before each query.
     */
    List<BaseTemplateModel> templateModels;
    NativeAdAdapterTEmplate adAdapter;
    TemplateManagerAdapter templateAdapter;
    UnifiedNativeAd nativeAd = null;
    /**
     * Matched against the CategoryName column; "All" skips the filter.
     */
    String category;

    private void preData() {
        Util util = new Util();
        templateModels = new ArrayList<>();
        new GetUrlAsync(getActivity()).execute();
    }

    /**
     * Runs when the view is created and again from the retry button. On an empty template table it
     * shows the spinner and hides the no-internet view before the network check; otherwise it goes
     * straight to the check and leaves the views as they are.
     */
    private void preLoad(final View rootView) {

        if (SQLite.select().from(BaseTemplateModel.class).count() == 0) {
            progressLayout.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
            reload(rootView);
        } else {
            reload(rootView);
        }
    }


    private void reload(View rootView) {
        // Only an online result loads data. Offline, the spinner gives way to the no-internet view
        // and its retry button.
        new Isonline(getActivity(), new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean z) {
                // A tab the user has already left (a rotation, say) has no screen to show this on.
                if (!isAdded()) {
                    return;
                }
                if (z) {
                    noInternetLayout.setVisibility(View.GONE);
                    preData();
                } else {
                    progressLayout.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
            }
        }).execute();
    }

    private AdLoader adLoader;

    /**
     * Requests one native ad. If the list adapter already exists when the ad arrives, it is
     * wrapped and swapped into the recycler at once; otherwise the ad waits in nativeAd for
     * onPostExecute. A failed load clears nativeAd, so the plain adapter is used.
     */
    public void aVoid() {

        adLoader = new AdLoader.Builder(getActivity(), "ca-app-pub-0000000000000000/0000000000")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        nativeAd = unifiedNativeAd;
                        if (templateAdapter != null) {
                            adAdapter = NativeAdAdapterTEmplate.Builder.with(templateAdapter, nativeAd).build();
                            recycler.setAdapter(adAdapter);
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        nativeAd = null;
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.sticker_lay_download, container, false);
        // Read back from the arguments, so a fragment recreated through the empty constructor
        // keeps its category.
        if (getArguments() != null) {
            category = getArguments().getString("category");
        }
        recycler = rootView.findViewById(R.id.recycler_sticker_manager);
        progressLayout = rootView.findViewById(R.id.lay_progress);
        noInternetLayout = rootView.findViewById(R.id.nointernet);
        retryButton = rootView.findViewById(R.id.tryagian);

        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        TinyDB preferences = new TinyDB(getActivity());

        // Purchased users get no ad request, so nativeAd stays null and the plain adapter is
        // installed.
        boolean isPurchased = preferences.getBoolean("purchased");

        if (!isPurchased)
            aVoid();

        preLoad(rootView);


        // Retrying goes through preLoad again, so both the network check and the query repeat.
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

    private class GetUrlAsync extends AsyncTask<Void, Void, Void> {
        Activity activity;

        public GetUrlAsync(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Example: category "All" loads every row, while a category "X" loads only rows whose
            // CategoryName equals "X".
            if (category.equals("All")) {
                templateModels = SQLite.select().from(BaseTemplateModel.class).queryList();
            } else {
                templateModels = SQLite.select().from(BaseTemplateModel.class).where(BaseTemplateModel_Table.CategoryName.eq(category)).queryList();
            }
            Log.e("baseTemplateModels", "stickerModels:.. " + templateModels.size());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Built fresh on each load, so a retry replaces the previous adapter.
            templateAdapter = new TemplateManagerAdapter(activity, templateModels);

            // With no ad yet, the plain adapter goes in, and the ad callback may still wrap it
            // later.
            if (nativeAd == null)
                recycler.setAdapter(templateAdapter);
            else {
                adAdapter = NativeAdAdapterTEmplate.Builder.with(templateAdapter, nativeAd).build();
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

    public TemplateCategoryFragment() {
    }

    /**
     * A null or empty category falls back to "All". Storing it in the arguments bundle lets it
     * survive recreation, where the system calls the no-argument constructor.
     */
    public TemplateCategoryFragment(String category) {
        this.category = category;
        if (category == null || category.isEmpty()) {
            this.category = "All";
        }
        Bundle arguments = new Bundle();
        arguments.putString("category", this.category);
        setArguments(arguments);
    }
}
