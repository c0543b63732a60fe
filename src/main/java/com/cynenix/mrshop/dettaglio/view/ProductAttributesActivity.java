package com.cynenix.mrshop.dettaglio.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import io.realm.Realm;
import io.realm.RealmList;
import unnamed.ActivityProductAttributesBinding;
import unnamed.ProductAttributesModel;
import unnamed.AttributesAdapter;
import androidx.databinding.DataBindingUtil;
import unnamed.DialogFactory;
import unnamed.Product;
import unnamed.ProductAttribute;
import unnamed.ProductAttributeGroup;

/**
 * Chooses a product's combination, one value per attribute group. Confirming loads and stores the
 * product in that combination and answers 201 (see ProductAttributesModel). The intent names the product
 * and its current combination.
 */
public class ProductAttributesActivity extends BaseActivity implements ProductAttributesModel.ProgressListener {

    public static final String PRODUCT_ATTRIBUTE_ID_KEY = "productAttributeId";

    private ActivityProductAttributesBinding binding;
    private AttributesAdapter adapter;
    private ProductAttributesModel model;
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_attributes);
        setBackButton(binding.toolbar);

        int productId = getIntent().getIntExtra(ProductDetailActivity.PRODUCT_ID_KEY, 0);
        int productAttributeId = getIntent().getIntExtra(PRODUCT_ATTRIBUTE_ID_KEY, 0);
        model = new ProductAttributesModel(this, productId, productAttributeId, this);

        // the values of every group, group after group
        RealmList<ProductAttribute> values = new RealmList<>();
        Product product = Realm.getDefaultInstance().where(Product.class).equalTo("id", productId).findFirst();
        if (product != null)
            for (ProductAttributeGroup group : product.fetchAttributes())
                values.addAll(group.readAttributes());
        adapter = new AttributesAdapter(this, values, false);
        adapter.selectAttributesById(productAttributeId);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.confirmButton.setOnClickListener(v -> model.submit());
    }

    /**
     * A value was picked or dropped: the combination that fits the picks becomes the model's, and
     * it can be confirmed when there is one.
     */
    public void onSelectionChanged() {
        int id = adapter.getSelectedProductAttributeId();
        model.setProductAttributeId(id);
        binding.confirmButton.setEnabled(model.isValidProductAttribute(id));
    }

    @Override
    public void showProgress() {
        hideProgress();
        progress = DialogFactory.showProgress(this);
    }

    @Override
    public void hideProgress() {
        DialogFactory.dismiss(progress);
        progress = null;
    }

    @Override
    public void showError() {
        Toast.makeText(this, R.string.product_load_error, Toast.LENGTH_LONG).show();
    }
}
