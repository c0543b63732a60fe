/*
 * Shows one store's details and its position on a map. onCreate picks the store id, from the
 * "storeId" extra or else the shop's default store id, and builds a StoreDetailViewModel for it;
 * with no positive id it shows the empty view and leaves the view model null. Each resume sets the
 * loading flag and calls refresh, and the view model answers through onRetrievedStore or one of
 * the error callbacks. A retrieved store is kept in a field and passed to the view model, then the
 * map fragment's onMapReady centres on it and adds a marker; a null store shows the empty view.
 */
package com.cynenix.mrshop.info.store.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;
import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import unnamed.SettingsProvider;
import unnamed.ShopSettings;
import androidx.databinding.DataBindingUtil;
import unnamed.StoreLocation;
import unnamed.StoreBinding;
import unnamed.StoreDetailViewModel;

public class StoreActivity extends BaseActivity implements OnMapReadyCallback,
        StoreDetailViewModel.StoreListener {
    private StoreDetailViewModel viewModel;

    /**
     * Intent extra key for the store id, read with getIntExtra, so callers must put an int under
     * it.
     */
    public static final String KEY_STORE_ID = "storeId";
    private StoreBinding binding;
    private StoreLocation store;
    private int storeId;

    private void showStore() {
        resetViews();
        if (store != null) {
            viewModel.setStore(store);
            SupportMapFragment mapFragment =
                    (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id
                            .google_map);
            if (mapFragment != null) {
                mapFragment.getMapAsync(this);
            }
        } else {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.contentView.setVisibility(View.GONE);
        }
    }

    private void resetViews() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_store);
        setBackButton(binding.toolbar);

        // The store id comes from the extra. When that is missing or not positive, the shop's
        // default store id is tried.
        if (getIntent() != null && getIntent().getExtras() != null) {
            storeId = getIntent().getIntExtra(KEY_STORE_ID, 0);
        }
        // A missing extra, 0 or a negative id all fall back to the default store id; with no
        // settings, storeId stays non-positive and the empty view is shown.
        if(storeId <= 0) {
            ShopSettings settings = SettingsProvider.getShopSettings(this);
            if (settings != null) {
                storeId = settings.getDefaultStoreId();
            }
        }
        if(storeId > 0) {
            viewModel = new StoreDetailViewModel(this, this, storeId);
            binding.setViewModel(viewModel);
            binding.storeDetails.setViewModel(viewModel);
        } else {
            binding.detailsView.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.getUiSettings()
                .setZoomControlsEnabled(false);
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // When there is no store, this zoom to level 10 over 2000 ms is the only camera change.
        googleMap.animateCamera(CameraUpdateFactory.zoomTo(10f), 2000, null);
        if (store != null) {
            googleMap.moveCamera(CameraUpdateFactory
                    .newLatLngZoom(new LatLng(store.getLatitude(), store.getLongitude()), 16f));
            googleMap.addMarker(new MarkerOptions().position(new LatLng(store.getLatitude(),
                    store.getLongitude())));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestError(String message) {
        // Unlike onRetrieveStoreError, this leaves hasError unset and shows the message for the
        // long snackbar duration only.
        viewModel.isLoading.set(false);
        Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // viewModel is null when onCreate found no positive id, and then no request is made.
        if (viewModel != null) {
            viewModel.isLoading.set(true);
            viewModel.refresh();
        }
    }

    @Override
    public void onRetrieveStoreError(String message) {
        viewModel.isLoading.set(false);
        viewModel.hasError.set(true);
        // The message stays until the snackbar is dismissed or replaced.
        Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_INDEFINITE).show();
    }

    @Override
    public void onRetrievedStore(StoreLocation store) {
        viewModel.isLoading.set(false);
        // Kept so that onMapReady, which runs later through getMapAsync, can read the store's
        // coordinates.
        this.store = store;
        showStore();
    }
}
