/*
 * Runs the categories tab. It requests the top categories, stores them through the repository, and
 * once they are saved rebuilds the tree from the stored categories under their shared parent. Each
 * top category becomes a group whose children are the category itself followed by its
 * subcategories. Picking any entry opens that category's products. Answers that arrive after the
 * fragment is no longer added are dropped.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.cynenix.mrshop.adapter.expandable.ExpandableCategory;
import com.cynenix.mrshop.model.ParcelableCategory;

import java.util.ArrayList;
import java.util.List;
import com.cynenix.mrshop.R;

/**
 * The categories tab: the shop's top categories, each opening on its subcategories; a category
 * opens its products. The menu also leads to the special offers, the new products and the brands.
 */
public class CategoriesFragment extends ActivityFragment implements CategorySelectionListener {
    private RecyclerView recyclerView;
    private View progressBar;
    private View emptyText;

    public CategoriesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categories, container, false);
        getBaseActivity().getAnalytics().logCurrentScreen(getBaseActivity(), "categories");

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        progressBar = view.findViewById(R.id.progressBar);
        // The titleText view serves as the empty-list message.
        emptyText = view.findViewById(R.id.titleText);

        setHasOptionsMenu(true);
        ProductService.getRootCategories(getBaseActivity(), this::onCategoriesLoaded);
        return view;
    }

    /**
     * The answer is stored, and the tree is built from the stored children of the top categories'
     * parent.
     */
    private void onCategoriesLoaded(JsonArray categories) {
        // The answer can arrive after the fragment is gone, and its views and activity must not be
        // touched then.
        if (!isAdded()) {
            return;
        }
        // A failed or empty answer shows the empty message at once and stores nothing.
        if (categories == null || categories.size() == 0) {
            progressBar.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            return;
        }
        // All top categories share one parent, so the first one's id_parent is enough to select
        // them all again from storage.
        int parentId = ApiSupport.toIntSafe(categories.get(0).getAsJsonObject().get("id_parent"));
        // The tree is built only after the async save completes, so the query reads the new data.
        ShopRepository.getInstance().saveCategoriesAsync(getBaseActivity(), categories, saved -> showCategories(parentId));
    }

    /**
     * A category with subcategories opens on them, led by a row for all of its own products.
     */
    private void showCategories(int parentId) {
        // Checked again because the save finishes later than the network answer did.
        if (!isAdded()) {
            return;
        }
        List<ExpandableCategory> groups = new ArrayList<>();
        for (Category category : ShopRepository.getInstance().getCategoriesByParent(parentId)) {
            ParcelableCategory parent = new ParcelableCategory(category.getId(), category.getName(), category.getType());
            List<ParcelableCategory> children = new ArrayList<>();
            // A category without subcategories gets no children, so its group has nothing to
            // expand.
            if (category.getSubcategories() != null && !category.getSubcategories().isEmpty()) {
                // The parent comes first among its own children so its products can be opened from
                // the expanded group. A category with 3 subcategories gets 4 children.
                children.add(parent);
                for (Category subcategory : category.getSubcategories()) {
                    children.add(new ParcelableCategory(subcategory.getId(), subcategory.getName(), subcategory.getType()));
                }
            }
            groups.add(new ExpandableCategory(parent, children));
        }
        progressBar.setVisibility(View.GONE);
        // When no stored category sits under the parent, the list is empty and the empty message
        // shows.
        emptyText.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setAdapter(new CategoryTreeAdapter(getActivity(), groups, this));
    }

    @Override
    public void onCategorySelected(int categoryId, String categoryName, boolean visible) {
        // Every selection, from a group or a child, opens the category by its id and name.
        getBaseActivity().getNavigator().openCategory(categoryId, categoryName);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_categories, menu);
        // Two menus are added: this tab's own and the shared catalogue menu.
        inflater.inflate(R.menu.menu_catalogue, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.nav_search) {
            getBaseActivity().getNavigator().openSearch();
        } else if (item.getItemId() == R.id.nav_special_offers) {
            getBaseActivity().getNavigator().openSpecialOffers();
        } else if (item.getItemId() == R.id.nav_new_products) {
            getBaseActivity().getNavigator().openNewProducts();
        } else if (item.getItemId() == R.id.nav_brands) {
            getBaseActivity().getNavigator().openBrands();
        } else {
            // Any other item is left to the default handling.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
