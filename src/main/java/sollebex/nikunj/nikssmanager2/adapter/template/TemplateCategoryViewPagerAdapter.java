/*
 * Supplies the tabbed pager with one fragment per template category, plus a leading "All" tab.
 * Page positions are offset by one against the category list, so getCount, getItem and
 * getPageTitle all have to apply the same shift.
 */
package sollebex.nikunj.nikssmanager2.adapter.template;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import sollebex.nikunj.nikssmanager2.model.BaseTemplateModel;
import sollebex.nikunj.nikssmanager2.ui.template.TemplateCategoryFragment;

public class TemplateCategoryViewPagerAdapter extends FragmentPagerAdapter {

    private String[] title = new String[]{"New Template", "Offline Template"};

    List<BaseTemplateModel> categories;
    public TemplateCategoryViewPagerAdapter(FragmentManager fm,List<BaseTemplateModel> categories) {
        super(fm);
        this.categories = categories;
    }

    @Override
    public int getCount() {
        // The extra page is the "All" tab at position 0. For example, 3 categories give 4 pages.
        return categories.size() + 1;
    }

    @Override
    public Fragment getItem(int position) {
       switch (position){
           case 0:
               return new TemplateCategoryFragment("All");
              default:
                  // Position n maps to categories[n-1], so the tab titles stay aligned with the
                  // fragments that getPageTitle labels.
                  return new TemplateCategoryFragment(categories.get(position-1).getCategoryName());
       }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position){
            case 0:
                return "All";
            default:
                return categories.get(position-1).getCategoryName();
        }
    }
}
