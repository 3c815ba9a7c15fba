/*
 * Checks NativeAdAdapter and NativeAdAdapterTEmplate as wrappers around a plain seven-row adapter.
 * The wrapper inserts ad rows, maps the other positions back to the wrapped rows, and hides the ad
 * card when no ad is loaded. Items creates bare TextViews labelled with their position. bind calls
 * onCreateViewHolder and onBindViewHolder directly with the wrapper's view type, so no
 * RecyclerView is needed. The main looper is idled after binding so posted work runs before
 * visibility is read.
 */
package sollebex.nikunj.nikads.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import sollebex.nikunj.nikads.R;

@RunWith(RobolectricTestRunner.class)
public class NativeAdAdapterTest {

    /**
     * Each row shows "item n", so any wrapped position can be traced back to the row it displays.
     */
    private static class Items extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("item " + position);
        }

        public int getItemCount() {
            return 7;
        }
    }

    private static RecyclerView.ViewHolder bind(RecyclerView.Adapter adapter, ViewGroup parent, int position) {
        // Taking the view type from the wrapper means the same helper binds both ad rows and
        // wrapped rows.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void wrapsTheAdapterAndKeepsItsRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        RecyclerView.Adapter adapter = NativeAdAdapter.Builder.with(new Items()).build();

        // Seven rows and an ad slot after every three: 3 and 7 are ads.
        assertEquals(9, adapter.getItemCount());
        // Position 4 shows item 3 and position 8 shows item 6, because each ad slot before a
        // position shifts the wrapped rows down by one.
        assertEquals("item 0", ((TextView) bind(adapter, parent, 0).itemView).getText().toString());
        assertEquals("item 3", ((TextView) bind(adapter, parent, 4).itemView).getText().toString());
        assertEquals("item 6", ((TextView) bind(adapter, parent, 8).itemView).getText().toString());

        // With no ad the slot stays hidden.
        View adRow = bind(adapter, parent, 3).itemView;
        // Runs what was posted to the main looper during binding, so the hidden state is final
        // before it is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, adRow.findViewById(R.id.root_card).getVisibility());
    }

    @Test
    public void bothAdaptersPutTheAdInTheCallersOwnLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        // The template grid's card as the ad row, the ad going into its lay_card.
        RecyclerView.Adapter adapter = NativeAdAdapterTEmplate.Builder.with(new Items(), null)
                .adLayout(R.layout.item_templatesupgrade, R.id.lay_card).build();
        // NativeAdAdapter accepts the same adLayout override. Its row at position 3 and the
        // template wrapper's row at position 4 are bound below as ad rows.
        RecyclerView.Adapter list = NativeAdAdapter.Builder.with(new Items())
                .adLayout(R.layout.item_templatesupgrade, R.id.lay_card).build();

        View adRow = bind(adapter, parent, 4).itemView;
        View listAdRow = bind(list, parent, 3).itemView;
        ShadowLooper.idleMainLooper();
        // root_card is looked up inside lay_card, which shows the ad view went into the container
        // the caller named.
        assertEquals(View.GONE, adRow.findViewById(R.id.lay_card).findViewById(R.id.root_card).getVisibility());
        assertEquals(View.GONE, listAdRow.findViewById(R.id.lay_card).findViewById(R.id.root_card).getVisibility());
    }
}
