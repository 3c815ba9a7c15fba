/*
 * Lists the templates recorded as downloaded in a two-column grid wrapped by the native ad
 * adapter. preData first deletes database rows whose demo or zip file no longer exists on disk and
 * re-reads the table. It then leaves rows with empty paths out of the displayed list without
 * deleting them. When nothing remains, the no-data view replaces the spinner. onCreateView starts
 * an ad request before preData, but the ad callback only stores the result, so the adapter uses
 * whatever nativeAd holds when preData runs, and refresh rebuilds it with a later one.
 */
package sollebex.nikunj.nikssmanager2.ui.template;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikads.view.NativeAdAdapterTEmplate;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.adapter.template.TemplateManagerAdapter;
import sollebex.nikunj.nikssmanager2.model.DownloadedTemplateModel;
import sollebex.nikunj.nikssmanager2.model.DownloadedTemplateModel_Table;

public class TemplateOfflineFragment extends Fragment {

    private RecyclerView recyclerStickerManager;
    RelativeLayout progressLayout;
    LinearLayout noDataLayout;
    private AdLoader adLoader;
    UnifiedNativeAd nativeAd = null;

    private void preData() {
        List<DownloadedTemplateModel> models = SQLite.select().from(DownloadedTemplateModel.class).queryList();
        // No rows at all: the spinner gives way to the no-data view and nothing is built.
        if (models == null || models.size() == 0) {
            progressLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            // A row is deleted when either its zip file or its demo file is missing. The delete
            // matches on demoUrl, so every row sharing that URL goes with it.
            for (DownloadedTemplateModel model : models) {
                if (!new File(model.getZipUrl_path()).exists()) {
                    SQLite.delete(DownloadedTemplateModel.class)
                            .where(DownloadedTemplateModel_Table.demoUrl.is(model.getDemoUrl()))
                            .execute();
                } else if (!new File(model.getDemoUrl_path()).exists()) {
                    SQLite.delete(DownloadedTemplateModel.class)
                            .where(DownloadedTemplateModel_Table.demoUrl.is(model.getDemoUrl()))
                            .execute();
                }
            }

            // Read again after the deletions so the checks below see only the rows that survived.
            List<DownloadedTemplateModel> downloadedTemplateModels = SQLite.select().from(DownloadedTemplateModel.class).queryList();
            if (downloadedTemplateModels == null || downloadedTemplateModels.size() == 0) {
                progressLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            } else {
                // Iterating over a copy lets rows be removed from the original list without a
                // ConcurrentModificationException.
                List<DownloadedTemplateModel> templateModels = new ArrayList<>(downloadedTemplateModels);
                for (DownloadedTemplateModel templateModel : templateModels) {
                    // These rows are only left out of the list and stay in the database.
                    if (templateModel.getDemoUrl_path().equals("")) {
                        downloadedTemplateModels.remove(templateModel);
                    } else if (templateModel.getZipUrl_path().equals("")) {
                        downloadedTemplateModels.remove(templateModel);
                    }
                }
                try {
                    noDataLayout.setVisibility(View.GONE);
                    TemplateManagerAdapter stickerManagerAdapter = new TemplateManagerAdapter(downloadedTemplateModels, getActivity());
                    // nativeAd may still be null here; the ad adapter is built with it either way.
                    NativeAdAdapterTEmplate adAdapter = NativeAdAdapterTEmplate.Builder.with(stickerManagerAdapter, nativeAd).build();
                    recyclerStickerManager.setAdapter(adAdapter);
                    recyclerStickerManager.setNestedScrollingEnabled(false);
                    progressLayout.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
        }

    }

    public void aVoid() {
        adLoader = new AdLoader.Builder(getActivity(), "ca-app-pub-0000000000000000/0000000000")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Only stored; the list is not redrawn until preData runs again.
                        nativeAd = unifiedNativeAd;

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
        // Uses the same layout as the category fragment, but shows its no-data view instead of the
        // no-internet one.
        final View rootView = inflater.inflate(R.layout.sticker_lay_download, container, false);
        recyclerStickerManager = rootView.findViewById(R.id.recycler_sticker_manager);
        progressLayout = rootView.findViewById(R.id.lay_progress);
        noDataLayout = rootView.findViewById(R.id.nodata);
        aVoid();
        recyclerStickerManager.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // Runs on the main thread, so the file checks and queries happen while the view is being
        // created.
        preData();

        return rootView;
    }

    /**
     * Reruns the pruning and rebuilds the adapter, picking up any ad that has loaded since.
     */
    public void refresh() {
        preData();
    }
}
