/*
 * Backs one CMS page row: it shows the page's meta title and, on open, hands that title and the
 * page content to the navigator.
 */
package unnamed;

import com.cynenix.mrshop.base.view.BaseActivity;

public class PageItemViewModel {

    private final BaseActivity context;
    private final CmsPage page;

    public PageItemViewModel(BaseActivity context, CmsPage page) {
        this.context = context;
        this.page = page;
    }

    public String getPageTitle(){
        return page.readMetaTitle();
    }

    public void openPage(){
        context.getNavigator().openPage(page.readMetaTitle(), page.readContent());
    }
}
