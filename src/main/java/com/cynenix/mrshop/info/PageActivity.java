/*
 * Shows one information page. The title and the HTML come as the KEY_TITLE and KEY_CONTENT extras,
 * and the HTML is rendered in compact mode.
 */
package com.cynenix.mrshop.info;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * One of the shop's information pages: its title and its HTML content, as the list gave them.
 */
public class PageActivity extends BaseActivity {

    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTENT = "content";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site);
        setBackButton(findViewById(R.id.toolbar));
        setTitle(getIntent().getStringExtra(KEY_TITLE));
        String content = getIntent().getStringExtra(KEY_CONTENT);
        TextView text = findViewById(R.id.contentText);
        // A missing content extra renders as empty text.
        text.setText(Html.fromHtml(content != null ? content : "", Html.FROM_HTML_MODE_COMPACT));
    }
}
