/*
 * Wraps an existing RecyclerView adapter and inserts an ad row after every adItemInterval items,
 * mapping positions in the combined list back to the wrapped adapter's positions. The Builder
 * fills one Param object, which the constructor checks and, when a GridLayoutManager is given,
 * uses to install a span lookup that makes ad rows full width. Binding an ad slot first reads a
 * stored "purchased" flag. It then reuses the last loaded ad, requests a new one through AdLoader,
 * or shows the ad already cached for that position. The last loaded ad is kept in Param.nativeAd
 * and ads are cached per position in nativeAds.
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

public class NativeAdAdapterTEmplate extends RecyclerViewAdapterWrapper {

    private final Param mParam;
    private AdLoader adLoader;
    private static final int DEFAULT_AD_ITEM_INTERVAL = 4;
    /**
     * View type returned for ad slots; onCreateViewHolder and onBindViewHolder branch on it, so it
     * must differ from every type the wrapped adapter returns.
     */
    private static final int TYPE_FB_NATIVE_ADS = 900;
    ArrayList<UnifiedNativeAd> ad = new ArrayList<>();
    /**
     * Ad shown at each combined position, filled when an ad is set on a slot and read back when an
     * already loaded holder is bound again.
     */
    HashMap<Integer, UnifiedNativeAd> nativeAds = new HashMap<>();

    /**
     * Keeps ad rows aligned with grid rows: interval 4 passes with 2 columns (4 % 2 = 0) but
     * throws with 3 columns (4 % 3 = 1).
     */
    private void assertConfig() {
        if (mParam.gridLayoutManager != null) {
            // check if adItemInterval divisible by column number in GridLayoutManager
            int spanCount = mParam.gridLayoutManager.getSpanCount();
            if (mParam.adItemInterval % spanCount != 0)
                throw new IllegalArgumentException(
                        String.format("The adItemInterval (%d) is not divisible by number of columns in GridLayoutManager (%d)",
                                mParam.adItemInterval, spanCount)
                );
        }
    }

    /**
     * Subtracts the number of ad slots at or before the position; with interval 4, position 6
     * gives 6 - 7/5 = 5 and position 3 gives 3 - 4/5 = 3.
     */
    private int convertAdPosition2OrgPosition(int position) {
        return (position - (position + 1) / (mParam.adItemInterval + 1));
    }

    /**
     * Every (interval + 1)th position is an ad; with interval 4 that is positions 4, 9, 14 and so
     * on.
     */
    private boolean isAdPosition(int position) {
        return (position + 1) % (mParam.adItemInterval + 1) == 0;

    }

    @Override
    public int getItemCount() {
        // Adds one slot per full interval; 10 items with interval 4 give 12 rows, with ads at 4
        // and 9, and position 11 maps to item 9. The interval must be nonzero here.
        int size = super.getItemCount();
        return size + size / mParam.adItemInterval;
    }


    /**
     * True when reload on bind is forced, when this holder has not shown an ad yet, or when no
     * ad is cached for this position.
     */
    private boolean isload(boolean adLoaded, int position) {
        return mParam.forceReloadAdOnBind || !adLoaded || !(nativeAds.get(position) != null);
    }

    @Override
    public int getItemViewType(int position) {
        if (isAdPosition(position)) {
            return TYPE_FB_NATIVE_ADS;
        } else {
            return super.getItemViewType(convertAdPosition2OrgPosition(position));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad slots bind an ad; all other positions are shifted back to the wrapped adapter's
        // position before delegating.
        if (getItemViewType(position) == TYPE_FB_NATIVE_ADS) {
            onBindAdViewHolder(holder, position);
        } else {
            super.onBindViewHolder(holder, convertAdPosition2OrgPosition(position));
        }
    }

    private void onBindAdViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final AdViewHolder holder = (AdViewHolder) viewHolder;

        // When the stored "purchased" flag is true, the slot is hidden and no ad is requested.
        TinyDB db=new TinyDB(holder.getContext());
        if(db.getBoolean("purchased"))
        {
            holder.rootCard.setVisibility(View.GONE);
            holder.template.setVisibility(View.GONE);
             Log.e("ShowInterstial", "Ad is blocked");

        }
        else {

          // Both views are hidden first, so the row stays collapsed until an ad is actually set.
          if (isload(holder.adLoaded, i))
            {
                holder.rootCard.setVisibility(View.GONE);
                holder.template.setVisibility(View.GONE);
                  // Once one ad has loaded, it is kept in mParam.nativeAd and reused for every
                  // later ad slot without a new request, unless reload on bind is forced.
                  if (mParam.nativeAd != null && !mParam.forceReloadAdOnBind) {
                    NativeTemplateStyle styles = new
                            NativeTemplateStyle.Builder().build();
                    holder.template.setStyles(styles);
                    holder.template.setNativeAd(mParam.nativeAd);
                    holder.adLoaded = true;
                    nativeAds.put(i, mParam.nativeAd);
                    holder.template.setVisibility(View.VISIBLE);
                    holder.rootCard.setVisibility(View.VISIBLE);

                } else {

                    // Runs only when no ad is held yet or reload is forced. On success the ad
                    // becomes the shared mParam.nativeAd and is cached under position i. A failed
                    // load does nothing, so the slot stays hidden.
                    adLoader = new AdLoader.Builder(holder.getContext(), "ca-app-pub-0000000000000000/0000000000")
                            .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                                @Override
                                public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                                    mParam.nativeAd = ad;
                                    NativeTemplateStyle styles = new
                                            NativeTemplateStyle.Builder().build();
                                    holder.template.setStyles(styles);
                                    holder.template.setNativeAd(mParam.nativeAd);
                                    holder.adLoaded = true;
                                    nativeAds.put(i, mParam.nativeAd);
                                    holder.template.setVisibility(View.VISIBLE);
                                    holder.rootCard.setVisibility(View.VISIBLE);
                                }
                            })
                            .withAdListener(new AdListener() {
                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                }
                            })
                            .build();

                    adLoader.loadAd(new AdRequest.Builder().build());

                }
            }
            else {
                // This holder has already shown an ad and position i has one cached, so the cached
                // ad is shown again without a new request.
                Log.e("onBindAdViewHolder", "onBindAdViewHolder: else");
                holder.rootCard.setVisibility(View.VISIBLE);
                NativeTemplateStyle styles = new
                        NativeTemplateStyle.Builder().build();
                holder.template.setStyles(styles);
                holder.template.setVisibility(View.VISIBLE);
                holder.template.setNativeAd(nativeAds.get(i));
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FB_NATIVE_ADS) {
            return onCreateAdViewHolder(parent);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    private RecyclerView.ViewHolder onCreateAdViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // With the default layout, ad_unified_medium is inflated directly as the row.
        View v = inflater.inflate(mParam.layoutId, parent, false);
        // A layout given through adLayout holds the ad: the medium unified card goes into its
        // view adViewId.
        if (mParam.adViewId != 0) {
            inflater.inflate(R.layout.ad_unified_medium, (ViewGroup) v.findViewById(mParam.adViewId), true);
        }
        RecyclerView.ViewHolder holder = new AdViewHolder(v);
        return holder;
    }

    /**
     * mParam must be assigned before assertConfig and setSpanAds, since both read it.
     */
    private NativeAdAdapterTEmplate(Param param) {
        super(param.adapter);
        mParam = param;
        assertConfig();
        setSpanAds();
    }

    private void setSpanAds() {
        if (mParam.gridLayoutManager == null) {
            return;
        }
        // The existing lookup is captured before it is replaced, so the new lookup can delegate
        // non-ad positions to it.
        final GridLayoutManager.SpanSizeLookup originalLookup = mParam.gridLayoutManager.getSpanSizeLookup();
        // Ad positions span the full row. Non-ad positions take whatever span the grid's
        // previous lookup returned for the wrapped position.
        mParam.gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (isAdPosition(position)) {
                    return mParam.gridLayoutManager.getSpanCount();
                }
                return originalLookup.getSpanSize(convertAdPosition2OrgPosition(position));
            }
        });
    }

    /**
     * One shared, mutable settings object: the Builder writes it, and the adapter both reads it
     * and updates nativeAd after each successful load.
     */
    private static class Param {
        RecyclerView.Adapter adapter;
        public UnifiedNativeAd nativeAd;
        @LayoutRes
        int layoutId;
        @IdRes
        int adViewId;
        int adItemInterval;
        boolean forceReloadAdOnBind;
        GridLayoutManager gridLayoutManager;

    }

    public static class Builder {

        private final Param mParam;

        private Builder(Param param) {
            this.mParam = param;
        }

        /**
         * Defaults are interval 4 and layout ad_unified_medium with adViewId 0, so no card is
         * nested into another layout. A non-null nativeAd here is reused by every ad slot without
         * loading.
         */
        public static Builder with(RecyclerView.Adapter adapter, UnifiedNativeAd nativeAd) {
            Param p = new Param();
            p.adapter = adapter;
            p.nativeAd = nativeAd;
            // default values
            p.adItemInterval = DEFAULT_AD_ITEM_INTERVAL;
            p.layoutId = R.layout.ad_unified_medium;
            return new Builder(p);
        }

        public Builder adItemInterval(int adItemInterval) {
            mParam.adItemInterval = adItemInterval;
            return this;
        }

        /**
         * When adViewId is nonzero, the medium ad card is inflated into that view of the given
         * layout.
         */
        public Builder adLayout(@LayoutRes int layoutId, @IdRes int adViewId) {
            mParam.layoutId = layoutId;
            mParam.adViewId = adViewId;
            return this;
        }

        public Builder forceReloadAdOnBind(boolean isForce) {
            mParam.forceReloadAdOnBind = isForce;
            return this;
        }

        /**
         * Must be called when the list uses a GridLayoutManager; only then are the interval check
         * and the full-row span lookup applied.
         */
        public Builder enableSpanRow(GridLayoutManager lm) {
            mParam.gridLayoutManager = lm;
            return this;
        }

        /**
         * The Param is handed over without copying, so later setter calls on this Builder still
         * change the adapter's fields. The interval check and span setup, however, have already
         * run.
         */
        public NativeAdAdapterTEmplate build() {
            return new NativeAdAdapterTEmplate(mParam);
        }

    }


    /**
     * adLoaded stays on the holder; holders are recycled, so the flag follows the view, not the
     * position. isload therefore also checks the per-position cache.
     */
    private static class AdViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootCard;
        TemplateView template;
        boolean adLoaded = false;

        AdViewHolder(View itemView) {
            super(itemView);
            // The ad layout, or the card placed in a layout given through adLayout, holds a
            // RelativeLayout with id root_card and a TemplateView with id my_template.
            rootCard= (RelativeLayout) itemView.findViewById(R.id.root_card);
            template = (TemplateView) itemView.findViewById(R.id.my_template);
        }

        /**
         * Takes the context from rootCard, so the inflated layout must contain root_card for any
         * ad request to be made.
         */
        Context getContext() {
            return rootCard.getContext();
        }

    }

}
