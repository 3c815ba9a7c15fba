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
    public void downloadProgressOnlyGoesUp() {
        DownloadDialog downloadDialog = new DownloadDialog().createRateDialog(activity).setCancelable(false);
        downloadDialog.show();
        downloadDialog.setprogress(40);
        downloadDialog.setprogress(25);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(40f, ((az.plainpie.PieView) dialog.findViewById(R.id.pieView)).getPercentage(), 0f);
        downloadDialog.setfinish();
        assertFalse(dialog.isShowing());
    }
}
