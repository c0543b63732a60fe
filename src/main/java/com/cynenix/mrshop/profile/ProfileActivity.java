/*
 * Profile menu screen that builds a fixed list of action rows whose taps forward to
 * ProfileViewModel. It binds that model to the layout and acts as the model's listener for logout.
 * Logout ends the session, zeroes the stored product and category update times, reports the
 * logged-out state and closes the screen.
 */
package com.cynenix.mrshop.profile;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionItem;
import unnamed.ActionItemAdapter;
import androidx.databinding.DataBindingUtil;
import unnamed.ProductPreferences;
import unnamed.ProfileBinding;
import unnamed.ProfileViewModel;

public class ProfileActivity extends BaseActivity implements ProfileViewModel.Listener {


    private ProfileBinding binding;
    private ActionItemAdapter adapter;
    private ProfileViewModel viewModel;

    /**
     * Each private helper forwards to the view model, so the row callbacks below stay one-line
     * lambdas.
     */
    private void share() {
        viewModel.share();
    }

    private void openRules() {
        viewModel.openRules();
    }

    private void openOpeningHours() {
        viewModel.openOpeningHours();
    }

    private void openContactUs() {
        viewModel.openContactUs();
    }

    private void openSettings() {
        viewModel.openSettings();
    }

    private void openProfile() {
        viewModel.openProfile();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
        getAnalytics().logCurrentScreen(this, "profile");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setBackButton(toolbar);
        // The activity is passed as both context and listener, which is how onLogoutClick is
        // reached.
        viewModel = new ProfileViewModel(this, this);

        adapter = new ActionItemAdapter();
        // Rows appear in the order they are added here, inserted at position 0 of the adapter.
        List<ActionItem> list = new ArrayList<>();
        list.add(new ActionItem(R.drawable.ic_user, getString(R.string.my_profile), () -> openProfile()));
        list.add(new ActionItem(R.drawable.ic_settings, getString(R.string.title_settings), () -> openSettings()));
        list.add(new ActionItem(R.drawable.ic_contact_support, getString(R.string.title_contact_us), () -> openContactUs()));
        list.add(new ActionItem(R.drawable.ic_delivery, getString(R.string.title_opening_closing), () -> openOpeningHours()));
        list.add(new ActionItem(R.drawable.ic_actions, getString(R.string.title_rules), () -> openRules()));
        list.add(new ActionItem(R.drawable.ic_share, getString(R.string.share), () -> share()));
        adapter.addItems(list, 0);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
        binding.setViewModel(viewModel);
    }

    @Override
    public void onLogoutClick() {
        sessionManager.logout();
        // Both times are reset to 0 after logout, so no update time from this session carries
        // over.
        ProductPreferences.setLastProductUpdateTime(this, 0L);
        ProductPreferences.setLastCategoriesUpdateTime(this, 0L);
        onLoginStateChanged(false);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Notifies the session manager each time the screen returns to the foreground, not only on
        // first creation.
        sessionManager.onProfileResumed();
    }
}
