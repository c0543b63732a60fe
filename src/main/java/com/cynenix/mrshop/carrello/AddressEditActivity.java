package com.cynenix.mrshop.carrello;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Address;
import unnamed.AddressFormConfig;
import unnamed.AddressUtils;
import unnamed.Country;
import unnamed.CustomerService;
import unnamed.Region;
import unnamed.ShopRepository;
import unnamed.StoreService;
import unnamed.ValidationUtils;

/**
 * The customer's addresses. Started with the "shipping" or "billing" extra it lists them to choose
 * one (result 300 with "shipping", or 400 with "billing", and the "id"), and to add, edit or
 * delete them; started without, it adds one address. Result 1 tells that the addresses changed.
 */
public class AddressEditActivity extends BaseActivity {

    private boolean choosing;
    /** The address in the form: 0 for a new one, -1 while the list is shown. */
    private int addressId = -1;
    private List<Country> countries = new ArrayList<>();
    private List<Region> states = new ArrayList<>();
    private ListView addressList;
    private Spinner countrySpinner;
    private Spinner stateSpinner;
    private int pendingStateId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indirizzo);
        setBackButton(findViewById(R.id.toolbar));
        choosing = getIntent().getBooleanExtra("shipping", false) || getIntent().getBooleanExtra("billing", false);
        addressList = findViewById(R.id.address_list);
        countrySpinner = findViewById(R.id.country_spinner);
        stateSpinner = findViewById(R.id.state_spinner);
        addressList.setOnItemClickListener((parent, view, position, id) ->
                showForm(ShopRepository.getInstance().getAddresses().get(position)));
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadStates();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        findViewById(R.id.add_address_button).setOnClickListener(v -> showForm(null));
        findViewById(R.id.save_address_button).setOnClickListener(v -> save());
        findViewById(R.id.delete_address_button).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(R.string.address_delete_confirm)
                .setPositiveButton(R.string.yes, (dialog, which) -> delete())
                .setNegativeButton(R.string.no, null).show());
        findViewById(R.id.use_address_button).setOnClickListener(v -> {
            setResult(getIntent().getBooleanExtra("shipping", false) ? 300 : 400, getIntent().putExtra("id", addressId));
            finish();
        });
        StoreService.getCountries(this, json -> {
            if (json == null)
                return;
            ShopRepository.getInstance().clearCountries();
            ShopRepository.getInstance().saveCountriesAsync(this, json, saved -> {
                countries = ShopRepository.getInstance().getCountries();
                List<String> names = new ArrayList<>();
                names.add(getString(R.string.address_country_choose));
                for (Country country : countries)
                    names.add(country.getName());
                int selected = countrySpinner.getSelectedItemPosition();
                countrySpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
                countrySpinner.setSelection(selected);
            });
        });
        if (choosing)
            showList();
        else
            showForm(null);
    }

    @Override
    public void onBackPressed() {
        if (choosing && addressId != -1)
            showList();
        else
            super.onBackPressed();
    }

    private void showList() {
        addressId = -1;
        setTitle(R.string.addresses);
        List<Map<String, String>> rows = new ArrayList<>();
        for (Address address : ShopRepository.getInstance().getAddresses()) {
            Map<String, String> row = new HashMap<>();
            row.put("alias", address.getAlias());
            row.put("text", AddressUtils.describe(address));
            rows.add(row);
        }
        addressList.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"alias", "text"}, new int[]{android.R.id.text1, android.R.id.text2}));
        findViewById(R.id.address_list_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.address_form_layout).setVisibility(View.GONE);
    }

    /**
     * Shows the form, filled with an address to edit, or empty for a new one.
     */
    private void showForm(Address address) {
        addressId = address == null ? 0 : address.getId();
        setTitle(address == null ? R.string.address_new : R.string.address_edit);
        int[] fields = {R.id.alias_text, R.id.firstname_text, R.id.lastname_text, R.id.company_text, R.id.vat_number_text,
                R.id.address1_text, R.id.address2_text, R.id.postcode_text, R.id.city_text, R.id.phone_text,
                R.id.phone_mobile_text, R.id.dni_text, R.id.other_text};
        String[] values = address == null ? new String[fields.length] : new String[]{address.getAlias(),
                address.getFirstname(), address.getLastname(), address.getCompany(), address.getVatNumber(),
                address.getAddress1(), address.getAddress2(), address.getPostcode(), address.getCity(), address.getPhone(),
                address.getPhoneMobile(), address.getDni(), address.getOther()};
        for (int i = 0; i < fields.length; i++)
            ((EditText) findViewById(fields[i])).setText(values[i]);
        int country = 0;
        for (int i = 0; address != null && i < countries.size(); i++)
            if (countries.get(i).getId() == address.getIdCountry())
                country = i + 1;
        pendingStateId = address == null ? 0 : address.getIdState();
        countrySpinner.setSelection(country);
        loadStates();
        findViewById(R.id.delete_address_button).setVisibility(address == null ? View.GONE : View.VISIBLE);
        findViewById(R.id.use_address_button).setVisibility(address != null && choosing ? View.VISIBLE : View.GONE);
        findViewById(R.id.address_list_layout).setVisibility(View.GONE);
        findViewById(R.id.address_form_layout).setVisibility(View.VISIBLE);
    }

    private Country selectedCountry() {
        int position = countrySpinner.getSelectedItemPosition();
        return position > 0 && position <= countries.size() ? countries.get(position - 1) : null;
    }

    /**
     * Shows the states of the chosen country, if it has any.
     */
    private void loadStates() {
        Country country = selectedCountry();
        stateSpinner.setVisibility(View.GONE);
        if (country == null)
            return;
        StoreService.getStates(this, country.getId(), json -> {
            if (json == null || country != selectedCountry())
                return;
            ShopRepository.getInstance().saveStatesAsync(this, json, saved -> {
                states = ShopRepository.getInstance().getStatesByCountry(country.getId());
                List<String> names = new ArrayList<>();
                names.add(getString(R.string.address_state_choose));
                int selected = 0;
                for (Region state : states) {
                    names.add(state.getName());
                    if (state.getId() == pendingStateId)
                        selected = names.size() - 1;
                }
                stateSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
                stateSpinner.setSelection(selected);
                stateSpinner.setVisibility(states.isEmpty() ? View.GONE : View.VISIBLE);
            });
        });
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void save() {
        Country country = selectedCountry();
        int position = stateSpinner.getVisibility() == View.VISIBLE ? stateSpinner.getSelectedItemPosition() : 0;
        Region state = position > 0 && position <= states.size() ? states.get(position - 1) : null;
        if (!ValidationUtils.validateAddressFields(this, new AddressFormConfig(this, country), text(R.id.firstname_text),
                text(R.id.lastname_text), text(R.id.address1_text), text(R.id.address2_text), text(R.id.city_text),
                text(R.id.postcode_text), text(R.id.dni_text), text(R.id.company_text), text(R.id.vat_number_text),
                text(R.id.phone_text), text(R.id.phone_mobile_text), country, state, text(R.id.alias_text)))
            return;
        CustomerService.saveAddress(this, addressId, text(R.id.alias_text), text(R.id.firstname_text),
                text(R.id.lastname_text), text(R.id.address1_text), text(R.id.address2_text), text(R.id.city_text),
                text(R.id.postcode_text), country.getId(), state == null ? 0 : state.getId(), text(R.id.phone_text),
                text(R.id.phone_mobile_text), text(R.id.other_text), text(R.id.dni_text), text(R.id.company_text),
                text(R.id.vat_number_text), result -> onSaved(result != null && result.getResult(),
                        result == null ? null : result.getMessage()));
    }

    private void delete() {
        CustomerService.deleteAddress(this, addressId, result -> onSaved(result != null && result.getResult(),
                result == null ? null : result.getMessage()));
    }

    /**
     * After a change: back to the list, with the addresses loaded again, or done.
     */
    private void onSaved(boolean success, String message) {
        if (!success) {
            new AlertDialog.Builder(this).setTitle(R.string.warning)
                    .setMessage(message != null ? message : getString(R.string.unknown_error))
                    .setPositiveButton(android.R.string.ok, null).show();
            return;
        }
        // told when the screen closes, unless an address is chosen then
        setResult(1);
        Toast.makeText(this, R.string.address_saved, Toast.LENGTH_SHORT).show();
        if (!choosing) {
            finish();
            return;
        }
        CustomerService.loadAddresses(this, json -> {
            if (json == null) {
                showList();
                return;
            }
            ShopRepository.getInstance().clearAddresses();
            ShopRepository.getInstance().saveAddressesAsync(this, json, saved -> showList());
        });
    }
}
