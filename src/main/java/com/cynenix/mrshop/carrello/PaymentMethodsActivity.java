/*
 * Lets the user pick a payment module for the cart, then opens the order summary for it. The view
 * model is asked for data on every resume and reports back through onDataReady, which builds the
 * list adapter once from the repository's modules. onPaymentMethodSelected asks the view model to
 * reload data for the chosen module's name. onContinueRequested checks that a selection exists
 * before navigating with the module's id and name. A module missing from the repository, or a
 * failed cart reload, shows an error and closes the screen.
 */
package com.cynenix.mrshop.carrello;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import io.realm.RealmResults;
import unnamed.CartSummaryViewModel;
import androidx.databinding.DataBindingUtil;
import unnamed.DialogHelper;
import unnamed.PaymentMethodAdapter;
import unnamed.PaymentMethodsActivityBinding;
import unnamed.PaymentModule;
import unnamed.ShopRepository;

public class PaymentMethodsActivity extends BaseActivity implements PaymentMethodAdapter.PaymentMethodCallback, CartSummaryViewModel.CartSummaryListener {

    private PaymentMethodsActivityBinding binding;
    private PaymentMethodAdapter adapter;
    private CartSummaryViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payments_selection);
        analytics.logCurrentScreen(this, "payment_methods");
        setBackButton(binding.toolbar);
        viewModel = new CartSummaryViewModel(this, this);
        binding.setViewModel(viewModel);
    }

    @Override
    public void onDataReady() {
        RealmResults<PaymentModule> paymentModules = ShopRepository.getInstance().getPaymentModules();
        boolean isEmpty = paymentModules.isEmpty();
        // The adapter is built only once, and only when modules exist; later calls keep the first
        // adapter.
        if (adapter == null && !isEmpty) {
            adapter = new PaymentMethodAdapter(this, paymentModules, true);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            binding.recyclerView.setHasFixedSize(false);
            binding.recyclerView.setAdapter(adapter);
        }
        // Loading stays on for exactly as long as the module list is empty.
        viewModel.setLoading(isEmpty);
        viewModel.contentVisible.set(false);
    }

    @Override
    public void onContinueRequested() {
        // No list yet, or a selected id of 0, means nothing is chosen, so a warning is shown
        // instead of moving on.
        if (adapter == null || adapter.getSelectedId() == 0) {
            DialogHelper.buildAlert(this, getString(R.string.warning), getString(R.string.payment_choose),
                    getString(android.R.string.ok), null).show();
        } else {
            // The selected id is logged, then resolved to a module. The module's name is passed on
            // together with the id.
            analytics.logSelectPayment(adapter.getSelectedId());
            PaymentModule paymentModule = ShopRepository.getInstance().getPaymentModule(adapter.getSelectedId());
            if (paymentModule != null) {
                getNavigator().openOrderSummary(adapter.getSelectedId(), paymentModule.fetchName());
            } else {
                Snackbar.make(binding.getRoot(), getString(R.string.unknown_error), Snackbar.LENGTH_LONG)
                        .show();
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is requested on every resume, including the first one after onCreate.
        viewModel.loadData();
    }

    @Override
    public void onPaymentMethodSelected(int id) {
        // An id with no matching module shows an error and closes the screen instead of reloading.
        PaymentModule paymentModule = ShopRepository.getInstance().getPaymentModule(id);
        if (paymentModule != null) {
            viewModel.loadDataForPaymentMethod(paymentModule.fetchName());
        } else {
            Snackbar.make(binding.getRoot(), getString(R.string.unknown_error), Snackbar.LENGTH_LONG)
                    .show();
            finish();
        }
    }

    @Override
    public void onCartReload(boolean success) {
        viewModel.contentVisible.set(false);
        // A failed reload shows an error and closes the screen; a successful one only keeps the
        // content flag off.
        if (!success) {
            Snackbar.make(binding.getRoot(), getString(R.string.unknown_error), Snackbar.LENGTH_LONG)
                    .show();
            finish();
        }
    }
}
