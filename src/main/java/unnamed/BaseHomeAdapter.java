/*
 * Base for home-screen list adapters built on a RealmRecyclerAdapter of HomeSection rows. It holds
 * the activity, the section type strings and the integer view-type ids that subclasses map those
 * strings to. It also works out how many columns a product grid uses and how many products it
 * shows, so subclasses size product blocks the same way.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.MrShopApplication;
import com.cynenix.mrshop.base.view.BaseActivity;

import io.realm.OrderedRealmCollection;

import java.util.List;

public abstract class BaseHomeAdapter extends RealmRecyclerAdapter<HomeSection, BaseHomeAdapter.HomeViewHolder> {

    public static final String TYPE_BANNER = "BANNER";
    public static final String TYPE_MANUFACTURERS = "MANUFACTURERS";
    protected static final int TYPE_ID_BANNER = 1;
    protected static final int TYPE_ID_NO_BANNER = 2;
    protected static final int TYPE_ID_MANUFACTURER = 3;

    protected final BaseActivity activity;

    public BaseHomeAdapter(BaseActivity activity, OrderedRealmCollection<HomeSection> sections) {
        super(sections, true, true);
        this.activity = activity;
    }

    /**
     * Column count for product grids: 2 when isTablet() is false, otherwise 3 when isPortrait() is true and 4 when
     * it is false.
     */
    protected int getProductColumns() {
        return MrShopApplication.isTablet() ? MrShopApplication.isPortrait() ?
                3 : 4 : 2;
    }

    protected int getVisibleProductCount(List<Product> asList, int columnNumber) {
        // Caps a block at two rows. For example, 3 columns and 10 products give min(6, 10) = 6,
        // and an empty list gives 0.
        return Math.min(columnNumber * 2, asList.size());
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder {

        public HomeViewHolder(View itemView) {
            super(itemView);
        }

    }

}
