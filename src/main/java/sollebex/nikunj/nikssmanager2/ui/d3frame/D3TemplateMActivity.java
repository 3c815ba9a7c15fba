/*
 * Shows one ViewPager tab per 3D frame template category, with a banner ad and a button that opens
 * the premium dialog. onCreate binds the views and calls preLoad, which hides the tabs behind the
 * spinner. While the "is3DFrameTemplate" preference is unset, preLoad first fetches the template
 * directory list through ManageUtil and sets the flag only on success. Every path then reaches
 * reload, which checks connectivity and, when online, builds the pager from the categories in the
 * local New3DModel table.
 */
package sollebex.nikunj.nikssmanager2.ui.d3frame;

import android.os.Bundle;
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
import sollebex.nikunj.nikssmanager2.adapter.new3d.D3TemplateCategoryViewPagerAdapter;
import sollebex.nikunj.nikssmanager2.dialog.PremiumProDialog;
import sollebex.nikunj.nikssmanager2.model.PlayUpdate;
import sollebex.nikunj.nikssmanager2.newmodel.D3.New3DModel;
import sollebex.nikunj.nikssmanager2.newmodel.D3.New3DModel_Table;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;
import sollebex.nikunj.nikssmanager2.util.Isonline;

public class D3TemplateMActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    D3TemplateCategoryViewPagerAdapter pagerAdapter;

    RelativeLayout progressLayout;
    LinearLayout noInternetLayout;
    AppCompatButton retryButton;

    TinyDB prefs;
    private ImageView imagePro;

    /**
     * Groups by categoryName to get one row per category, sorted ascending by name, and hands
     * those rows to the pager adapter. It then reveals the tabs and hides the spinner.
     */
    private void preData() {
        Util util = new Util();
        List<New3DModel> list = SQLite.select().from(New3DModel.class)
                .groupBy(New3DModel_Table.categoryName).orderBy(New3DModel_Table.categoryName, true)
                .queryList();
        pagerAdapter = new D3TemplateCategoryViewPagerAdapter(getSupportFragmentManager(), list);

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        // Opens on the sixth page. ViewPager clamps the index to the last page when there are
        // fewer pages.
        viewPager.setCurrentItem(5);
    }


    private void preLoad(
    ) {
        progressLayout.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.GONE);
        ManageUtil manageUtil = new ManageUtil(this);
        // The flag makes the directory fetch happen only until the first success. Later launches
        // go straight to the connectivity check.
        if (!prefs.getBoolean("is3DFrameTemplate")) {
            manageUtil.getNew3DFrameTemplateDirectoryList(new NikssListner() {
                @Override
                public void onComplete(PlayUpdate playUpdate) {

                }

                @Override
                public void onComplete() {
                    prefs.putBoolean("is3DFrameTemplate", true);
                    reload(toolbar);
                }

                @Override
                public void onFailed() {
                    // A failed fetch still calls reload, so rows stored earlier can be shown once
                    // the connection is confirmed, and the flag stays unset so the fetch is tried
                    // again next time.
                    progressLayout.setVisibility(View.GONE);
                    reload(toolbar);
                }
            });
        } else {
            reload(toolbar);
        }
    }

    /**
     * The toolbar is passed as the view argument. Offline, the no-internet view with its retry
     * button is shown, and the tabs stay hidden.
     */
    private void reload(View root) {
        new Isonline(D3TemplateMActivity.this, new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean isNetworkAvailable) {
                if (isNetworkAvailable) {
                    noInternetLayout.setVisibility(View.GONE);
                    preData();
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_LONG).show();
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
            }
        }).execute();
    }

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
        prefs = new TinyDB(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RelativeLayout ad_container = findViewById(R.id.ad_container);
        Banner.Admob(this, ad_container);


        viewPager = (ViewPager) findViewById(R.id.viewpager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOffscreenPageLimit(0);

        noInternetLayout = (LinearLayout) findViewById(R.id.nointernet);
        progressLayout = (RelativeLayout) findViewById(R.id.lay_progress);
        retryButton = (AppCompatButton) findViewById(R.id.tryagian);
        // Called after all view fields are bound, because preLoad and its callbacks change the
        // visibility of progressLayout, tabLayout and noInternetLayout.
        preLoad();

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reruns the full sequence, including the directory fetch if the flag is
                // still unset.
                preLoad();
            }
        });

        imagePro=findViewById(R.id.imagePro);


        imagePro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PremiumProDialog().createRateDialog(D3TemplateMActivity.this).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
