/*
 * Shows the details of one stored product. The product id comes from the intent extra and selects
 * the record from the default Realm. The record's name becomes the title, its descriptions bind
 * through a ProductDescriptionHelper, and its features fill a vertical list through a
 * KeyValueAdapter. A missing record closes the screen before anything is bound.
 */
package com.cynenix.mrshop.dettaglio.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import io.realm.Realm;
import unnamed.ActivityProductInfoBinding;
import unnamed.KeyValueAdapter;
import unnamed.Product;
import unnamed.ProductDescriptionHelper;

/**
 * A stored product's features, as name and value rows, and its descriptions.
 */
public class ProductInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityProductInfoBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_product_info);
        setBackButton(binding.toolbar);

        // A missing extra gives 0, which is queried like any other id.
        int productId = getIntent().getIntExtra(ProductDetailActivity.PRODUCT_ID_KEY, 0);
        Product product = Realm.getDefaultInstance().where(Product.class).equalTo("id", productId).findFirst();
        // Without a match there is nothing to show, so the screen closes and returns before the
        // title or the bindings touch the null product.
        if (product == null) {
            finish();
            return;
        }
        setTitle(product.fetchName());
        binding.setViewModel(new ProductDescriptionHelper(product));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new KeyValueAdapter(this, product.fetchFeatures()));
    }
}
