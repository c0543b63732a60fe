/*
 * Every getter branches the same way: orderDetail when it is present, cartRule otherwise. A caller
 * must therefore pass at least one of the two non-null.
 */
package unnamed;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * Presents one line of a past order: a product line or, when that is null, a voucher.
 */
public class OrderDetailPresenter {

    private final BaseActivity context;
    private final OrderDetail orderDetail;
    private final CartRule cartRule;

    /**
     * The list that holds the lines.
     */
    public interface OrderDetailListener {
    }

    public OrderDetailPresenter(BaseActivity context, OrderDetail orderDetail, CartRule cartRule, OrderDetailListener listener) {
        this.context = context;
        this.orderDetail = orderDetail;
        this.cartRule = cartRule;
    }

    public String getName() {
        return orderDetail != null ? orderDetail.fetchName() : cartRule.getName();
    }

    /**
     * @return Quantity and unit price of a product line, none for a voucher
     */
    public String getQuantity() {
        // fetchQuantity fills the first format argument of order_line_quantity and getUnitPrice
        // fills the second, in that order.
        return orderDetail != null ? context.getString(R.string.order_line_quantity, orderDetail.fetchQuantity(), orderDetail.getUnitPrice()) : null;
    }

    public String getPrice() {
        return orderDetail != null ? orderDetail.fetchTotalPrice() : cartRule.getValue();
    }
}
