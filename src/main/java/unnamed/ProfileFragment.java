/*
 * Builds its list in code rather than from a layout. onCreateView makes an empty RecyclerView, and
 * every onResume rebuilds the rows from a new ProfileViewModel. The model reads the login state
 * once, when it is created, so a rebuild is the only way the list follows a login or a logout. A
 * logout runs from the model to the listener to onLogoutClick, which ends the session, resets the
 * product update times and rebuilds the rows.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile tab: the rows of the profile hub, with the customer's own rows (profile, password,
 * log out) when logged in and the login in their place for a guest.
 */
public class ProfileFragment extends ActivityFragment implements ProfileViewModel.Listener {

    private RecyclerView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        showRows();
    }

    /** The rows follow the login state, which changes while the tab is away (login) or shown (logout). */
    private void showRows() {
        // A new model each time, because loggedIn is set only in its constructor.
        ProfileViewModel viewModel = new ProfileViewModel(getBaseActivity(), this);
        boolean loggedIn = viewModel.loggedIn.get();
        List<ActionItem> rows = new ArrayList<>();
        // The first row changes meaning with the state: profile editing when logged in and login
        // otherwise. openProfile checks the state again when tapped.
        rows.add(new ActionItem(R.drawable.ic_user, getString(loggedIn ? R.string.my_profile : R.string.login), viewModel::openProfile));
        if (loggedIn) {
            rows.add(new ActionItem(R.drawable.ic_orders, getString(R.string.my_orders), viewModel::openOrders));
            rows.add(new ActionItem(R.drawable.ic_lock, getString(R.string.change_password), viewModel::openChangePassword));
        }
        rows.add(new ActionItem(R.drawable.ic_settings, getString(R.string.title_settings), viewModel::openSettings));
        rows.add(new ActionItem(R.drawable.ic_contact_support, getString(R.string.title_contact_us), viewModel::openContactUs));
        rows.add(new ActionItem(R.drawable.ic_delivery, getString(R.string.title_opening_closing), viewModel::openOpeningHours));
        rows.add(new ActionItem(R.drawable.ic_actions, getString(R.string.title_rules), viewModel::openRules));
        rows.add(new ActionItem(R.drawable.ic_share, getString(R.string.share), viewModel::share));
        if (loggedIn) {
            rows.add(new ActionItem(R.drawable.ic_logout, getString(R.string.logout), viewModel::logout));
        }
        // A new adapter replaces the old one, so no rows from the earlier state remain.
        ActionItemAdapter adapter = new ActionItemAdapter();
        adapter.addItems(rows, 0);
        list.setAdapter(adapter);
    }

    @Override
    public void onLogoutClick() {
        // The session ends before showRows, so the new model reads the state as it is after the
        // logout.
        getBaseActivity().onSessionExpired(false);
        // These are the same resets PreferencesManager makes after a login, so the product and
        // category lists reload on either change.
        ProductPreferences.setLastProductUpdateTime(getContext(), 0L);
        ProductPreferences.setLastCategoriesUpdateTime(getContext(), 0L);
        showRows();
    }
}
