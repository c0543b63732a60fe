/*
 * The constructor looks up the category by id, hands an adapter over its products to the holder
 * and tells the listener the row is bound. After that the presenter serves the name and forwards
 * taps along with the category.
 */
package unnamed;

import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * One category row: its name over a strip of its products; a tap on the row picks the category.
 */
public class ProductRowPresenter {

    private final ProductRowListener listener;
    private final Category category;
    public final boolean isLast;

    public ProductRowPresenter(BaseActivity context, ProductRowListener listener, ProductRowHolder holder,
                               int categoryId, boolean isLast) {
        this.listener = listener;
        // The result is used below without a null check, so categoryId must name a stored
        // category.
        this.category = ShopRepository.getInstance().getCategory(categoryId);
        this.isLast = isLast;
        holder.bindAdapter(new RealmProductListAdapter(context, category.getProducts()));
        // onBound fires only after the adapter is in place, and still inside the constructor.
        listener.onBound();
    }

    public String getName() {
        return category.getName();
    }

    public void onItemClick() {
        listener.onItemClicked(category);
    }

    public interface ProductRowListener {
        void onBound();

        void onItemClicked(Category category);
    }

    public interface ProductRowHolder {
        void bindAdapter(RealmListAdapter adapter);
    }
}
