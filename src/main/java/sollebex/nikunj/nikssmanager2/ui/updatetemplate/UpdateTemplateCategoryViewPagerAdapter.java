/*
 * Supplies the tab pages for the template screen. Position 0 is a fixed "All" page, and each later
 * position maps to templates.get(position - 1), whose category name gives both the fragment's
 * filter and the tab title. For example, three templates give four pages, and position 2 shows
 * templates.get(1).
 */
package sollebex.nikunj.nikssmanager2.ui.updatetemplate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import sollebex.nikunj.nikssmanager2.newmodel.updatetemplate.TemplateDTO;

public class UpdateTemplateCategoryViewPagerAdapter extends FragmentPagerAdapter {

    private String title[] = {"New Template", "Offline Template"};
    List<TemplateDTO> templates;
    public UpdateTemplateCategoryViewPagerAdapter(@NonNull FragmentManager fm,
                                                  List<TemplateDTO> templateDTOS) {
        super(fm);
        templates = templateDTOS;
    }

    @Override
    public int getCount() {
        // One more than the list size, to make room for the leading "All" page.
        return templates.size() + 1;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        if(position == 0)
        {
            return new UpdateTemplateCategoryFragment("All");
        }else
        {
            // The offset of one skips the "All" page at position 0.
            return new UpdateTemplateCategoryFragment(templates.get(position - 1).getCategoryName());
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if(position== 0)
        {
            return "All";
        }else
        {
            return templates.get(position - 1).getCategoryName();
        }
    }
}
