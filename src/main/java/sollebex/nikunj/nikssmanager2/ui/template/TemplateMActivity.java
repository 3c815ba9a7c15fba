/*
 * Hosts a tabbed pager with one tab per template category, after first syncing the template list
 * when its stored version is stale. onCreate reads the requested version from the intent and calls
 * preLoad, which decides whether to fetch: -2 asks the server for the current version, and any
 * other value is compared directly with the "isUpdateData" preference. Whether the fetch succeeds,
 * fails or is skipped, control ends in reload, which checks the network and, when online, runs
 * preData to build the tabs from the local database. The version is stored only after a successful
 * fetch, so a failed sync is tried again next time.
 */
package sollebex.nikunj.nikssmanager2.ui.template;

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
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import sollebex.nikunj.nikads.view.handling.Banner;
import sollebex.nikunj.nikads.view.util.TinyDB;
import sollebex.nikunj.nikssmanager2.ManageUtil;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.adapter.template.TemplateCategoryViewPagerAdapter;
import sollebex.nikunj.nikssmanager2.dialog.PremiumProDialog;
import sollebex.nikunj.nikssmanager2.model.BaseTemplateModel;
import sollebex.nikunj.nikssmanager2.model.BaseTemplateModel_Table;
import sollebex.nikunj.nikssmanager2.model.PlayUpdate;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;
import sollebex.nikunj.nikssmanager2.remote.UpdateListner;
import sollebex.nikunj.nikssmanager2.util.Isonline;

public class TemplateMActivity extends AppCompatActivity {

    TemplateCategoryViewPagerAdapter pagerAdapter;
    /**
     * Intent extra "isVersion": -1 when absent, and -2 when the current version must be fetched
     * from the server first.
     */
    int version;
    private ImageView imagePro;
    private Toolbar toolbar;
    LinearLayout noInternetLayout;
    RelativeLayout progressLayout;
    AppCompatButton retryButton;
    TinyDB preferences;

    private void preData() {

        // Returns one row per CategoryName, ordered by how many templates each category has,
        // largest first (false means descending), so the biggest category becomes the first tab.
        List<BaseTemplateModel> templateModels = SQLite.select()
                .from(BaseTemplateModel.class)
                .groupBy(BaseTemplateModel_Table.CategoryName)
                .orderBy(Method.count(BaseTemplateModel_Table.CategoryName), false)
                .queryList();

        Log.e("BaseTemplateModel", "onPostExecute: " + templateModels.size());

        pagerAdapter = new TemplateCategoryViewPagerAdapter(getSupportFragmentManager(), templateModels);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
    }

    private void preLoad() {
        // The tabs stay hidden until preData has a pager adapter to show.
        progressLayout.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.GONE);
        ManageUtil manageUtil = new ManageUtil(this);
        // Example: stored version 4 and server version 5, so the directory list is fetched and 5
        // is stored on success; on the next visit 5 equals 5 and the fetch is skipped.
        if (version == -2)
            manageUtil.getUpdated(new UpdateListner() {
                @Override
                public void onComplete(int versionupdate) {

                    Log.e("TAG", "onComplete: " + versionupdate + "  " + preferences.getInt("isUpdateData"));

                    if (preferences.getInt("isUpdateData") != versionupdate) {
                        manageUtil.getTemplateDirectoryList(new NikssListner() {

                            @Override
                            public void onComplete(PlayUpdate updateModel) {

                            }

                            @Override
                            public void onComplete() {
                                preferences.putInt("isUpdateData", versionupdate);
                                reload(toolbar);
                            }

                            @Override
                            public void onFailed() {
                                // A failed fetch still reaches reload, so whatever templates are
                                // already stored are shown.
                                progressLayout.setVisibility(View.GONE);
                                reload(toolbar);
                            }
                        });
                    } else {
                        reload(toolbar);
                    }
                }

                @Override
                public void onFailed() {
                    progressLayout.setVisibility(View.GONE);
                    reload(toolbar);
                }
            });
        else if (preferences.getInt("isUpdateData") != version) {
            manageUtil.getTemplateDirectoryList(new NikssListner() {

                @Override
                public void onComplete(PlayUpdate updateModel) {

                }

                @Override
                public void onComplete() {
                    preferences.putInt("isUpdateData", version);
                    reload(toolbar);
                }

                @Override
                public void onFailed() {
                    progressLayout.setVisibility(View.GONE);
                    reload(toolbar);
                }
            });
        } else {
            reload(toolbar);
        }
    }

    private void reload(View rootView) {
        new Isonline(this, new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean z) {
                // Offline, the tabs stay hidden, and a toast plus the no-internet view with its
                // retry button appear instead.
                if (z) {
                    noInternetLayout.setVisibility(View.GONE);
                    preData();
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_LONG).show();
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
            }
        }).execute();
    }

    private ViewPager viewPager;
    private TabLayout tabLayout;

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
        // Must be created before preLoad, which reads the stored version from it.
        preferences = new TinyDB(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        version = getIntent().getIntExtra("isVersion", -1);

        RelativeLayout adlayout = findViewById(R.id.ad_container);
        Banner.Admob(this, adlayout);

        viewPager = findViewById(R.id.viewpager);

        tabLayout = findViewById(R.id.tabs);
        // Linked before the adapter exists; the tabs fill in once preData sets the pager adapter.
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setOffscreenPageLimit(0);

        noInternetLayout = findViewById(R.id.nointernet);
        progressLayout = findViewById(R.id.lay_progress);
        retryButton = findViewById(R.id.tryagian);

        preLoad();

        // Retry reruns the whole sequence, including the version check and fetch.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preLoad();
            }
        });


        imagePro = findViewById(R.id.imagePro);
        imagePro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PremiumProDialog proDialog = new PremiumProDialog();
                proDialog.createRateDialog(TemplateMActivity.this).show();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow acts like the back button.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
