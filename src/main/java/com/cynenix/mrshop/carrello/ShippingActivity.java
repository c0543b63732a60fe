/*
 * Lets the user pick a shipping carrier for the cart. On each resume the view model is asked for
 * data and reports back through onDataReady. onDataReady builds the carrier adapter once, starting
 * from the view model's current selection, and selects the carrier itself when only one exists and
 * none is chosen. selectShippingMethod hands a carrier to the view model, and onNoCarrierSelected
 * warns when the view model reports that none is chosen.
 */
package com.cynenix.mrshop.carrello;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import io.realm.RealmResults;
import unnamed.Carrier;
import unnamed.CarrierDetailViewModel;
import androidx.databinding.DataBindingUtil;
import unnamed.DialogHelper;
import unnamed.ShippingActivityBinding;
import unnamed.ShippingAdapter;
import unnamed.ShopRepository;

public class ShippingActivity extends BaseActivity implements CarrierDetailViewModel.CarrierDetailListener {

    private ShippingActivityBinding binding;
    private ShippingAdapter adapter;
    private CarrierDetailViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shipping);
        analytics.logCurrentScreen(this, "shipping_methods");
        setBackButton(binding.toolbar);
        viewModel = new CarrierDetailViewModel(this, this);
        binding.setViewModel(viewModel);
    }

    /**
     * Public entry point that passes the chosen carrier to the view model.
     */
    public void selectShippingMethod(Carrier carrier) {
        viewModel.selectCarrier(carrier);
    }

    @Override
    public void onNoCarrierSelected() {
        // Hides the content flag and shows a warning alert whose button has no extra action.
        viewModel.contentVisible.set(false);
        DialogHelper.buildAlert(this, getString(R.string.warning), getString(R.string.shipping_choose),
                getString(android.R.string.ok), null).show();
    }

    @Override
    public void onDataReady() {
        RealmResults<Carrier> carriers = ShopRepository.getInstance().getCarriers();
        boolean isEmpty = carriers.isEmpty();
        // The adapter is built only once, and only when carriers exist; loading stays on while the
        // list is empty.
        if (adapter == null && !isEmpty) {
            // The adapter starts from the view model's selected id, where 0 means none. For
            // example, one carrier with id 0 selects carriers.get(0) below.
            adapter = new ShippingAdapter(carriers, this, viewModel.getSelectedCarrierId());
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            binding.recyclerView.setAdapter(adapter);
            // Preselect the only available carrier
            if (viewModel.getSelectedCarrierId() == 0 && carriers.size() == 1) {
                adapter.onCarrierSelected(carriers.get(0));
            }
        }
        viewModel.setLoading(isEmpty);
        viewModel.contentVisible.set(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Carriers are requested again on every resume, including the first one after onCreate.
        viewModel.loadData();
    }
}
