package sollebex.nikunj.nikssmanager2.adapter.newlense;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import sollebex.nikunj.nikssmanager2.newmodel.lense.NewLenseModel;
import sollebex.nikunj.nikssmanager2.ui.lenseframe.LenseFrameFragment;

/**
 * One page per category row, titled with its category name. The category fragments filter by
 * that name, so there is no "All" page.
 */
public class LensTemplateCategoryViewPagerAdapter extends FragmentPagerAdapter {

    List<NewLenseModel> templates;

    public LensTemplateCategoryViewPagerAdapter(@NonNull FragmentManager fm, List<NewLenseModel> templates) {
        super(fm);
        this.templates = templates;
    }

    @Override
    public int getCount() {
        return templates.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return new LenseFrameFragment(templates.get(position).getCategoryName());
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return templates.get(position).getCategoryName();
    }
}
