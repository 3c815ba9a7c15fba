/*
 * Hosts the category tabs for templates. onCreate sets up the toolbar, a banner ad and the
 * tab-to-pager link, then calls preLoad, which shows the spinner, hides the tabs and asks
 * ManageUtil to fetch the template list. Whether that fetch completes or fails, reload checks
 * connectivity. When online, preData reads one TemplateDTO per category from the local database,
 * builds the pager adapter and shows the tabs. When offline, a toast and the offline layout
 * appear, and its retry button runs preLoad again.
 */
package sollebex.nikunj.nikssmanager2.ui.updatetemplate;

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
import sollebex.nikunj.nikssmanager2.dialog.PremiumProDialog;
import sollebex.nikunj.nikssmanager2.model.PlayUpdate;
import sollebex.nikunj.nikssmanager2.newmodel.updatetemplate.TemplateDTO;
import sollebex.nikunj.nikssmanager2.newmodel.updatetemplate.TemplateDTO_Table;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;
import sollebex.nikunj.nikssmanager2.util.Isonline;

public class UpdateTemplateMActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ImageView imagePro;

    RelativeLayout progressLayout;
    LinearLayout noInternetLayout;
    AppCompatButton retryButton;
    UpdateTemplateCategoryViewPagerAdapter pagerAdapter;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_m);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TinyDB tinydb = new TinyDB(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RelativeLayout bannerAdView = (RelativeLayout) findViewById(R.id.ad_container);
        Banner.Admob(this, bannerAdView);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        // Linked before any adapter exists; the TabLayout follows the pager's adapter, so the tabs
        // fill in once preData sets it.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOffscreenPageLimit(0);
        noInternetLayout = (LinearLayout) findViewById(R.id.nointernet);
        progressLayout = (RelativeLayout) findViewById(R.id.lay_progress);
        retryButton = (AppCompatButton) findViewById(R.id.tryagian);
        preLoad();

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preLoad();

            }
        });

        imagePro = (ImageView) findViewById(R.id.imagePro);
        imagePro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PremiumProDialog premiumProDialog = new PremiumProDialog();
                premiumProDialog.createRateDialog(UpdateTemplateMActivity.this).show();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves the same as the back button.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void preLoad() {
        progressLayout.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.GONE);
        ManageUtil manageUtil = new ManageUtil(this);
        // Both outcomes lead to reload, so categories already stored locally are still shown after
        // a failed fetch; the failure path hides the spinner first. The PlayUpdate callback does
        // nothing here.
        manageUtil.getUpdateTemplateDirectoryList(new NikssListner() {
            @Override
            public void onComplete() {
                reload(toolbar);
            }

            @Override
            public void onFailed() {
                progressLayout.setVisibility(View.GONE);
                reload(toolbar);
            }

            @Override
            public void onComplete(PlayUpdate playUpdate) {

            }
        });
    }

    private void preData() {
        Util util = new Util();
        // Grouping by category name gives one row per distinct category, sorted ascending. For
        // example, stored categories B, A, B give A, B, and so tabs "All", "A", "B".
        List<TemplateDTO> baseTemplateModels = SQLite.select().from(TemplateDTO.class).groupBy(TemplateDTO_Table.categoryName).orderBy(TemplateDTO_Table.categoryName, true).queryList();
        Log.e("BaseUniqueTemplateModel", "onPostExecute: " + baseTemplateModels.size());
        pagerAdapter = new UpdateTemplateCategoryViewPagerAdapter(getSupportFragmentManager(), baseTemplateModels);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
    }

    private void reload(View view) {
        Isonline.NetworkAvailable networkAvailable = new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean isAvailable) {
                // When online, preData builds the tabs and hides the spinner. When offline, only
                // the toast and the offline layout are shown, and the spinner stays as preLoad or
                // onFailed left it.
                if (isAvailable) {
                    noInternetLayout.setVisibility(View.GONE);
                    preData();
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_LONG).show();
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        Isonline isonline = new Isonline(UpdateTemplateMActivity.this, networkAvailable);
        isonline.execute();
    }


}
