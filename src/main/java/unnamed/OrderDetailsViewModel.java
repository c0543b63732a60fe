/*
 * Turns one Order into the strings, flags and color that a detail layout binds to, reading the
 * order again on every call. Delivery and invoice addresses go through the same private helpers,
 * which return null for a missing address; country alone returns an empty string. isBillingHidden
 * builds on isShippingHidden, so changing the shipping rule also changes when billing shows.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import java.util.Date;

/**
 * ViewModel for the order detail data binding: addresses, carrier, totals and state of a past order.
 */
public class OrderDetailsViewModel {

    private final BaseActivity context;
    private final Order order;

    public OrderDetailsViewModel(BaseActivity context, Order order) {
        this.context = context;
        this.order = order;
    }

    public Order getOrder() {
        return order;
    }

    public String getDate() {
        // fetchDateAdd is read as milliseconds since the epoch, as Date(long) expects, and shown
        // in the device's short date format.
        return DateFormat.getDateFormat(context).format(new Date(order.fetchDateAdd()));
    }

    /**
     * @return Total of the products
     */
    public String getSubtotal() {
        return order.getTotalProducts();
    }

    /**
     * @return Price of the carrier, none for a virtual order
     */
    public String getShippingCost() {
        return order.fetchCarrier() == null ? null : order.fetchCarrier().readPrice();
    }

    public String getCarrier() {
        return order.fetchCarrier() == null ? null : order.fetchCarrier().readName();
    }

    /**
     * @return The prices include the taxes
     */
    public String getTaxes() {
        return context.getString(R.string.taxes_included);
    }

    /**
     * @return Amounts of the order's vouchers, or null without vouchers
     */
    public String getDiscount() {
        StringBuilder discount = new StringBuilder();
        // Joins the voucher values with ", ", adding the separator only before the second and
        // later values; for example, "5" and "10" give "5, 10".
        for (CartRule rule : order.fetchCartRules())
            discount.append(discount.length() > 0 ? ", " : "").append(rule.getValue());
        return discount.length() > 0 ? discount.toString() : null;
    }

    /**
     * @return The state's color, gray when it can't be read
     */
    public int getStatusColor() {
        try {
            // parseColor throws on a malformed or null string, and the catch takes any exception,
            // so every bad value ends in darker_gray.
            return Color.parseColor(order.fetchCurrentStateColor());
        } catch (Exception ex) {
            return context.getColor(android.R.color.darker_gray);
        }
    }

    public boolean isStatusVisible() {
        return order.fetchShowOrderStatus();
    }

    /**
     * A virtual order has no shipping address nor carrier.
     */
    public boolean isShippingHidden() {
        return order.fetchVirtualOrder() || order.fetchAddressDelivery() == null;
    }

    /**
     * @return True if the billing address is the shipping address, so it is not shown twice
     */
    public boolean isBillingHidden() {
        Address billing = order.fetchAddressInvoice();
        // && binds tighter than ||, so billing hides when there is no invoice address, or when
        // shipping shows and both addresses share an id. With delivery id 7, invoice 7 is hidden
        // and invoice 8 is shown. The isShippingHidden check also ensures the delivery address is
        // non-null before readId.
        return billing == null || !isShippingHidden() && billing.readId() == order.fetchAddressDelivery().readId();
    }

    public String getShippingName() {
        return name(order.fetchAddressDelivery());
    }

    public String getShippingStreet() {
        return street(order.fetchAddressDelivery());
    }

    public String getShippingCity() {
        return city(order.fetchAddressDelivery());
    }

    public String getShippingCountry() {
        return country(order.fetchAddressDelivery());
    }

    public String getShippingPhone() {
        Address address = order.fetchAddressDelivery();
        if (address == null)
            return null;
        // Prefers the mobile number and falls back to the landline when the mobile is null or
        // empty.
        return TextUtils.isEmpty(address.getPhoneMobile()) ? address.getPhone() : address.getPhoneMobile();
    }

    public String getBillingName() {
        return name(order.fetchAddressInvoice());
    }

    public String getBillingStreet() {
        return street(order.fetchAddressInvoice());
    }

    public String getBillingCity() {
        return city(order.fetchAddressInvoice());
    }

    public String getBillingCountry() {
        return country(order.fetchAddressInvoice());
    }

    private static String name(Address address) {
        return address == null ? null : address.readFirstname() + " " + address.readLastname();
    }

    private static String street(Address address) {
        if (address == null)
            return null;
        // A second address line goes on its own line below the first; a null or empty address2
        // leaves address1 alone.
        return TextUtils.isEmpty(address.getAddress2()) ? address.readAddress1() : address.readAddress1() + "\n" + address.getAddress2();
    }

    private static String city(Address address) {
        return address == null ? null : address.readPostcode() + " " + address.readCity();
    }

    private static String country(Address address) {
        // The country comes from ShopRepository by the address's country id. A missing address or
        // unknown country gives "" rather than null, unlike the other helpers.
        Country country = address == null ? null : ShopRepository.getInstance().getCountry(address.getIdCountry());
        return country == null ? "" : country.getName();
    }

    /**
     * The action follows the shipment, when the carrier gave a tracking page.
     */
    public boolean isActionVisible() {
        // onActionClick reads the URL again without checking it, so it relies on the action being
        // visible only while this returns true.
        return !TextUtils.isEmpty(order.fetchTrackingUrl());
    }

    /**
     * Triggered by the data binding: opens the tracking page.
     */
    public void onActionClick() {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(order.fetchTrackingUrl())));
    }
}
