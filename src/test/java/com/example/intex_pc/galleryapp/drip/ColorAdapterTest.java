/*
 * Creates two ColorAdapter view holders without any RecyclerView and binds one of them to position
 * 8. It clicks that row and rebinds both holders, which checks the click callback and that only
 * the chosen row shows the selection mark.
 */
package com.example.intex_pc.galleryapp.drip;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorAdapterTest {

    @Test
    public void tapReportsTheSwatchColourAndMarksOnlyTheChosenRow() {
        ColorAdapter adapter = new ColorAdapter();
        final String[] picked = new String[1];
        adapter.setOnColorClick((pos, color) -> {
            picked[0] = pos + " " + color;
            // The listener marks the position itself, so the adapter's selection changes only when
            // its user asks for it.
            adapter.setItemPlayingPosition(pos);
        });
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder chosen = adapter.onCreateViewHolder(parent, 0);
        RecyclerView.ViewHolder other = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(chosen, 8);

        chosen.itemView.performClick();
        // The holders are not attached to a RecyclerView, so the selection mark is checked only
        // after binding again.
        adapter.onBindViewHolder(chosen, 8);
        // Binding the other holder to position 0 checks that an unmarked row hides the selection
        // view.
        adapter.onBindViewHolder(other, 0);

        assertEquals(71, adapter.getItemCount());
        // The callback receives the row position and that row's color as a string.
        assertEquals("8 #FFEB3B", picked[0]);
        assertEquals(View.VISIBLE, chosen.itemView.findViewById(R.id.viewColorSelect).getVisibility());
        assertEquals(View.GONE, other.itemView.findViewById(R.id.viewColorSelect).getVisibility());
    }
}
