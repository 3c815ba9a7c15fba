/*
 * Callback for a category list load, which either succeeds with categories or fails.
 */
package sollebex.nikunj.nikssmanager2.remote;

import java.util.List;

import sollebex.nikunj.nikssmanager2.model.TmpCategory;

public interface CategoryListner {
    void onComplete(List<TmpCategory> tmpCategoryList);
    void onFailed();
}
