/*
 * Shows stores on a map and repeats the search around a point that follows the camera. On each
 * start, loadStoresNear asks StoreSearchViewModel to search around the user's last known location,
 * or around the shop's coordinates or 0,0 when no location is available. The view model answers
 * through onRetrievedStores or onRetrieveStoresError, and both call initMap. initMap makes the map
 * fragment call onMapReady, which redraws markers from the stores held by ShopRepository and
 * registers the camera-idle listener. Each time the camera stops, onCameraIdle searches again
 * around the camera target, with a radius taken from the visible region, and the cycle repeats.
 */
package com.cynenix.mrshop.info.store.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import java.util.List;

import io.realm.RealmResults;
import unnamed.SettingsProvider;
import unnamed.ColoredItemBinding;
import unnamed.ShopSettings;
import androidx.databinding.DataBindingUtil;
import unnamed.MultipleStoresBinding;
import androidx.core.app.ActivityCompat;
import unnamed.StoreLocation;
import androidx.core.content.ContextCompat;
import unnamed.ShopRepository;
import unnamed.StoreSearchViewModel;

public class MultipleStoresActivity extends BaseActivity implements OnMapReadyCallback,
        StoreSearchViewModel.StoreListener {
    /**
     * Checked in onRequestPermissionsResult to pick out the location request made by
     * getUserLocation from other requests.
     */
    private static final int REQUEST_LOCATION_CODE = 1237;
    private static final String TAG = "MultipleStore";
    private MultipleStoresBinding binding;
    private StoreSearchViewModel viewModel;
    private GoogleMap googleMap;
    /**
     * Never reset, so the bounds built in onMapReady span every marker position added since the
     * activity was created, not only the latest result.
     */
    private LatLngBounds.Builder latLongBuilder = new LatLngBounds.Builder();
    /**
     * Stays true until the first camera-idle event. After that, onMapReady no longer animates the
     * camera, so later redraws keep the camera where the user left it.
     */
    private boolean shouldCameraAnimationStart = true;


    private void onInfoWindowClicked(Marker marker) {
        Log.d("MSA", "Clicked marker: " + marker);
        // Markers without a JsonObject tag are ignored; for tagged ones, the stored id opens that
        // store.
        if (marker.getTag() instanceof JsonObject) {
            final int id = ((JsonObject) marker.getTag()).get("id").getAsInt();
            getNavigator().openStore(id);
        }
    }

    private void loadStoresNear(LatLng current) {
        // Used for the searches around the user, which have no visible region to size them, so -1
        // is passed as the radius.
        loadStoresNear(current, -1d);
    }

    /**
     * The search centre falls back from the given point to the shop's stored coordinates, then
     * to 0,0 when there are no shop settings either.
     */
    private void loadStoresNear(LatLng current, double radius) {
        if (current != null) {
            viewModel.searchStores(current.latitude, current.longitude, radius);
        } else {
            ShopSettings settings = SettingsProvider.getShopSettings(this);
            if (settings != null) {
                LatLng l = new LatLng(settings.getLatitude(), settings.getLongitude());
                viewModel.searchStores(l.latitude, l.longitude, radius);
            } else {
                viewModel.searchStores(0d, 0d, radius);
            }

        }
    }

    /**
     * Called after every search result or error; getMapAsync then calls onMapReady, which puts the
     * stored stores' markers in place of the old ones.
     */
    private void initMap() {
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id
                        .googleMap);
        // If the fragment isn't found, onMapReady is not called and the new result is not drawn.
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    /**
     * Returns null when the permission is missing, when no LocationManager is available, or when
     * neither provider has a last known fix. A missing permission also starts a request; the
     * caller searches with null first, and onRequestPermissionsResult runs a second search after a
     * grant.
     */
    private LatLng getUserLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // Use the last known position, falling back from GPS to the network provider.
            LocationManager locationManager = ContextCompat.getSystemService
                    (getBaseContext(), LocationManager.class);
            if (locationManager != null) {
                Location location = locationManager.getLastKnownLocation(LocationManager
                        .GPS_PROVIDER);
                if (location == null) {
                    location = locationManager.getLastKnownLocation(LocationManager
                            .NETWORK_PROVIDER);
                }
                if (location != null) {
                    final double latitude = location.getLatitude();
                    final double longitude = location.getLongitude();
                    Log.d(TAG, "USER LOCATION - LAT: " + latitude + " LONG: " + longitude);
                    return new LatLng(latitude, longitude);
                }
                Log.d(TAG, "Could not determine the user location");
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest
                    .permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_CODE);
        }
        return null;
    }

    private void onCameraIdle() {
        shouldCameraAnimationStart = false;
        Log.d(TAG, "Current IDLE: LAT: " + googleMap.getCameraPosition().target.latitude +
                " LNG: " + googleMap
                .getCameraPosition().target.longitude);
        VisibleRegion vr = googleMap.getProjection().getVisibleRegion();

        // The search radius is half the distance between two opposite corners of the visible region.
        LatLng upperLeft = vr.farLeft;
        LatLng bottomRight = vr.nearRight;
        // Location.distanceBetween writes metres into the first element; for example, corners 10
        // km apart give a radius of 5000 m.
        float[] distanceArray = new float[1];
        Location.distanceBetween(upperLeft.latitude, upperLeft.longitude,
                bottomRight.latitude, bottomRight.longitude, distanceArray);
        Log.d(TAG, "Current IDLE: RADIUS: " + (distanceArray[0] / 2));
        // This search ends in initMap and onMapReady again. The flag was cleared above, so that
        // redraw does not animate the camera and the cycle stops here instead of moving the camera
        // on every idle.
        loadStoresNear(googleMap.getCameraPosition().target, distanceArray[0] / 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_multiple_stores);
        setBackButton(binding.toolbar);
        // The activity is passed twice, once as the listener that receives onRetrievedStores and
        // onRetrieveStoresError.
        viewModel = new StoreSearchViewModel(this, this);
        binding.setViewModel(viewModel);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.getUiSettings().setZoomControlsEnabled(false);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // The my-location layer is turned on only when fine location is already granted;
            // otherwise setMyLocationEnabled throws a SecurityException.
            this.googleMap.setMyLocationEnabled(true);
        }
        this.googleMap.setOnCameraIdleListener(this::onCameraIdle);
        this.googleMap.setOnInfoWindowClickListener((Marker marker) -> onInfoWindowClicked(marker));
        // getInfoWindow returns null, so the default frame is kept and only its contents come from
        // store_map_layout.
        this.googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                final ColoredItemBinding layout = DataBindingUtil.inflate(LayoutInflater.from
                        (getBaseContext()), R.layout.store_map_layout, null, false);
                if (marker.getTag() instanceof JsonObject) {
                    JsonObject storeJson = (JsonObject) marker.getTag();
                    layout.subtitleText.setText(storeJson.get("name").getAsString());
                    layout.titleText.setText(storeJson.get("address").getAsString());
                }
                return layout.getRoot();
            }
        });
        // Markers come from ShopRepository's stores, not from the list passed to
        // onRetrievedStores. Nothing is drawn or moved while that is empty.
        RealmResults<StoreLocation> stores = ShopRepository.getInstance().getStores();
        if (!stores.isEmpty()) {
            JsonArray list = new JsonArray();
            for (StoreLocation store : stores) {
                JsonObject item = new JsonObject();
                item.addProperty("name", store.getName());
                item.addProperty("address", store.getAddress());
                item.addProperty("lat", store.getLatitude());
                item.addProperty("lng", store.getLongitude());
                item.addProperty("id", store.getId());
                list.add(item);
            }
            // Each marker's tag is its JSON object, which both the info window and the click
            // handler read back. The markers of the last result are taken away first.
            this.googleMap.clear();
            for (int i = 0; i < list.size(); i++) {
                final JsonObject itemObj = list.get(i).getAsJsonObject();
                // An anchor of 0,1 puts the bottom-left corner of the marker image on the store's
                // position.
                final MarkerOptions markerOptions = new MarkerOptions()
                        .anchor(0.0F, 1.0F)
                        .position(new LatLng(itemObj.get("lat").getAsDouble(), itemObj.get("lng").getAsDouble()))
                        .title(itemObj.get("name").getAsString())
                        .snippet(itemObj.get("address").getAsString());
                Marker marker = this.googleMap.addMarker(markerOptions);
                latLongBuilder.include(marker.getPosition());
                marker.setTag(itemObj);
            }
            // build() needs at least one included point; the non-empty check above makes sure
            // there is one.
            LatLngBounds bounds = latLongBuilder.build();
            // The camera targets the centre of the bounds at a fixed zoom of 10, not at a zoom
            // fitted to the bounds.
            CameraPosition position = new CameraPosition.Builder()
                    .target(bounds.getCenter())
                    .zoom(10.0f)
                    .build();
            if (shouldCameraAnimationStart) {
                this.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, a denial, or an empty result (an interrupted request) only
        // clears the loading flag.
        if (requestCode == REQUEST_LOCATION_CODE && grantResults.length > 0 && grantResults[0]
                == PackageManager.PERMISSION_GRANTED) {
            // Now that permission is granted, getUserLocation does not request again and can
            // return a fix.
            loadStoresNear(getUserLocation());
        } else {
            viewModel.isLoading.set(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (viewModel != null) {
            // Every start searches around the user. Without permission this requests it and
            // searches around the shop's coordinates, or 0,0.
            loadStoresNear(getUserLocation());
        }
    }

    @Override
    public void onRetrieveStoresError(String message) {
        viewModel.isLoading.set(false);
        Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_LONG).show();
        initMap();
    }

    @Override
    public void onRetrievedStores(List<StoreLocation> stores) {
        viewModel.isLoading.set(false);
        initMap();
    }
}
