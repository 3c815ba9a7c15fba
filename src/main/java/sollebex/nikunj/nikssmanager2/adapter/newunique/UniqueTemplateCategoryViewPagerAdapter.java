package sollebex.nikunj.nikssmanager2.adapter.newunique;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import sollebex.nikunj.nikssmanager2.newmodel.unique.NewUniqueModel;
import sollebex.nikunj.nikssmanager2.ui.uniqueFrame.UniqueFrameFragment;

/**
 * One page per category row, titled with its category name. The category fragments filter by
 * that name, so there is no "All" page.
 */
public class UniqueTemplateCategoryViewPagerAdapter extends FragmentPagerAdapter {

    List<NewUniqueModel> templates;

    public UniqueTemplateCategoryViewPagerAdapter(@NonNull FragmentManager fm, List<NewUniqueModel> templates) {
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
        return new UniqueFrameFragment(templates.get(position).getCategoryName());
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return templates.get(position).getCategoryName();
    }
}
