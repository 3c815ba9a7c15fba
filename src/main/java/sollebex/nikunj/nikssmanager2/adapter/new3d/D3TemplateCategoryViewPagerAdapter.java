package sollebex.nikunj.nikssmanager2.adapter.new3d;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import sollebex.nikunj.nikssmanager2.newmodel.D3.New3DModel;
import sollebex.nikunj.nikssmanager2.ui.d3frame.D3FrameFragment;

/**
 * One page per category row, titled with its category name. The category fragments filter by
 * that name, so there is no "All" page.
 */
public class D3TemplateCategoryViewPagerAdapter extends FragmentPagerAdapter {

    List<New3DModel> templates;

    public D3TemplateCategoryViewPagerAdapter(@NonNull FragmentManager fm, List<New3DModel> templates) {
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
        return new D3FrameFragment(templates.get(position).getCategoryName());
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return templates.get(position).getCategoryName();
    }
}
