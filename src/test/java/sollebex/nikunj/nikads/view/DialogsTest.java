/*
 * Checks three dialogs built by createRateDialog on a plain Activity. Yes on ExitDialog or
 * SureExitDialog finishes the activity when no listener is set. Rate now on RateDialog starts an
 * activity aimed at the store page for the activity's own package. Each dialog is found through
 * ShadowDialog.getLatestDialog, so each show must come just before its lookup.
 */
package sollebex.nikunj.nikads.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.view.SureExitDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void yesWithoutAListenerClosesTheActivity() {
        // MainActivity.onBackPressed opens ExitDialog and does not call super.
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        new ExitDialog().createRateDialog(main).show();
        ShadowDialog.getLatestDialog().findViewById(R.id.card_yes).performClick();
        // isFinishing shows that finish() was called on the activity passed to createRateDialog.
        assertTrue(main.isFinishing());

        // EditorActivity opens SureExitDialog the same way.
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        new SureExitDialog().createRateDialog(editor).show();
        ShadowDialog.getLatestDialog().findViewById(R.id.card_yes).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void rateNowOpensTheStorePageOfThisPackage() {
        Activity share = Robolectric.buildActivity(Activity.class).setup().get();
        new RateDialog().createRateDialog(share).show();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rate_now).performClick();
        // Robolectric captures the started intent instead of launching anything, and this reads it
        // back.
        Intent intent = shadowOf(share).getNextStartedActivity();
        // The market: URI carries the package name after details?id=, so the page opened is this
        // app's own.
        assertEquals("market://details?id=" + share.getPackageName(), intent.getDataString());
    }
}
