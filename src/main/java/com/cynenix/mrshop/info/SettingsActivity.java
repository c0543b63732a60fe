/*
 * Builds the settings screen: a vertical list of action rows, each opening another screen, with an
 * InfoFragment in the container. The store and social rows log their analytics event before
 * opening.
 */
package com.cynenix.mrshop.info;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;
import com.cynenix.mrshop.info.store.view.MultipleStoresActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionItem;
import unnamed.ActionItemAdapter;
import unnamed.InfoFragment;

/**
 * The settings: the language and the currency of the shop, its stores, its social pages and the
 * credits, then the shop's information pages.
 */
public class SettingsActivity extends BaseActivity {

    /**
     * Every row opens its screen through an explicit intent without extras.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setBackButton(findViewById(R.id.toolbar));
        setTitle(R.string.title_settings);
        // Logged on every onCreate, so a recreated screen is counted again.
        analytics.logViewSettings();

        // Rows are shown in the order they are added here.
        List<ActionItem> items = new ArrayList<>();
        items.add(new ActionItem(R.drawable.ic_settings, getString(R.string.title_language), () -> open(LanguagesActivity.class)));
        items.add(new ActionItem(R.drawable.ic_settings, getString(R.string.title_currency), () -> open(CurrenciesActivity.class)));
        items.add(new ActionItem(R.drawable.ic_delivery, getString(R.string.title_stores), () -> {
            analytics.logViewStore();
            open(MultipleStoresActivity.class);
        }));
        items.add(new ActionItem(R.drawable.ic_share, getString(R.string.title_follow_us), () -> {
            analytics.logViewSocial();
            open(FollowUsActivity.class);
        }));
        items.add(new ActionItem(R.drawable.ic_actions, getString(R.string.title_credits), () -> open(CreditsActivity.class)));
        ActionItemAdapter adapter = new ActionItemAdapter();
        adapter.setItems(items, 0);
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        // Only a fresh start adds the fragment; after recreation the fragment manager restores the
        // one already there, so no second InfoFragment is created.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new InfoFragment()).commit();
    }
}
