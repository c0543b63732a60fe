/*
 * Supplies a checkout address row with its title, its envelope text and whether it can be changed,
 * and turns a tap into a request to the listener. The shipping flag picks the title string and is
 * passed back on tap, so one listener can serve both rows.
 */
package unnamed;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * Presenter of an address row of the checkout: the shipping or the billing address. Tapping the
 * row asks for another address of that kind.
 */
public class SelectableItemPresenter {

    /**
     * Used only to read the title strings.
     */
    private final BaseActivity context;
    private final Address address;
    private final boolean shipping;
    private final boolean changeable;
    private final SelectableItemListener listener;

    /**
     * Callback of the address rows.
     */
    public interface SelectableItemListener {

        /**
         * The customer asked to change an address.
         *
         * @param address  The address shown in the row
         * @param shipping True for the shipping address, false for the billing address
         */
        void onSelectionChanged(Address address, boolean shipping);

        /**
         * An address has been picked.
         */
        void onItemSelected(Address address);
    }

    /**
     * @param shipping   True for the shipping address row, false for the billing address row
     * @param changeable True if the row offers to change the address
     */
    public SelectableItemPresenter(BaseActivity context, Address address, boolean shipping, boolean changeable,
                                   SelectableItemListener listener) {
        this.context = context;
        this.address = address;
        this.shipping = shipping;
        this.changeable = changeable;
        this.listener = listener;
    }

    /**
     * @return Kind of the address
     */
    public String getTitle() {
        return context.getString(shipping ? R.string.shipping_address : R.string.billing_address_note);
    }

    /**
     * @return The address as on an envelope
     */
    public String getText() {
        return AddressUtils.describe(address);
    }

    public boolean isChangeable() {
        return changeable;
    }

    /**
     * Triggered by the data binding when the row is tapped.
     */
    public void onClick() {
        // A tap on a row built with changeable false does nothing, and onItemSelected is never
        // called from here.
        if (changeable)
            listener.onSelectionChanged(address, shipping);
    }
}
