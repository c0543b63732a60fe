/*
 * Wraps one brand for a list row: it exposes the brand's name for display and passes a row click
 * on to the given listener. A click does nothing when no listener was supplied.
 */
package unnamed;

import com.cynenix.mrshop.base.view.BaseActivity;

public class BrandViewModel {
    private final BaseActivity context;
    private final BrandClickListener listener;
    private final BrandItem brand;

    public BrandViewModel(BaseActivity context, BrandClickListener listener, BrandItem brand) {
        this.context = context;
        this.listener = listener;
        this.brand = brand;
    }

    public void onItemClick() {
        if (listener != null) {
            listener.onBrandClick(brand);
        }
    }

    public String getBrandName() {
        return brand.fetchName();
    }

    public interface BrandClickListener {
        void onBrandClick(BrandItem item);
    }
}
