/*
 * Wraps one Order for a history row and passes its fields straight through to the layout. A tap
 * reports the order's id and reference to the listener.
 */
package unnamed;

import android.text.format.DateFormat;

import com.cynenix.mrshop.base.view.BaseActivity;

import java.util.Date;

/**
 * ViewModel of one row of the order history: reference, date, state and total of an order.
 */
public class OrderItemViewModel {

    private final BaseActivity context;
    private final Order order;
    private final OrderItemListener listener;

    /**
     * Notifies the list about a tap on an order row.
     */
    public interface OrderItemListener {

        void onOrderTap(int id, String reference);
    }

    public OrderItemViewModel(BaseActivity context, Order order, OrderItemListener listener) {
        this.context = context;
        this.order = order;
        this.listener = listener;
    }

    /**
     * @return The order, for its state marker
     */
    public Order getOrder() {
        return order;
    }

    public String getReference() {
        return order.fetchReference();
    }

    /**
     * @return Date the order was placed, in the device's date format
     */
    public String getDate() {
        // fetchDateAdd is read as milliseconds since the epoch, as Date(long) expects.
        return DateFormat.getDateFormat(context).format(new Date(order.fetchDateAdd()));
    }

    public String getState() {
        return order.fetchCurrentState();
    }

    public String getTotal() {
        return order.fetchTotalPaid();
    }

    /**
     * Triggered by the data binding when the row is tapped.
     */
    public void onItemClick() {
        // Both the id and the reference are read from the order at tap time and sent to the
        // listener together.
        listener.onOrderTap(order.fetchId(), order.fetchReference());
    }
}
