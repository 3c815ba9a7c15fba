/*
 * Wraps an existing RecyclerView adapter and inserts a native ad row after every adItemInterval
 * items. Every position is translated between the wrapper's list and the wrapped adapter's list,
 * so view types, binding and grid span sizes all see the original indexes. With an interval of 3,
 * wrapper positions 3, 7, 11 and so on are ads. Loaded ads are cached by wrapper position in
 * nativeAds so that a rebound row can reuse one instead of requesting again. Instances are made
 * only through Builder, whose settings are checked and applied in the constructor.
 */
package sollebex.nikunj.nikads.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.rockerhieu.rvadapter.RecyclerViewAdapterWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.util.TinyDB;

public class NativeAdAdapter extends RecyclerViewAdapterWrapper {
    private static final int DEFAULT_AD_ITEM_INTERVAL = 3;

    /**
     * View type reserved for ad rows. It must not equal any view type returned by the wrapped
     * adapter, or its rows would be handled as ads.
     */
    private static final int TYPE_FB_NATIVE_ADS = 900;

    private AdLoader adLoader;

    /**
     * Cache of loaded ads keyed by wrapper position. Entries are overwritten but never removed
     * here.
     */
    HashMap<Integer, UnifiedNativeAd> nativeAds;

    private final Param mParam;

    private static class AdViewHolder extends RecyclerView.ViewHolder {
        /**
         * boundPosition records the position this holder was last bound to, with -1 meaning never
         * bound. An ad load that finishes later is shown only if the holder still sits at the
         * position that requested it.
         */
        boolean adLoaded = false;

        int boundPosition = -1;

        RelativeLayout rootLayout;

        TemplateView templateView;

        /**
         * The inflated layout, or the tiny ad layout nested into it, must contain root_card and
         * my_template.
         */
        AdViewHolder(View itemView) {
            super(itemView);
            this.rootLayout = (RelativeLayout) itemView.findViewById(R.id.root_card);
            this.templateView = (TemplateView) itemView.findViewById(R.id.my_template);
        }

        Context getRootContext() {
            return this.rootLayout.getContext();
        }
    }

    public static class Builder {
        private final Param mParam;

        private Builder(Param param) {
            this.mParam = param;
        }

        /**
         * Defaults to an ad after every 3 items and the tiny unified layout. idResId stays 0,
         * which means the layout itself holds the ad views.
         */
        public static Builder with(RecyclerView.Adapter originalAdapter) {
            Param param = new Param();
            param.adapter = originalAdapter;
            param.adItemInterval = 3;
            param.layoutResId = R.layout.ad_unified_tiny;
            return new Builder(param);
        }

        public Builder adItemInterval(int adItemInterval) {
            this.mParam.adItemInterval = adItemInterval;
            return this;
        }

        public Builder enableSpanRow(GridLayoutManager gridLayoutManager) {
            this.mParam.spanRowLayoutManager = gridLayoutManager;
            return this;
        }

        /**
         * idResId names the container inside layoutResId into which the tiny ad layout is inflated
         * when the holder is created.
         */
        public Builder adLayout(@LayoutRes int layoutResId, @IdRes int idResId) {
            this.mParam.layoutResId = layoutResId;
            this.mParam.idResId = idResId;
            return this;
        }

        public Builder forceReloadAdOnBind(boolean forceReloadAdOnBind) {
            this.mParam.forceReloadAdOnBind = forceReloadAdOnBind;
            return this;
        }

        public NativeAdAdapter build() {
            return new NativeAdAdapter(this.mParam);
        }
    }

    private static class Param {
        RecyclerView.Adapter adapter;

        int adItemInterval;

        @IdRes
        int idResId;

        @LayoutRes
        int layoutResId;

        boolean forceReloadAdOnBind;

        GridLayoutManager spanRowLayoutManager;

        Param() {
        }
    }

    private void assertConfig() {
        if (this.mParam.spanRowLayoutManager != null) {
            int spanRow = this.mParam.spanRowLayoutManager.getSpanCount();
            // Ads take a full row, so the interval must fill whole rows. For example, an interval
            // of 4 with 2 columns passes, while 3 with 2 columns throws.
            if (this.mParam.adItemInterval % spanRow != 0) {
                throw new IllegalArgumentException(String.format("The adItemInterval (%d) is not divisible by number of columns in GridLayoutManager (%d)", Integer.valueOf(this.mParam.adItemInterval), Integer.valueOf(spanRow)));
            }
        }
    }

