/*
 * Shows the downloaded templates in a two-column staggered grid, optionally with a native ad mixed
 * into the list. onCreateView starts the ad load when the "purchased" flag is false, then calls
 * preLoad, which fetches the template directory only when the local BaseTemplateModel table is
 * empty and then calls reload. reload asks Isonline whether a connection exists; if one does,
 * preData runs GetUrlAsync. GetUrlAsync signs a week-long demo URL for every stored template,
 * saves it and finally puts an adapter on the RecyclerView. The ad and the list can finish in
 * either order, so the ad callback and onPostExecute each check what the other has already stored
 * in nativeAd and templateAdapter.
 */
package sollebex.nikunj.nikssmanager2.ui.template;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.net.URL;
import java.util.Calendar;
import java.util.List;

import sollebex.nikunj.nikads.view.NativeAdAdapterTEmplate;
import sollebex.nikunj.nikads.view.util.TinyDB;
import sollebex.nikunj.nikssmanager2.ManageUtil;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.Util;
import sollebex.nikunj.nikssmanager2.adapter.template.TemplateManagerAdapter;
import sollebex.nikunj.nikssmanager2.model.BaseTemplateModel;
import sollebex.nikunj.nikssmanager2.model.PlayUpdate;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;
import sollebex.nikunj.nikssmanager2.util.Isonline;

public class TemplateOnlineFragment extends Fragment {
    /**
     * Holds the last loaded native ad, or null when none has loaded or loading failed;
     * onPostExecute reads it to decide whether to wrap the list adapter.
     */
    UnifiedNativeAd nativeAd = null;
    private RecyclerView recycler;
    RelativeLayout progressLayout;
    LinearLayout noInternetLayout;
    AppCompatButton retryButton;
    /**
     * Created in preData just before GetUrlAsync starts, because the background task reads it to
     * get the S3 client.
     */
    Util util;
    /**
     * Stays null until GetUrlAsync finishes, which is how the ad callback knows the list is not
     * built yet.
     */
    TemplateManagerAdapter templateAdapter;
    NativeAdAdapterTEmplate adAdapter;
    private com.google.android.gms.ads.AdLoader adLoader;

    private void preData() {
        util = new Util();
        GetUrlAsync asyncTask = new GetUrlAsync();
        asyncTask.execute();
    }

    private void preLoad(final View view) {
        // An empty table means no template directory has been fetched yet, so the directory is
        // downloaded first and reload runs only after it completes.
        if (SQLite.select().from(BaseTemplateModel.class).count() == 0L) {
            progressLayout.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
            ManageUtil manageUtil = new ManageUtil(getActivity());
            manageUtil.getTemplateDirectoryList(new NikssListner() {
                @Override
                public void onComplete() {
                    reload(view);
                }

                @Override
                public void onFailed() {
                    progressLayout.setVisibility(View.GONE);
                    // The toast is shown only while the fragment is attached and on screen, and
                    // any exception from showing it is swallowed so the no-internet layout below
                    // is still made visible.
                    try {
                        if (isAdded() && isVisible()) {
                            Toast.makeText(getActivity(), "No Internet Connection..", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }
                    noInternetLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onComplete(PlayUpdate playUpdate) {

                }
            });
        } else {
            // With templates already stored, the download is skipped, but the connectivity check
            // in reload still runs before the list is built.
            reload(view);
        }
    }

    private void reload(final View view) {
        Isonline isonline = new Isonline(getActivity(), new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean isAvailble) {
                if (isAvailble) {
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

    public void aVoid() {
        AdLoader.Builder builder = new AdLoader.Builder(getActivity(), "ca-app-pub-0000000000000000/0000000000");
        adLoader = builder.forUnifiedNativeAd(
                unifiedNativeAd -> {
                    // A native ad loaded successfully; wrap the list adapter if it already exists.
                    Log.e("unifiedNativeAd", "onUnifiedNativeAdLoaded: " + unifiedNativeAd);
                    nativeAd = unifiedNativeAd;
                    // If the list is not built yet, nothing is wrapped here; onPostExecute later
                    // sees nativeAd and wraps the new adapter itself.
                    if (templateAdapter != null) {
                        adAdapter = NativeAdAdapterTEmplate.Builder.with(templateAdapter, unifiedNativeAd).build();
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
        recycler = (RecyclerView) view.findViewById(R.id.recycler_sticker_manager);
        progressLayout = (RelativeLayout) view.findViewById(R.id.lay_progress);
        noInternetLayout = (LinearLayout) view.findViewById(R.id.nointernet);
        retryButton = (AppCompatButton) view.findViewById(R.id.tryagian);
        // Two columns scrolling vertically, where item heights may differ between columns.
        recycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        TinyDB preferences = new TinyDB(getActivity());
        // The ad is requested only when the stored "purchased" flag is false.
        if (!preferences.getBoolean("purchased")) {
            aVoid();
        }
        preLoad(view);
        // Retry reruns the whole preLoad, so an empty table triggers the directory download again,
        // not only a new connectivity check.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preLoad(view);
            }
        });

        return view;
    }

    private class GetUrlAsync extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the main thread, so the database read and URL signing do not block the UI.
            List<BaseTemplateModel> templateModelList = SQLite.select().from(BaseTemplateModel.class).queryList();
            Calendar cal = Calendar.getInstance();
            // Adding 7 to DAY_OF_WEEK moves the date forward a full week, so a URL signed at noon
            // on one day expires at noon seven days later.
            cal.add(Calendar.DAY_OF_WEEK, 7);
            for (BaseTemplateModel bean : templateModelList) {
                try {
                    // Each row is signed for the key "template/" plus its demo URL in the
                    // "aani-collage" bucket; a failure on one row is logged and skipped, and the
                    // loop goes on to the next row without changing the failed row's stored URL.
                    URL url = util.getS3Client(getActivity()).generatePresignedUrl("aani-collage", "template/" + bean.getDemoUrl(), cal.getTime());
                    bean.setDemoUrl_url(url.toString());
                    bean.save();
                } catch (Exception e) {
                    Log.e("GetUrlAsync", "Presigned URL not generated for " + bean.getDemoUrl(), e);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The table is read again here on the main thread, so the adapter gets the rows as
            // doInBackground saved them.
            List<BaseTemplateModel> templateModelList = SQLite.select().from(BaseTemplateModel.class).queryList();
            templateAdapter = new TemplateManagerAdapter(getActivity(), templateModelList);
            // If the ad arrived first, the new adapter is wrapped in the ad adapter at once;
            // otherwise the plain adapter is set and the ad callback wraps it later.
            if (nativeAd == null) {
                recycler.setAdapter(templateAdapter);
            } else {
                adAdapter = NativeAdAdapterTEmplate.Builder.with(templateAdapter, nativeAd).build();
                recycler.setAdapter(adAdapter);
            }
            progressLayout.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner shown here is hidden again only in onPostExecute.
            progressLayout.setVisibility(View.VISIBLE);
        }

    }
}
