/*
 * Exposes the name, attributes, image and quantity of one ProductCombination so a row can bind
 * them. All four getters read the combination given to the constructor, which is the only state
 * the presenter keeps.
 */
package unnamed;

import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * Binds one product of a pack: its name, combination, image and how many of it the pack holds.
 */
public class QuantityPresenter {

    private final ProductCombination combination;

    /**
     * Receives the row's count changes.
     */
    public interface QuantityListener {
        void onCountChanged(int adapterPosition, int count);
    }

    public QuantityPresenter(BaseActivity context, QuantityListener listener, ProductCombination combination) {
        this.combination = combination;
    }

    public String getName() {
        return combination.getName();
    }

    public String getAttributes() {
        return combination.getAttributes();
    }

    public String getImageUrl() {
        return combination.getImage();
    }

    public String getQuantityText() {
        // A quantity of 3 gives "3 x".
        return combination.getQuantity() + " x";
    }
}
