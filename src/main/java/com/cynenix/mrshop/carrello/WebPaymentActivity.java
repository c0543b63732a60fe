package com.cynenix.mrshop.carrello;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import java.util.List;

import unnamed.CartApi;
import unnamed.PaymentRequest;
import unnamed.ShopRepository;

/**
 * The payment gateway's web page. The gateway ends on one of the return addresses of the payment
 * request: on success the shop confirms the payment and the order result opens.
 */
public class WebPaymentActivity extends BaseActivity {

    private PaymentRequest request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_payment);
        setBackButton(findViewById(R.id.toolbar));
        request = (PaymentRequest) getIntent().getSerializableExtra("paymentRequest");
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return onPageRequested(url);
            }
        });
        String body = request.getWebBody() == null ? "" : request.getWebBody();
        if ("POST".equalsIgnoreCase(request.getWebMethod())) {
            // The gateway's first page is asked for here, so its cookies reach the web view
            CartApi.authorize(this, request.getGateway(), request.getGateway(), body, html -> {
                if (html == null)
                    finishWithResult(false, null);
                else
                    webView.loadDataWithBaseURL(request.getGateway(), html, "text/html", "UTF-8", null);
            });
        } else {
            webView.loadUrl(body.isEmpty() ? request.getGateway() : request.getGateway() + "?" + body);
        }
    }

    private static boolean isReturn(List<String> returnUrls, String url) {
        if (returnUrls != null)
            for (String returnUrl : returnUrls)
                if (url.startsWith(returnUrl))
                    return true;
        return false;
    }

    /**
     * @return True if the page is a return address, which the app handles instead of the web view
     */
    private boolean onPageRequested(String url) {
        if (isReturn(request.getReturnUrlSuccess(), url)) {
            CartApi.validateWebGateway(this, ShopRepository.getInstance().getCart().readId(),
                    reference -> finishWithResult(reference != null, reference));
        } else if (isReturn(request.getReturnUrlFailure(), url)) {
            finishWithResult(false, null);
        } else if (isReturn(request.getReturnUrlCancel(), url)) {
            finish();
        } else {
            return false;
        }
        return true;
    }

    private void finishWithResult(boolean success, String reference) {
        getNavigator().openOrderResult(success, null, reference);
        finish();
    }
}