    private void setSpanAds() {
        if (this.mParam.spanRowLayoutManager != null) {
            final GridLayoutManager.SpanSizeLookup originalSpanSizeLookup = this.mParam.spanRowLayoutManager.getSpanSizeLookup();
            // Wraps the lookup that was already set: an ad row spans all columns, and any other
            // row asks the original lookup using the item's original index.
            this.mParam.spanRowLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                public int getSpanSize(int position) {
                    if (NativeAdAdapter.this.isAdPosition(position)) {
                        return NativeAdAdapter.this.mParam.spanRowLayoutManager.getSpanCount();
                    }
                    return originalSpanSizeLookup.getSpanSize(NativeAdAdapter.this.convertAdPosition2OrgPosition(position));
                }
            });
        }
    }

    /**
     * Subtracts the number of ad rows up to and including this position. With an interval of 3,
     * position 5 gives 5 - 6/4 = 4. The result is only meaningful for positions that are not ads.
     */
    private int convertAdPosition2OrgPosition(int position) {
        return position - (position + 1) / (this.mParam.adItemInterval + 1);
    }

    /**
     * Each block of interval items plus one ad ends at an ad. With an interval of 3, (3+1) % 4 ==
     * 0, so position 3 is an ad.
     */
    private boolean isAdPosition(int position) {
        return (position + 1) % (this.mParam.adItemInterval + 1) == 0;
    }

    public int getItemViewType(int position) {
        if (isAdPosition(position)) {
            return TYPE_FB_NATIVE_ADS;
        }
        return super.getItemViewType(convertAdPosition2OrgPosition(position));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FB_NATIVE_ADS) {
            return onCreateAdViewHolder(parent);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Going through getItemViewType keeps the ad test in one place, the same test used for the
        // view type.
        if (getItemViewType(position) == TYPE_FB_NATIVE_ADS) {
            onBindAdViewHolder(holder, position);
        } else {
            super.onBindViewHolder(holder, convertAdPosition2OrgPosition(position));
        }
    }

    private RecyclerView.ViewHolder onCreateAdViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(this.mParam.layoutResId, parent, false);
        // A layout given through adLayout holds the ad: the tiny unified card goes into its view
        // idResId.
        if (this.mParam.idResId != 0) {
            LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified_tiny, (ViewGroup) view.findViewById(this.mParam.idResId), true);
        }
        return new AdViewHolder(view);
    }

    /**
     * Returns true when a new ad must be requested, which happens when reload on bind is forced,
     * when the holder has no loaded ad or when no ad is cached for this position.
     */
    private boolean isload(boolean adLoaded, int position) {
        if (this.mParam.forceReloadAdOnBind || !adLoaded || this.nativeAds.get(Integer.valueOf(position)) == null) {
            return true;
        }
        return false;
    }

    private void onBindAdViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final AdViewHolder adHolder = (AdViewHolder) holder;
        adHolder.boundPosition = position;
        // A stored "purchased" flag hides the ad row entirely, and no request is made.
        if (new TinyDB(adHolder.getRootContext()).getBoolean("purchased")) {
            adHolder.rootLayout.setVisibility(View.GONE);
            adHolder.templateView.setVisibility(View.GONE);
            Log.e("ShowInterstial", "Ad is blocked");
        } else if (isload(adHolder.adLoaded, position)) {
            // The row stays hidden while loading, so an empty card is never shown. It becomes
            // visible only once an ad arrives for the position still bound.
            adHolder.rootLayout.setVisibility(View.GONE);
            adHolder.templateView.setVisibility(View.GONE);
            this.adLoader = new AdLoader.Builder(adHolder.getRootContext(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX").forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    // The holder was rebound to another position before this load finished, so the
                    // ad is only cached for its own position and shown when that position is bound
                    // again.
                    if (adHolder.boundPosition != position) {
                        NativeAdAdapter.this.nativeAds.put(Integer.valueOf(position), unifiedNativeAd);
                        return;
                    }
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                    adHolder.templateView.setStyles(styles);
                    adHolder.templateView.setNativeAd(unifiedNativeAd);
                    adHolder.adLoaded = true;
                    NativeAdAdapter.this.nativeAds.put(Integer.valueOf(position), unifiedNativeAd);
                    adHolder.templateView.setVisibility(View.VISIBLE);
                    adHolder.rootLayout.setVisibility(View.VISIBLE);
                }
            }).withAdListener(new AdListener() {
                // On failure the row stays hidden and adLoaded is cleared, so the next bind of
                // this holder requests again.
                public void onAdFailedToLoad(int errorCode) {
                    adHolder.adLoaded = false;
                    adHolder.rootLayout.setVisibility(View.GONE);
                    adHolder.templateView.setVisibility(View.GONE);
                }
            }).build();
            this.adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            // Reuses the cached ad for this position. This branch runs only when the holder has
            // already loaded an ad and the cache has an entry here.
            Log.e("onBindAdViewHolder", "onBindAdViewHolder: else");
            adHolder.rootLayout.setVisibility(View.VISIBLE);
            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
            adHolder.templateView.setStyles(styles);
            adHolder.templateView.setVisibility(View.VISIBLE);
            adHolder.templateView.setNativeAd(this.nativeAds.get(Integer.valueOf(position)));
        }
    }

    /**
     * Adds one ad per full interval of original items. With 7 items and an interval of 3, the
     * count is 7 + 2 = 9, with ads at positions 3 and 7. adItemInterval must be above zero, since
     * it is the divisor here.
     */
    public int getItemCount() {
        int originalCount = super.getItemCount();
        return originalCount + originalCount / this.mParam.adItemInterval;
    }

    /**
     * mParam must be set before assertConfig and setSpanAds, because both read it. A bad grid
     * configuration therefore fails at build time.
     */
    private NativeAdAdapter(Param param) {
        super(param.adapter);
        new ArrayList<>();
        this.nativeAds = new HashMap();
        this.mParam = param;
        assertConfig();
        setSpanAds();
    }
}
