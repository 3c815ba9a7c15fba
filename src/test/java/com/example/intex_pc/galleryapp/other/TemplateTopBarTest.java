/*
 * Checks that the top bar reports each tapped button to its listener as a TemplateTopBarType, in
 * tap order, and that calling setEnabled(false) on the bar does not stop a child button from
 * reporting.
 */
package com.example.intex_pc.galleryapp.other;

import static org.junit.Assert.assertEquals;

import com.example.intex_pc.galleryapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The frame editors' top bar: its taps drive back, store, pro and save, also after a text was added. */
@RunWith(RobolectricTestRunner.class)
public class TemplateTopBarTest {

    @Test
    public void buttonsReportTheirTypeEvenWhileTheEditorsDisableTheBar() {
        TemplateTopBar bar = new TemplateTopBar(RuntimeEnvironment.getApplication());
        List<TemplateTopBar.TemplateTopBarType> taps = new ArrayList<>();
        bar.setOnTemplateTopBarListener(taps::add);
        bar.findViewById(R.id.top_back).performClick();
        bar.findViewById(R.id.top_share).performClick();
        // Disabling the bar itself leaves its child buttons clickable, so the Top_Pro tap that
        // follows is still recorded as the third entry.
        bar.setEnabled(false);
        bar.findViewById(R.id.top_pro).performClick();
        assertEquals(Arrays.asList(TemplateTopBar.TemplateTopBarType.TOP_BACK, TemplateTopBar.TemplateTopBarType.TOP_SHARE, TemplateTopBar.TemplateTopBarType.Top_Pro), taps);
    }
}
