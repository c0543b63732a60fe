/*
 * Lists notifications in pages of PAGE_SIZE and routes a tap, or the push message that launched
 * the screen, to the product, order, CMS page, brand or category it names. Paging works as on the
 * orders screen: offset 0 first, then the adapter's current count whenever EndlessScrollListener
 * asks for more. Each fetched page is passed to ShopRepository.savePushMessages, whose callback
 * hands the list to onNotificationsLoaded, so a tapped row can later be resolved by id. Every
 * route ends in open, which takes plain ints so that intent strings and stored records follow one
 * priority order.
 */
package com.cynenix.mrshop.push_notifications;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.SiteActivity;
import com.cynenix.mrshop.base.view.BaseActivity;
import com.cynenix.mrshop.profile.OrdersHistoryDetailActivity;

import java.util.List;

import unnamed.CustomerService;
import unnamed.EndlessScrollListener;
import unnamed.NotificationAdapter;
import unnamed.PushNotification;
import unnamed.ShopRepository;

/**
 * The shop's notifications, newest first, loaded a page at a time while the list is scrolled; a
 * notification opens what it names. A tapped push message opens this screen with its fields as
 * extras (see MyFirebaseMessagingService), and the screen opens what the message names at once.
 */
public class NotificationActivity extends BaseActivity implements NotificationAdapter.NotificationListener {

    private static final int PAGE_SIZE = 10;

    private NotificationAdapter adapter;
    private EndlessScrollListener scrollListener;
    private View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_notification);
        setBackButton(findViewById(R.id.toolbar));
        emptyView = findViewById(R.id.empty_text);

        RecyclerView list = findViewById(R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        adapter = new NotificationAdapter(this);
        list.setAdapter(adapter);
        scrollListener = new EndlessScrollListener(adapter, layoutManager) {
            @Override
            public void loadMore() {
                loadNotifications(adapter.getItemCount());
            }
        };
        list.addOnScrollListener(scrollListener);
        loadNotifications(0);

        // Only on a fresh start: after recreation, for example on rotation, savedInstanceState is
        // non-null, so the named target is not opened a second time.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // The extras arrive as strings and go through toId; a plain launch with none of them
            // yields all zeros, and open then does nothing.
            String type = intent.getStringExtra("TYPE");
            open(type, intent.getStringExtra("TITLE"), toId(intent.getStringExtra("ID_PRODUCT")),
                    toId(intent.getStringExtra("CATEGORY_BRAND")), toId(intent.getStringExtra("ID_CMS")),
                    toId(intent.getStringExtra("ID_ORDER")));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.logViewNotifications();
    }

    private void loadNotifications(int offset) {
        CustomerService.loadNotifications(this, offset, PAGE_SIZE, items -> {
            // A failed fetch skips the repository and goes straight to onNotificationsLoaded with
            // null, which ends the paging.
            if (items == null)
                onNotificationsLoaded(null);
            else
                ShopRepository.getInstance().savePushMessages(this, items, this::onNotificationsLoaded);
        });
    }

    /**
     * A page with no notifications (or a failed one) ends the list.
     */
    private void onNotificationsLoaded(List<PushNotification> notifications) {
        if (notifications == null || notifications.isEmpty()) {
            scrollListener.setLimitReached(true);
            adapter.removeLoadingItem();
        } else {
            adapter.addItems(notifications, adapter.getItemCount());
        }
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNotificationClicked(String id, int productId) {
        // The row's id is parsed and looked up in the repository; if no record is found, the tap
        // has no effect.
        PushNotification record = ShopRepository.getInstance().getNotification(Integer.parseInt(id));
        // For a brand, the manufacturer id fills the category-or-brand slot, otherwise the
        // category id does; open tells them apart by the same type string.
        if (record != null)
            open(record.getType(), record.getTitle(), productId,
                    "brand".equals(record.getType()) ? record.getIdManufacturer() : record.getIdCategory(),
                    record.getIdCms(), record.getIdOrder());
    }

    /**
     * Opens the product, the order, the CMS page, or the category (the brand when the type is
     * "brand") that a notification names; one that names nothing opens nothing.
     */
    private void open(String type, String title, int productId, int categoryBrandId, int cmsId, int orderId) {
        // The first positive id wins, in the order product, order, CMS page, brand, category. A
        // message with product id 12 and order id 5 opens product 12 only. "brand" is compared
        // literal-first, so a null type falls through to the category.
        if (productId > 0)
            getNavigator().openProduct(productId);
        else if (orderId > 0)
            startActivity(new Intent(this, OrdersHistoryDetailActivity.class).putExtra(OrdersHistoryDetailActivity.ID_KEY, orderId));
        else if (cmsId > 0)
            startActivity(new Intent(this, SiteActivity.class).putExtra("idPagina", cmsId));
        else if (categoryBrandId > 0 && "brand".equals(type))
            getNavigator().openBrand(categoryBrandId, title);
        else if (categoryBrandId > 0)
            getNavigator().openCategory(categoryBrandId, title);
    }

    /**
     * A message's id field: a number, or 0 when it is missing or not a number.
     */
    private static int toId(String value) {
        try {
            // Surrounding blanks are trimmed, so " 42 " gives 42; "abc", or a value too large for
            // an int such as "99999999999", throws NumberFormatException and becomes 0.
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
