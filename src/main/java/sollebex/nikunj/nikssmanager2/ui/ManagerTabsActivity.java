/*
 * Puts the shared store screen together for its subclasses: showTabs inflates the layout, wires
 * the toolbar, the banner and the pro button, and fills a ViewPager with exactly the two fragments
 * the subclass passes in, titled by the two strings. Because those very instances become the
 * pages, a subclass can keep a field pointing at its offline fragment and call into it later. The
 * up arrow is routed to the back handling.
 */
package sollebex.nikunj.nikssmanager2.ui;

import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import sollebex.nikunj.nikads.view.handling.Banner;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.dialog.PremiumProDialog;

/**
 * The shape that the sticker, frame, background and lens managers share: the store layout with
 * two tabs, the online packs and the downloaded ones. The adapters on those tabs hand the choice
 * back with setResult and finish, and ask the host to refreshOfflineTab after a download.
 */
public abstract class ManagerTabsActivity extends AppCompatActivity {

    /**
     * Meant to be called once from a subclass's onCreate, after super.onCreate, because it calls
     * setContentView and looks up every view it uses from that layout.
     */
    protected void showTabs(final Fragment online, final Fragment offline, final String onlineTitle, final String offlineTitle) {
        setContentView(R.layout.activity_template_m);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Not null here, since setSupportActionBar has just installed the toolbar as the action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Banner.Admob(this, (RelativeLayout) findViewById(R.id.ad_container));
        // The shared layout also holds a progress view and a no-internet view; both start hidden
        // on this screen.
        findViewById(R.id.lay_progress).setVisibility(View.GONE);
        findViewById(R.id.nointernet).setVisibility(View.GONE);

        ViewPager viewPager = findViewById(R.id.viewpager);
        TabLayout tabLayout = findViewById(R.id.tabs);
        // Pages restored by the fragment manager would shadow the ones handed in here.
        FragmentTransaction restoredPages = getSupportFragmentManager().beginTransaction();
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            // Pager pages use the pager's id as their container id. FragmentPagerAdapter reuses a
            // fragment it finds already attached under its tag and does not call getItem for that
            // position, so a restored page would stand in place of online or offline.
            if (page.getId() == R.id.viewpager && page != online && page != offline) {
                restoredPages.remove(page);
            }
        }
        // Runs the removals synchronously, so they are finished before setAdapter below goes
        // looking for existing pages.
        restoredPages.commitNowAllowingStateLoss();
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Only positions 0 and 1 ever reach this, because getCount is fixed at 2.
                return position == 0 ? online : offline;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? onlineTitle : offlineTitle;
            }
        });
        // The tab labels come from getPageTitle, so tab 0 shows onlineTitle and tab 1 shows
        // offlineTitle.
        tabLayout.setupWithViewPager(viewPager);

        findViewById(R.id.imagePro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PremiumProDialog().createRateDialog(ManagerTabsActivity.this).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow runs the same path as the back key. Nothing here calls setResult,
        // so the caller receives whatever result was set before.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
