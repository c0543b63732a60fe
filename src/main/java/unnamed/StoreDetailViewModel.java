/*
 * Backs a store detail screen. refresh fetches the store by id through StoreService, saves it into
 * ShopRepository and hands the stored StoreLocation to StoreListener, falling back to the cached
 * copy when no data arrives. setStore keeps a store and copies its address, contact details and up
 * to seven opening-hour lines into observable fields for data binding. The map, dial and email
 * actions build Intents from that kept store, so setStore must have been called with a non-null
 * store before openMap, dialPhone or sendEmail.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.gson.JsonObject;
import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("unused")
public class StoreDetailViewModel {

    public ObservableBoolean visible = new ObservableBoolean(true);
    public ObservableBoolean isLoading = new ObservableBoolean(false);
    public ObservableBoolean hasError = new ObservableBoolean(false);

    public ObservableField<String> address = new ObservableField<>("");
    public ObservableField<String> details = new ObservableField<>("");
    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> email = new ObservableField<>("");
    public ObservableField<String> website = new ObservableField<>("");
    /**
     * Holds exactly seven fields, created in the constructor, which applyOpeningHours updates in
     * place by index.
     */
    public List<ObservableField<String>> openingHours = new ArrayList<>();
    public ObservableBoolean hasOpeningHours = new ObservableBoolean(false);

    private final BaseActivity context;
    private final StoreListener listener;
    private final int storeId;
    private StoreLocation store;

    public StoreDetailViewModel(BaseActivity context, StoreListener listener,
                                int storeId) {
        this.context = context;
        this.listener = listener;
        this.storeId = storeId;

        for (int i = 0; i < 7; i++) {
            openingHours.add(i, new ObservableField<>(""));
        }
    }

    public void refresh() {
        StoreService.getStore(context, storeId, this::loadStore);
    }

    public void setStore(StoreLocation store) {
        this.store = store;
        fillFields();
    }

    public void openMap() {
        String uri;
        String storeRequest = "http://maps.google.com/maps?daddr=%f,%f";
        // Locale.ENGLISH keeps a dot as the decimal separator, so coordinates 48.85 and 2.35 give
        // daddr=48.850000,2.350000 whatever the device locale.
        uri = String.format(Locale.ENGLISH, storeRequest, store.getLatitude(), store.getLongitude());
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
        context.startActivity(intent);
    }

    public void dialPhone() {
        PackageManager packageManager = context.getPackageManager();
        Intent dial = new Intent(android.content.Intent.ACTION_DIAL,
                Uri.parse("tel:" + store.getPhone()));

        // resolveActivity returns null when no installed app handles the dial Intent; in that case
        // the listener gets error_no_app instead of a launch.
        if (dial.resolveActivity(packageManager) != null) {
            context.startActivity(dial);
        } else {
            listener.onRequestError(context.getString(
                    R.string.error_no_app));
        }
    }

    public void sendEmail() {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

        emailIntent.setType("text/html");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[] { store.getEmail() });

        if (emailIntent.resolveActivity(context.getPackageManager()) != null) {
            // A chooser with a null title lets the user pick the mail app on each send.
            context.startActivity(Intent.createChooser(emailIntent, null));
        } else {
            listener.onRequestError(context.getString(
                    R.string.error_no_app));
        }
    }

    public void openWebsite() {
        if (store != null && store.getWebsite() != null) {
            String url;

            if (store.getWebsite().startsWith("http")) {
                url = store.getWebsite();
            } else {
                url = "http://" + store.getWebsite();
            }

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            context.startActivity(i);
        }
    }

    private void loadStore(JsonObject data) {
        if (data != null) {
            // The old cached entry is removed before saving, and handleStoreResult answers the
            // listener once the save reports back.
            ShopRepository.getInstance().removeStore(storeId);

            ShopRepository.getInstance().saveStoreAsync(context, data, this::handleStoreResult);
        } else {
            // When no data arrived, the cached store is used. An error is reported only if
            // nothing is cached.
            StoreLocation store = ShopRepository.getInstance().getStore(storeId);
            if (store != null) {
                listener.onRetrievedStore(store);
            } else {
                listener.onRetrieveStoreError(
                        context.getString(R.string.error_get_store));
            }
        }
    }

    private void applyOpeningHours(RealmList<OpeningHours> openingHours) {
        for (int i = 0; i < 7; i++) {
            // Only indexes 0 to 6 are used: with five entries, slots 0 to 4 are overwritten and
            // slots 5 and 6 keep their earlier text. Any non-null entry turns hasOpeningHours on,
            // and nothing here turns it off.
            if (i < openingHours.size() && openingHours.get(i) != null) {
                this.openingHours.get(i).set(openingHours.get(i).getText());
                hasOpeningHours.set(true);
            }
        }
    }

    private void handleStoreResult(Boolean res) {
        if (res) {
            // The store is read back from the repository rather than from the response, so the
            // listener gets the saved copy.
            StoreLocation store = ShopRepository.getInstance().getStore(storeId);

            if (store != null) {
                listener.onRetrievedStore(store);
                return;
            }
        }
        // A failed save and a store missing after the save both report the same error.
        listener.onRetrieveStoreError(context.getString(R.string.error_get_store));
    }

    private void fillFields() {
        if (store != null) {
            if (!TextUtils.isEmpty(store.getAddress1())) {
                // The address field takes getAddress, while details is built from the separate
                // parts below.
                address.set(store.getAddress());

                String addressText = store.getAddress1();

                // Each part is added only if the one before it was: with address1 set, address2
                // empty and city set, details is just address1. The postcode is skipped when it
                // equals the city, ignoring case.
                if (!TextUtils.isEmpty(store.getAddress2())) {
                    addressText += "\n" + store.getAddress2();

                    if (!TextUtils.isEmpty(store.getCity())) {
                        addressText += "\n" + store.getCity();

                        if (!TextUtils.isEmpty(store.getPostcode()) &&
                                !store.getCity().equalsIgnoreCase(store.getPostcode())) {
                            addressText += "\n" + store.getPostcode();
                        }
                    }
                }

                details.set(addressText);
            }

            // Empty values leave these fields as they were, so after a second setStore a store
            // with no phone still shows the earlier phone.
            if (!TextUtils.isEmpty(store.getPhone())) {
                phone.set(store.getPhone());
            }
            if (!TextUtils.isEmpty(store.getEmail())) {
                email.set(store.getEmail());
            }
            if (!TextUtils.isEmpty(store.getWebsite())) {
                website.set(store.getWebsite());
            }

            // getOpeningHours must return a list, not null, because isEmpty is called on it
            // directly.
            RealmList<OpeningHours> openingHours = store.getOpeningHours();
            if (!openingHours.isEmpty()) {
                applyOpeningHours(openingHours);
            }
        }
    }

    public interface StoreListener {

        void onRetrievedStore(StoreLocation store);

        void onRetrieveStoreError(String message);

        void onRequestError(String message);
    }
}
