/*
 * Shows the app's dialogs on a fresh Activity built before each test and inspects them through
 * ShadowAlertDialog, which returns the most recently created AlertDialog. The tests cover the
 * premium offer, the unlock dialog's buttons and its route to the premium offer, and the download
 * dialog's progress and finish. Views are looked up by id on the dialog itself.
 */
package sollebex.nikunj.nikssmanager2.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikads.view.i.DialogClicker;
import sollebex.nikunj.nikads.view.util.TinyDB;
import sollebex.nikunj.nikssmanager2.R;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void premiumProDialogShowsBothSubscriptionsAndLeavesTheUserUnpaid() {
        new PremiumProDialog().createRateDialog(activity);
        // Idles the main looper so work the dialog posts there runs before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btnMonth).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btnYear).getVisibility());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_month)).getText().toString().startsWith("Monthly"));
        assertTrue(((TextView) dialog.findViewById(R.id.tv_year)).getText().toString().startsWith("Yearly"));
        // Showing the offer alone must not mark the user as paid.
        assertFalse(new TinyDB(activity).getBoolean("purchased"));
    }

    @Test
    public void unlockAsksTheListenerAndProOpensTheSubscriptions() {
        final List<String> clicks = new ArrayList<>();
        UnLockDialog unLockDialog = new UnLockDialog().createRateDialog(activity, "thumb.png", false)
                .setButtonListner(new DialogClicker() {
                    @Override
                    public void yesClicked() {
                        clicks.add("yes");
                    }

                    @Override
                    public void noClicked() {
                        clicks.add("no");
                    }

                    @Override
                    public void useClicked() {
                        clicks.add("use");
                    }
                });
        AlertDialog unlock = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        Button unlockButton = unlock.findViewById(R.id.btnUnlock);
        // Unlock turns the button into a disabled "Downloading" state and reports exactly one
        // click to the listener.
        unlockButton.performClick();
        assertEquals("Downloading", unlockButton.getText().toString());
        assertFalse(unlockButton.isEnabled());
        assertEquals(1, clicks.size());

        // Reveals the use button on the same dialog.
        unLockDialog.showusenow();
        assertEquals(View.VISIBLE, unlock.findViewById(R.id.btnuse).getVisibility());
        unlock.findViewById(R.id.btnPro).performClick();
        // Pro dismisses the unlock dialog. After idling, the latest dialog holds btnMonth, which
        // belongs to the premium offer.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(unlock.isShowing());
        assertTrue(ShadowAlertDialog.getLatestDialog().findViewById(R.id.btnMonth) != null);
    }

    @Test
    public void downloadProgressOnlyGoesUp() {
        DownloadDialog downloadDialog = new DownloadDialog().createRateDialog(activity).setCancelable(false);
        downloadDialog.show();
        downloadDialog.setprogress(40);
        // A value lower than the 40 already set is ignored, so the pie still shows 40 percent.
        downloadDialog.setprogress(25);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(40f, ((az.plainpie.PieView) dialog.findViewById(R.id.pieView)).getPercentage(), 0f);
        // Finishing closes the dialog.
        downloadDialog.setfinish();
        assertFalse(dialog.isShowing());
    }
}
