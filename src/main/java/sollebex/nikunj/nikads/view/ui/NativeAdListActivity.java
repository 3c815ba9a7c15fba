/*
 * Lists native ads in a RecyclerView with one medium ad card per row, adding each row as its ad
 * arrives. The ads list is the adapter's only data: the load callback appends to it and notifies
 * the adapter, and onDestroy destroys every ad in it. The empty text stays until the first ad is
 * added, and a paying user gets the empty list with no request made.
 */
package sollebex.nikunj.nikads.view.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.NativeTemplateStyle;
import sollebex.nikunj.nikads.view.TemplateView;
import sollebex.nikunj.nikads.view.util.Util;

/**
 * The editors' store screen: a list of native ads (up to five per visit). While none has come, or
 * for a paying user, it says there is nothing to show.
 */
public class NativeAdListActivity extends AppCompatActivity {
    /**
     * Passed to loadAds as the number of ads to request; fewer may arrive, and the list grows only
     * by those that do.
     */
    private static final int MAX_ADS = 5;

    /**
     * Bound rows read ads by position, and the activity destroys each one when it is destroyed.
     */
    private final List<UnifiedNativeAd> ads = new ArrayList<>();

    private TextView emptyText;

    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_ad_list);
        emptyText = findViewById(R.id.native_ad_empty);
        RecyclerView list = findViewById(R.id.native_ad_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Every row uses the medium layout, which must hold a TemplateView with id
                // my_template for onBindViewHolder to find.
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified_medium, parent, false);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                TemplateView template = holder.itemView.findViewById(R.id.my_template);
                template.setStyles(new NativeTemplateStyle.Builder().build());
                // A recycled row is refilled here. TemplateView wraps its content in the SDK ad
                // view on its first ad only, and after that it just swaps the data.
                template.setNativeAd(ads.get(position));
            }

            @Override
            public int getItemCount() {
                return ads.size();
            }
        };
        list.setAdapter(adapter);
        // The adapter is already set at this point, so a paying user sees an empty list with the
        // empty text still visible.
        if (Util.isAdFree(this)) {
            return;
        }
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.admob_native_id))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // An ad that arrives after onDestroy has run would never reach that loop,
                        // so it is destroyed here instead of being kept.
                        if (isDestroyed()) {
                            unifiedNativeAd.destroy();
                            return;
                        }
                        ads.add(unifiedNativeAd);
                        // The new ad sits at index size - 1; for example, the third arrival lands
                        // at position 2, and only that row is inserted.
                        adapter.notifyItemInserted(ads.size() - 1);
                        emptyText.setVisibility(View.GONE);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("NativeAdListActivity", "onAdFailedToLoad: " + errorCode);
                    }
                })
                .build();
        adLoader.loadAds(new AdRequest.Builder().build(), MAX_ADS);
    }

    @Override
    protected void onDestroy() {
        for (UnifiedNativeAd ad : ads) {
            ad.destroy();
        }
        super.onDestroy();
    }
}
