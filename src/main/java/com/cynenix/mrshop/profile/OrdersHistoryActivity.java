/*
 * Shows the customer's orders in a RecyclerView and fetches them from CustomerService in pages of
 * PAGE_SIZE. The first page is requested at offset 0 in onCreate, and each later one when the
 * EndlessScrollListener calls loadMore, using the adapter's current item count as the offset. Each
 * page arrives in onOrdersLoaded as a JSON array, is turned into Order objects and appended. An
 * empty or null page stops the paging and drops the loading row. The adapter, the scroll listener
 * and the empty-text view are the state that setup and the load callback share.
 */
package com.cynenix.mrshop.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CustomerService;
import unnamed.EndlessScrollListener;
import unnamed.Order;
import unnamed.OrderAdapter;

/**
 * The customer's past orders, newest first, loaded a page at a time (by offset) while the list is
 * scrolled. An order opens its detail.
 */
public class OrdersHistoryActivity extends BaseActivity implements OrderAdapter.OrderListener {

    /**
     * Orders per request; the offset grows by what the adapter holds, so after two full pages of
     * ten the next request asks for offset 20 when nothing else is counted.
     */
    private static final int PAGE_SIZE = 10;

    private OrderAdapter adapter;
    private EndlessScrollListener scrollListener;
    private View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_history);
        setBackButton(findViewById(R.id.toolbar));
        emptyView = findViewById(R.id.empty_text);

        RecyclerView list = findViewById(R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        adapter = new OrderAdapter(this, this);
        list.setAdapter(adapter);
        scrollListener = new EndlessScrollListener(adapter, layoutManager) {
            @Override
            public void loadMore() {
                loadOrders(adapter.getItemCount());
            }
        };
        list.addOnScrollListener(scrollListener);
        // Runs only after scrollListener and emptyView are assigned, because onOrdersLoaded uses
        // both of them.
        loadOrders(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.logViewOrderHistory();
    }

    private void loadOrders(int offset) {
        CustomerService.loadOrders(this, offset, PAGE_SIZE, items -> onOrdersLoaded(items));
    }

    /**
     * A page with no orders (or a failed one) ends the list.
     */
    private void onOrdersLoaded(JsonArray items) {
        // The underscore naming policy maps a JSON key such as foo_bar onto a Java field named
        // fooBar when each element is read into an Order.
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
        List<Order> orders = new ArrayList<>();
        if (items != null) {
            for (JsonElement item : items)
                orders.add(gson.fromJson(item, Order.class));
        }
        if (orders.isEmpty()) {
            scrollListener.setLimitReached(true);
            adapter.removeLoadingItem();
        } else {
            adapter.addItems(orders, adapter.getItemCount());
        }
        // Evaluated after either branch, so the empty text stays visible only while no order at
        // all has been loaded.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onOrderClicked(int id, String reference) {
        startActivity(new Intent(this, OrdersHistoryDetailActivity.class).putExtra(OrdersHistoryDetailActivity.ID_KEY, id));
    }
}
