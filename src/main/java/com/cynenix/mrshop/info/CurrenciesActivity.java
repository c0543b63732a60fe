/*
 * Lists the shop's currencies from the stored ShopSettings in a vertical CurrencyAdapter. It also
 * passes the currency id selected so far, from AddressUtils, so the adapter can mark that
 * currency.
 */
package com.cynenix.mrshop.info;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import java.util.ArrayList;

import unnamed.AddressUtils;
import unnamed.CurrencyAdapter;
import unnamed.ShopSettings;
import unnamed.RecyclerToolbarBinding;
import unnamed.SettingsProvider;

/**
 * The shop's currencies, the one in use marked; choosing one makes every later price come in it.
 */
public class CurrenciesActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerToolbarBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_currencies);
        setBackButton(binding.toolbar);
        setTitle(R.string.title_currency);
        ShopSettings settings = SettingsProvider.getShopSettings(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Missing settings or a null currency list give an empty list, so the screen opens with no
        // rows rather than failing.
        binding.recyclerView.setAdapter(new CurrencyAdapter(this, settings != null && settings.getCurrencies() != null
                ? settings.getCurrencies() : new ArrayList<>(), AddressUtils.getSelectedCurrencyId(this)));
    }
}
