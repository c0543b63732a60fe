/*
 * Runs the cart tab and sends every change to the server through CartApi. Each cart the server
 * answers with goes to CartManager.setCart, which stores it and calls back onCartUpdated to
 * rebuild the list and the footer. onResume reloads the cart each time the tab shows, and falls
 * back to the stored cart when the request returns nothing. Every request sets the view model's
 * loading flag first, and only onCartUpdated clears it. Coupons come either from a typed dialog or
 * from the voucher list activity.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.cynenix.mrshop.R;
import com.cynenix.mrshop.carrello.VoucherListActivity;

/**
 * The cart tab: the cart's products, its cart rules and its totals as the server computes them.
 * A quantity change, a removal or a coupon goes to the server, and the cart it answers with is
 * stored and shown.
 */
public class CartFragment extends ActivityFragment implements CartUpdateListener {
    /**
     * Request code that ties the voucher list's result back to onActivityResult; results with any
     * other code are ignored there.
     */
    private static final int REQUEST_VOUCHER = 700;
    private ContentBinding binding;
    private CartViewModel viewModel;
    private CartAdapter adapter;

    public CartFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cart, container, false);
        getBaseActivity().getAnalytics().logViewCart();

        // startShopping is passed in as the action of the empty state's button.
        viewModel = new CartViewModel(getBaseActivity(), this::startShopping);
        binding.setViewModel(viewModel);

        adapter = new CartAdapter(this, getBaseActivity());
        binding.list.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        binding.list.setAdapter(adapter);

        // Without this call, the coupon and voucher items of menu_cart would not appear in the
        // toolbar.
        setHasOptionsMenu(true);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The spinner stays on from here until onCartUpdated runs, and both branches below lead
        // there.
        viewModel.loading.set(true);
        CartApi.getCart(getBaseActivity(), cartJson -> {
            // A null answer means the request brought no cart, so the stored cart is shown rather
            // than leaving the tab loading.
            if (cartJson != null)
                CartManager.getInstance().setCart(getBaseActivity(), cartJson, this);
            else
                onCartUpdated(ShopRepository.getInstance().getCart());
        });
    }

    /**
     * Shows the products, the cart rules and the totals of the cart, or the empty state.
     */
    @Override
    public void onCartUpdated(Cart cart) {
        // The answer can arrive after the fragment has been removed, when getString would throw,
        // so the call is dropped.
        if (!isAdded())
            return;
        // A null cart, such as one that could not be stored, is treated like an empty one.
        boolean empty = cart == null || cart.readProducts().isEmpty();
        adapter.clear();
        // Rows are added in this order: products, then cart rules, then the products total, then
        // the shipping total when the cart ships. For example, two products and one voucher on a
        // cart that ships give five rows.
        if (!empty) {
            for (CartProduct cartProduct : cart.readProducts())
                adapter.addItem(cartProduct);
            for (CartRule cartRule : cart.readCartRules())
                adapter.addItem(cartRule);
            adapter.addItem(new CartTotal(getString(R.string.cart_products_total), cart.getProductsTotal()));
            // A virtual cart has nothing to ship, so it gets no shipping row.
            if (!cart.isVirtualCart())
                adapter.addItem(new CartTotal(getString(R.string.cart_shipping_total), cart.getShippingTotal()));
        }
        // An empty cart clears the footer total. visible is set true only for an empty cart, so
        // the empty state shows only when there is nothing to list.
        viewModel.cartTotal.set(empty ? null : cart.readTotal());
        viewModel.visible.set(empty);
        viewModel.loading.set(false);
    }

    /**
     * POST cart adds the quantity it is sent to the line, so the difference is sent; quantity 0
     * takes the line away.
     */
    public void updateQuantity(CartProduct cartProduct, int quantity) {
        viewModel.loading.set(true);
        // Example: a line at quantity 3 set to 1 sends -2, and set to 0 it sends -3, which removes
        // the line.
        CartApi.addToCart(getBaseActivity(), cartProduct.getId(), cartProduct.getIdProductAttribute(),
                quantity - cartProduct.getQuantity(), this::onCartAnswer);
    }

    public void removeCoupon(String coupon) {
        viewModel.loading.set(true);
        CartApi.removeCoupon(getBaseActivity(), coupon, this::onCartAnswer);
    }

    public void applyCoupon(String coupon) {
        viewModel.loading.set(true);
        CartApi.applyCoupon(getBaseActivity(), coupon, this::onCartAnswer);
    }

    /**
     * The cart of a successful answer is shown with the server's message; on a refusal the stored
     * cart is shown again (so a quantity spinner goes back) and the server's message says why.
     */
    private void onCartAnswer(ApiResult<JsonObject> result) {
        if (!isAdded())
            return;
        // A result that carries no cart counts as a refusal.
        if (result != null && result.getResult() != null) {
            CartManager.getInstance().setCart(getBaseActivity(), result.getResult(), this);
            if (result.getMessage() != null)
                Toast.makeText(getBaseActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        onCartUpdated(ShopRepository.getInstance().getCart());
        // A null result, where no answer came, only restores the stored cart and shows no dialog.
        if (result != null)
            DialogFactory.showMessage(getBaseActivity(), getString(R.string.cart), result.getMessage(),
                    getString(android.R.string.ok), null);
    }

    /**
     * The empty cart's button: back to the home tab.
     */
    private void startShopping() {
        getBaseActivity().getNavigator().openMain();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_cart, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_coupon) {
            DialogFactory.showInputDialog(getBaseActivity(), getString(R.string.cart_coupon_title), null, null,
                    getString(R.string.cart_coupon_hint), InputType.TYPE_CLASS_TEXT, getString(R.string.cart_coupon_apply),
                    null, new DialogFactory.DialogInputListener() {
                        @Override
                        public void onPositive(EditText editText) {
                            // The code is trimmed so spaces typed around it are not sent.
                            applyCoupon(editText.getText().toString().trim());
                        }

                        @Override
                        public void onNegative() {
                        }
                    });
            return true;
        }
        if (item.getItemId() == R.id.action_vouchers) {
            startActivityForResult(new Intent(getBaseActivity(), VoucherListActivity.class), REQUEST_VOUCHER);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A voucher picked in the list is applied.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data applies nothing; the voucher's code comes back
        // in the "code" extra.
        if (requestCode == REQUEST_VOUCHER && resultCode == Activity.RESULT_OK && data != null)
            applyCoupon(data.getStringExtra("code"));
    }
}
