/*
 * Hosts the unique-frame template categories as tabs over a ViewPager, with a banner ad and a
 * button that opens the premium dialog. preLoad downloads the directory list through ManageUtil
 * only while the "isUniqueTemplate" flag is false, and it sets the flag when the download
 * succeeds. After a success, after a failure, and when the flag is already set, preLoad continues
 * to reload. reload checks connectivity through Isonline, and preData then builds one entry per
 * distinct categoryName from the local table and hands that list to the pager adapter.
 */
package sollebex.nikunj.nikssmanager2.ui.uniqueFrame;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import sollebex.nikunj.nikads.view.handling.Banner;
import sollebex.nikunj.nikads.view.util.TinyDB;
import sollebex.nikunj.nikssmanager2.ManageUtil;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.Util;
import sollebex.nikunj.nikssmanager2.adapter.newunique.UniqueTemplateCategoryViewPagerAdapter;
import sollebex.nikunj.nikssmanager2.dialog.PremiumProDialog;
import sollebex.nikunj.nikssmanager2.model.PlayUpdate;
import sollebex.nikunj.nikssmanager2.newmodel.unique.NewUniqueModel;
import sollebex.nikunj.nikssmanager2.newmodel.unique.NewUniqueModel_Table;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;
import sollebex.nikunj.nikssmanager2.util.Isonline;

public class UniqueTemplateMActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    RelativeLayout progressLayout;
    UniqueTemplateCategoryViewPagerAdapter categoryAdapter;
    LinearLayout noInternetLayout;
    AppCompatButton retryButton;
    TinyDB preferences;

    private void preData() {
        Util util = new Util();
        // Grouping by categoryName leaves one row per category in ascending order, so rows with
        // categories "B", "A", "B" give a two-item list, "A" then "B".
        List<NewUniqueModel> tempUniqueModelList = SQLite.select().from(NewUniqueModel.class)
                .groupBy(NewUniqueModel_Table.categoryName)
                .orderBy(NewUniqueModel_Table.categoryName, true).queryList();

        Log.e("BaseUniqueTemplateModel", "onPostExecute: " + tempUniqueModelList.size());

        categoryAdapter = new UniqueTemplateCategoryViewPagerAdapter(getSupportFragmentManager(), tempUniqueModelList);
        viewPager.setAdapter(categoryAdapter);
        tabLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        // Asks for the sixth page; ViewPager clamps the index to the last page, so with three
        // categories it opens page index 2.
        viewPager.setCurrentItem(5);
    }

    private void preLoad() {
        progressLayout.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.GONE);
        ManageUtil manageUtil = new ManageUtil(UniqueTemplateMActivity.this);
        // The flag is set only in onComplete, so after a failed download the next preLoad, for
        // example from the retry button, tries the download again.
        if (preferences.getBoolean("isUniqueTemplate")) {
            reload(toolbar);
        } else {
            manageUtil.getNewUniqueFrameTemplateDirectoryList(new NikssListner() {
                @Override
                public void onComplete() {
                    preferences.putBoolean("isUniqueTemplate", true);
                    reload(toolbar);
                }

                @Override
                public void onComplete(PlayUpdate playUpdate) {

                }

                @Override
                public void onFailed() {
                    // A failed download still goes on to reload, so when online the tabs are built
                    // from whatever rows are already stored.
                    progressLayout.setVisibility(View.GONE);
                    reload(toolbar);
                }
            });
        }
    }

    private void reload(final View view) {
        Isonline isonline = new Isonline(UniqueTemplateMActivity.this, new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean isAvailble) {
                if (isAvailble) {
                    noInternetLayout.setVisibility(View.GONE);
                    preData();
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_LONG).show();
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        isonline.execute();
    }

    private ImageView imagePro;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_m);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // preferences must exist before preLoad below reads the "isUniqueTemplate" flag.
        preferences = new TinyDB(UniqueTemplateMActivity.this);
        // The up arrow this enables reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Banner.Admob(UniqueTemplateMActivity.this, (RelativeLayout) findViewById(R.id.ad_container));
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        // Linked before any adapter is set; the tabs are filled once preData gives the pager its
        // adapter.
        tabLayout.setupWithViewPager(viewPager);
        // ViewPager treats any limit below 1 as 1, so one page on each side of the current one is
        // still kept.
        viewPager.setOffscreenPageLimit(0);
        noInternetLayout = (LinearLayout) findViewById(R.id.nointernet);
        progressLayout = (RelativeLayout) findViewById(R.id.lay_progress);
        retryButton = (AppCompatButton) findViewById(R.id.tryagian);
        preLoad();
        // Retry restarts preLoad from the top, showing the spinner again and rechecking the
        // download flag.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preLoad();
            }
        });
        imagePro = (ImageView) findViewById(R.id.imagePro);
        imagePro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PremiumProDialog premiumProDialog = new PremiumProDialog();
                premiumProDialog.createRateDialog(UniqueTemplateMActivity.this).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the up arrow is handled here, and it behaves like the back button; every other item
        // goes to the default handling.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        UniqueTemplateMActivity.this.onBackPressed();
        return true;
    }
}
