/*
 * Hosts a BrandsFragment in the container under a toolbar with a back button, and inflates the
 * categories menu into the toolbar.
 */
package com.cynenix.mrshop.products.view;

import android.os.Bundle;
import android.view.Menu;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import unnamed.BrandsFragment;
import androidx.databinding.DataBindingUtil;
import unnamed.ToolbarFrameBinding;

/**
 * The brands list.
 */
public class BrandsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ToolbarFrameBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_brands);
        setBackButton(binding.toolbar);
        // Replaced on every onCreate, recreation included, so the container always gets a new
        // fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new BrandsFragment()).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_categories, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
