/*
 * The view is inflated once, with an empty state whose button opens the main screen and a vertical
 * list backed by WishlistAdapter. Each resume reloads the wishlist: a logged-in customer's comes
 * from CustomerService, is saved into ShopRepository and then passed to showWishlist, while a
 * guest's list is just emptied. Every callback checks isAdded, since answers can arrive after the
 * fragment has been detached.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.cynenix.mrshop.R;

/**
 * The favorites tab: the customer's wishlist. A product opens its detail; removing one asks the
 * server, whose answer replaces the stored wishlist.
 */
public class FavoritesFragment extends ActivityFragment {
    private FragmentWishlistBinding binding;
    private EmptyStateViewModel emptyState;
    private WishlistAdapter adapter;

    public FavoritesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wishlist, container, false);
        // Logged each time the view is created, not on each resume.
        getBaseActivity().getAnalytics().logViewWishlist();

        emptyState = new EmptyStateViewModel(getBaseActivity(), EmptyStateTopic.WISHLIST, R.string.wishlist_empty_title,
                R.string.wishlist_empty_subtitle, R.string.cart_empty_action, () -> getBaseActivity().getNavigator().openMain());
        binding.setViewModel(emptyState);

        adapter = new WishlistAdapter(this, getBaseActivity());
        binding.list.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        binding.list.setAdapter(adapter);

        return binding.getRoot();
    }

    /**
     * Loads the customer's wishlist; a guest has none.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up wishlist changes made on other screens; the answer
        // goes through saveWishlist.
        if (CustomerPrefs.isLoggedIn(getBaseActivity()))
            CustomerService.loadWishlist(getBaseActivity(), this::saveWishlist);
        else
            showWishlist(null);
    }

    public void deleteProduct(int productId) {
        // A null answer means the removal failed; the error shows only while the fragment is
        // attached, because getString needs it.
        CustomerService.removeFromWishlist(getBaseActivity(), productId, wishlistJson -> {
            if (wishlistJson != null)
                saveWishlist(wishlistJson);
            else if (isAdded())
                DialogFactory.showMessage(getBaseActivity(), getString(R.string.favorites),
                        getString(R.string.wishlist_remove_error), getString(android.R.string.ok), null);
        });
    }

    /**
     * The server's wishlist replaces the stored one, and the products' wishlist flags follow it.
     */
    private void saveWishlist(JsonObject wishlistJson) {
        if (wishlistJson == null || !isAdded())
            return;
        // Clearing first means products missing from the server's answer don't linger in the
        // stored wishlist.
        ShopRepository.getInstance().clearWishlist();
        // The callback receives the saved wishlist and hands it to showWishlist.
        ShopRepository.getInstance().saveWishlistAsync(getBaseActivity(), wishlistJson, this::showWishlist);
    }

    private void showWishlist(Wishlist wishlist) {
        if (!isAdded())
            return;
        // Cleared before adding so a reload doesn't duplicate rows; a null wishlist leaves the
        // list empty.
        adapter.clearItems();
        if (wishlist != null)
            adapter.addItems(wishlist.getProducts(), 0);
        // Follows the adapter's count, so an empty server wishlist and a guest both show the empty
        // state.
        emptyState.visible.set(adapter.getItemCount() == 0);
    }
}
