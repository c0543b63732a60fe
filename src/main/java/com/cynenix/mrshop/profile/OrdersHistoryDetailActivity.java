/*
 * Shows one past order and lets the user reorder it. onCreate shows the loading view and asks
 * CustomerService for the order. A JSON reply replaces the cached details in ShopRepository, and
 * the saved Order comes back through a second callback. A null reply falls back to the order
 * already in the repository. bindOrder then attaches the adapter and view model or closes the
 * screen. The reorder menu item acts only once the order field is set, and a successful reorder
 * restarts the main screen with the cart open.
 */
package com.cynenix.mrshop.profile;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.cynenix.mrshop.MrShopApplication;
import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;
import com.cynenix.mrshop.base.view.MainActivity;

import java.util.List;

import unnamed.ApiResult;
import unnamed.ResultCallback;
import unnamed.CartApi;
import unnamed.CustomerService;
import androidx.databinding.DataBindingUtil;
import unnamed.DetailBindingBase;
import unnamed.DialogFactory;
import unnamed.Order;
import unnamed.OrderDetailAdapter;
import unnamed.OrderDetailsViewModel;
import unnamed.ShopRepository;

public class OrdersHistoryDetailActivity extends BaseActivity {

    /**
     * Intent extra carrying the order id; onCreate reads a missing extra as 0.
     */
    public static final String ID_KEY = "idOrder";
    public static final String MODULE_KEY = "module";

    private DetailBindingBase binding;
    private OrderDetailsViewModel viewModel;
    private OrderDetailAdapter adapter;
    private Order order;

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Null means the order came neither from the reply nor from the cache, so a message is shown
     * and the activity finishes instead of showing an empty screen.
     */
    private void bindOrder(Order order1) {
        if (order1 != null) {
            adapter = new OrderDetailAdapter(OrdersHistoryDetailActivity.this, order1.fetchDetails(), order1.fetchCartRules());
            binding.recyclerView.setAdapter(adapter);
            viewModel = new OrderDetailsViewModel(OrdersHistoryDetailActivity.this, order1);
            binding.setViewModel(viewModel);
        } else {
            Snackbar.make(binding.getRoot(), getString(R.string.error_cannot_load_order), Snackbar.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Success leaves this screen for a fresh main task with the cart flag set, so no older screens
     * stay on the back stack. Failure keeps the user here and shows the server message in a dialog
     * whose button only dismisses it.
     */
    private void onReorderResult(ApiResult<Boolean> result) {
        hideLoading();
        if (result.getResult()) {
            Intent intent = new Intent(this, MrShopApplication.getMainActivityClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(MainActivity.OPEN_CART_FLAG, true);
            startActivity(intent);
            finish();
        } else {
            DialogFactory.createDialog(this, getString(R.string.title_load_error), result.getMessage(), getString(android.R.string.ok), (dialog, which) -> dismissDialog(dialog, which)).show();
        }
    }

    /**
     * Loading and content states swap the same three views; the load and reorder callbacks call
     * hideLoading to undo this.
     */
    private void showLoading() {
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.contentView.setVisibility(View.GONE);
        binding.footerView.setVisibility(View.GONE);
    }

    private void hideLoading() {
        binding.loadingView.setVisibility(View.GONE);
        binding.contentView.setVisibility(View.VISIBLE);
        binding.footerView.setVisibility(View.VISIBLE);
    }

    private void reorder() {
        // the order may still be loading
        if (order == null) {
            return;
        }
        showLoading();
        CartApi.reorder(this, order.fetchId(), result -> onReorderResult(result));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_details);
        final int orderId = getIntent().getIntExtra(ID_KEY, 0);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setBackButton(toolbar);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        showLoading();
        CustomerService.loadOrder(this, orderId, new ResultCallback() {
            @Override
            public void onCompleted(Object object) {
                handleOrderJson((JsonObject) object);
            }

            public void handleOrderJson(JsonObject objectOrder) {
                if (objectOrder != null) {
                    ShopRepository.getInstance().clearOrderDetails(orderId);
                    ShopRepository.getInstance().saveOrderAsync(OrdersHistoryDetailActivity.this, objectOrder, new ResultCallback() {
                        @Override
                        public void onCompleted(Object object) {
                            handleOrderList((List<Order>) object);
                        }

                        public void handleOrderList(List<Order> orders) {
                            // Only the first saved order is used; an empty or null list is treated
                            // like a failed load.
                            if (orders != null && orders.size() > 0) {
                                order = orders.get(0);
                                bindOrder(order);
                            } else {
                                Snackbar.make(getWindow().getDecorView().getRootView(), getString(R.string.error_cannot_load_order), Snackbar.LENGTH_LONG).show();
                                finish();
                            }
                            // Runs after finish too, so the views are restored even while the
                            // activity is closing.
                            hideLoading();
                        }
                    });
                } else {
                    // A null reply falls back to whatever copy the repository already holds for
                    // this id; bindOrder handles the case where there is none.
                    order = ShopRepository.getInstance().getOrder(orderId);
                    bindOrder(order);
                    hideLoading();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_order_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is still passed to the superclass, so the base activity's own menu handling
        // runs as well.
        if (item.getItemId() == R.id.menuOrderDetailReorder) {
            reorder();
        }
        return super.onOptionsItemSelected(item);
    }
}
