package com.cynenix.mrshop;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.cynenix.mrshop.base.view.BaseActivity;

import unnamed.StoreService;

/**
 * Shows one of the shop's CMS pages (extra idPagina), such as its terms and conditions.
 */
public class SiteActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site);
        setBackButton(findViewById(R.id.toolbar));

        TextView content = findViewById(R.id.contentText);
        StoreService.getContentPage(this, getIntent().getIntExtra("idPagina", 0), page -> {
            if (page != null && page.has("content")) {
                setTitle(page.get("meta_title").getAsString());
                content.setText(Html.fromHtml(page.get("content").getAsString(), Html.FROM_HTML_MODE_COMPACT));
            }
        });
    }
}
