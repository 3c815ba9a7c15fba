/*
 * Hosts a tabbed pager of lens template categories with a banner ad. onCreate wires the toolbar,
 * tabs and pager and calls preLoad, which fetches the remote template directory list through
 * ManageUtil until the "isLenseTemplate" preference records a success, then goes through reload's
 * network check. On success preData reads one row per category from the local NewLenseModel table
 * and hands them to the pager adapter; otherwise the no-internet layout offers a retry that
 * restarts preLoad.
 */
package sollebex.nikunj.nikssmanager2.ui.lenseframe;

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
import com.raizlabs.android.dbflow.sql.language.BaseTransformable;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import sollebex.nikunj.nikads.view.handling.Banner;
import sollebex.nikunj.nikads.view.util.TinyDB;
import sollebex.nikunj.nikssmanager2.ManageUtil;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.Util;
import sollebex.nikunj.nikssmanager2.adapter.newlense.LensTemplateCategoryViewPagerAdapter;
import sollebex.nikunj.nikssmanager2.dialog.PremiumProDialog;
import sollebex.nikunj.nikssmanager2.model.PlayUpdate;
import sollebex.nikunj.nikssmanager2.newmodel.lense.NewLenseModel;
import sollebex.nikunj.nikssmanager2.newmodel.lense.NewLenseModel_Table;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;
import sollebex.nikunj.nikssmanager2.util.Isonline;

public class LenseTemplateMActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    LensTemplateCategoryViewPagerAdapter categoryAdapter;

    LinearLayout noInternetLayout;
    RelativeLayout progressLayout;
    AppCompatButton tryAgainButton;
    private ImageView imagePro;
    TinyDB preferences;

    /**
     * Runs on the main thread; groupBy on categoryName returns one row per distinct category,
     * ordered ascending, and the adapter builds one page per row.
     */
    private void preData() {


        Util utility = new Util();
        BaseTransformable selectTransformable = SQLite.select()
                .from(NewLenseModel.class);
        List<NewLenseModel> LENSMODELS = (List<NewLenseModel>) selectTransformable
                .groupBy(NewLenseModel_Table.categoryName)
                .orderBy(NewLenseModel_Table.categoryName, true)
                .queryList();

        categoryAdapter = new LensTemplateCategoryViewPagerAdapter(getSupportFragmentManager(), LENSMODELS);

        // TabLayout was bound with setupWithViewPager in onCreate, so setting the adapter here
        // also fills the tabs.
        viewPager.setAdapter(categoryAdapter);
        tabLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);

        // Opens on the sixth page; ViewPager clamps an index past the last page to the last one,
        // so fewer categories still land on a valid page.
        viewPager.setCurrentItem(5);
    }

    /**
     * Hides the tabs and shows the spinner before any loading; preData reverses both when it
     * succeeds.
     */
    private void preLoad() {
        progressLayout.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.GONE);

        ManageUtil manageUtil = new ManageUtil(LenseTemplateMActivity.this);

        // The flag is set only in onComplete, so after a failed fetch the next preLoad tries the
        // directory download again.
        if (!preferences.getBoolean("isLenseTemplate")) {
            manageUtil.getNewLenseFrameTemplateDirectoryList(new NikssListner() {
                @Override
                public void onComplete() {

                    preferences.putBoolean("isLenseTemplate", true);

                    reload(toolbar);
                }


                @Override
                public void onComplete(PlayUpdate update) {

                }

                @Override
                public void onFailed() {
                    // A failed download still goes on to reload, so categories already stored
                    // locally can be shown when the network check passes.
                    progressLayout.setVisibility(View.GONE);
                    reload(toolbar);
                }
            });
        } else {
            reload(toolbar);
        }


    }

    /**
     * The network check's result decides between building the pager and showing the no-internet
     * layout with a toast.
     */
    private void reload(View view) {

        new Isonline(this, new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean isAvabile) {

                if (isAvabile == true) {
                    noInternetLayout.setVisibility(View.GONE);
                    preData();

                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_LONG).show();
                    noInternetLayout.setVisibility(View.VISIBLE);
                }

            }
        }).execute();


    }

    /**
     * Maps a category name of "1" through "9" at the given position to its English word; any other
     * name, including one above nine, falls back to "One". A position outside the list makes
     * List.get throw.
     */
    public String getTitle(List<NewLenseModel> list, int position) {
        switch (list.get(position).getCategoryName()) {
            case "1":
                return "One";
            case "2":
                return "Two";
            case "3":
                return "Three";
            case "4":
                return "Four";
            case "5":
                return "Five";
            case "6":
                return "Six";
            case "7":
                return "Seven";
            case "8":
                return "Eight";
            case "9":
                return "Nine";
        }
        return "One";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_m);

        preferences = new TinyDB(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RelativeLayout adContainer = findViewById(R.id.ad_container);
        Banner.Admob(this, adContainer);

        viewPager = (ViewPager) findViewById(R.id.viewpager);


        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setOffscreenPageLimit(0);

        noInternetLayout = (LinearLayout) findViewById(R.id.nointernet);
        progressLayout = findViewById(R.id.lay_progress);
        tryAgainButton = findViewById(R.id.tryagian);

        preLoad();

        // Retry reruns preLoad from the start, including the directory fetch if it has not yet
        // succeeded.
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preLoad();
            }
        });

        imagePro = findViewById(R.id.imagePro);
        imagePro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PremiumProDialog newDialog = new PremiumProDialog();
                newDialog.createRateDialog(LenseTemplateMActivity.this).show();
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves the same as the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
