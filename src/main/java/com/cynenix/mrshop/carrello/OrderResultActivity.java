package com.cynenix.mrshop.carrello;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynenix.mrshop.MrShopApplication;
import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import unnamed.CartApi;
import unnamed.CartManager;

/**
 * The end of a payment: the order placed with its reference (and the instructions of a payment to
 * be made later), or the failure. After an order, going on leaves the checkout for the main screen.
 */
public class OrderResultActivity extends BaseActivity {

    private boolean success;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thanks);
        setBackButton(findViewById(R.id.toolbar));
        getAnalytics().logCurrentScreen(this, "order_confirm");
        success = getIntent().getBooleanExtra("success", false);
        String message = getIntent().getStringExtra("message");
        String reference = getIntent().getStringExtra("reference");
        setTitle(success ? R.string.order_thanks : R.string.order_failed);
        ((TextView) findViewById(R.id.result_title_text)).setText(success ? R.string.order_placed : R.string.order_not_placed);
        TextView referenceText = findViewById(R.id.reference_text);
        referenceText.setText(getString(R.string.order_reference, reference));
        referenceText.setVisibility(reference == null ? View.GONE : View.VISIBLE);
        TextView messageText = findViewById(R.id.message_text);
        messageText.setText(message);
        messageText.setVisibility(message == null ? View.GONE : View.VISIBLE);
        findViewById(R.id.continue_button).setOnClickListener(v -> onBackPressed());
        // The order emptied the cart on the server: the app's cart and badge follow
        if (success)
            CartApi.getCart(this, json -> {
                if (json != null)
                    CartManager.getInstance().setCart(this, json, null);
            });
    }

    @Override
    public void onBackPressed() {
        if (success)
            startActivity(new Intent(this, MrShopApplication.getMainActivityClass())
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
