/*
 * Builds the home screen list by mapping each HomeSection's type string to a view-type id,
 * inflating a matching layout and binding a fresh view model to it. getItemViewType picks the id
 * and onCreateViewHolder hands it to createHomeViewHolder to inflate. onBindViewHolder hands
 * binding to bindHomeViewHolder, which sets the view model and then lets the product or brand
 * holder fill its nested grid or horizontal recycler view from that view model. Each nested list
 * gets a scroll listener that drops the activity's current focus whenever the scroll state
 * changes.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;
import com.cynenix.mrshop.theme_based_layouts.UnscrollableGridLayoutManager;

import io.realm.OrderedRealmCollection;
import io.realm.RealmList;

import unnamed.ShopSettings.LayoutType;

/**
 * Home screen list with one row per HomeSection section. Each row is a banner, a horizontal
 * brand strip or a product block, depending on the section type.
 */
public class HomeAdapter extends BaseHomeAdapter {

    public HomeAdapter(BaseActivity activity, OrderedRealmCollection<HomeSection> sections) {
        super(activity, sections);
    }

    public HomeViewHolder createHomeViewHolder(ViewGroup viewGroup, int i) {
        // Any id other than TYPE_ID_BANNER and TYPE_ID_MANUFACTURER falls through to the products
        // layout. That includes TYPE_ID_NO_BANNER and whatever the superclass returns for a
        // missing item.
        switch(i) {
            case TYPE_ID_BANNER:
                View viewBanner = LayoutInflater.from(activity).inflate(R.layout.item_home_banner, viewGroup, false);
                return new BannerViewHolder(viewBanner);
            case TYPE_ID_MANUFACTURER:
                View viewCategory = LayoutInflater.from(activity).inflate(R.layout.item_home_brands, viewGroup, false);
                return new BrandsViewHolder(viewCategory);
            default:
                View viewProduct = LayoutInflater.from(activity).inflate(R.layout.item_home_products, viewGroup, false);
                return new ProductsViewHolder(viewProduct);
        }
    }

    public void bindHomeViewHolder(HomeViewHolder holder, int position) {
        // On a missing item the method returns early, so the recycled holder keeps showing
        // whatever it was last bound to.
        if(getItems() == null || getItems().get(position) == null) return;

        final HomeSection option = getItems().get(position);
        if(holder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            BannerViewModel viewModel = new BannerViewModel(activity, option);
            bannerViewHolder.binding.setViewModel(viewModel);
            bannerViewHolder.binding.executePendingBindings();
        } else if (holder instanceof ProductsViewHolder) {
            ProductsViewHolder productsViewHolder = (ProductsViewHolder) holder;
            // A new view model is made on every bind. It must be set before bindProducts runs,
            // because bindProducts reads its products and layout type back through
            // binding.getViewModel().
            HomeProductsViewModel viewModel = new HomeProductsViewModel(activity, option);
            productsViewHolder.binding.setViewModel(viewModel);
            productsViewHolder.binding.executePendingBindings();
            productsViewHolder.bindProducts();
        } else if (holder instanceof BrandsViewHolder) {
            BrandsViewHolder brandsViewHolder = (BrandsViewHolder) holder;
            // bindBrands likewise reads the brands from the view model set just above.
            HomeBrandsViewModel viewModel = new HomeBrandsViewModel(activity, option);
            brandsViewHolder.binding.setViewModel(viewModel);
            brandsViewHolder.binding.executePendingBindings();
            brandsViewHolder.bindBrands();
        }
    }

    /**
     * The sections are a live view of the stored ones, so the rows are only drawn again.
     */
    public void setHomeSections(OrderedRealmCollection<HomeSection> sections) {
        // The passed collection is not stored; the redraw reads rows through getItems().
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if(getItems() == null || getItems().get(position) == null)
            return super.getItemViewType(position);

        HomeSection option = getItems().get(position);
        // Matching is exact and case-sensitive: BANNER gives 1, MANUFACTURERS gives 3, and any
        // other string, such as banner in lower case, gives 2 and is drawn as a product block.
        return option.getType().equals(TYPE_BANNER) ? TYPE_ID_BANNER :
                option.getType().equals(TYPE_MANUFACTURERS) ? TYPE_ID_MANUFACTURER : TYPE_ID_NO_BANNER;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createHomeViewHolder, and all three of
        // its holder types extend HomeViewHolder.
        bindHomeViewHolder((HomeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHomeViewHolder(parent, viewType);
    }

    public class BannerViewHolder extends HomeViewHolder {
        private BannerItemBinding binding;

        BannerViewHolder(View itemView) {
            super(itemView);
            // DataBindingUtil.bind needs the inflated layout to be a data-binding layout. The
            // binding is made once per holder and reused on every rebind.
            binding = DataBindingUtil.bind(itemView);
        }
    }

    public class ProductsViewHolder extends HomeViewHolder {
        private RecyclerViewListBinding binding;
        private RealmProductListAdapter productsAdapter;

        ProductsViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bindProducts() {
            RealmList<Product> products = binding.getViewModel().getProducts();
            LayoutType layoutType = LayoutType.fromValue(binding.getViewModel().getLayoutType());
            // On a phone this gives 2 columns, so the grid branch shows at most min(4, size)
            // products. A landscape tablet gets 4 columns and up to 8 products.
            int columnNumber = getProductColumns();
            RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    View view = activity.getCurrentFocus();// drop the focus of the currently focused view
                    if (view != null)
                        view.clearFocus();
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            };
            // A null or empty list skips all setup, so the nested recycler view keeps the adapter
            // and layout from its previous binding.
            if(products != null && !products.isEmpty()) {
                // NEW_LAYOUT gives a grid sized to its content with a capped item count. Every
                // other layout type gives a full-width horizontal strip of all products.
                if (layoutType.equals(LayoutType.NEW_LAYOUT)) {
                    productsAdapter = new RealmProductListAdapter(activity, products, true, getVisibleProductCount(products, columnNumber));
                    binding.recyclerView.setLayoutManager(new UnscrollableGridLayoutManager(activity, columnNumber));
                    binding.recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                } else {
                    productsAdapter = new RealmProductListAdapter(activity, products);
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    binding.recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                // Holders are recycled, so existing listeners are cleared first. Without this,
                // each rebind would add one more focus-clearing listener to the same recycler
                // view.
                binding.recyclerView.clearOnScrollListeners();
                binding.recyclerView.addOnScrollListener(onScrollListener);
                binding.recyclerView.setAdapter(productsAdapter);
                // Flushes pending binding expressions at once, so the row is complete before it is
                // measured.
                binding.executePendingBindings();
            }
        }
    }

    public class BrandsViewHolder extends HomeViewHolder {
        private RecyclerViewBinding binding;
        private BrandListAdapter brandsAdapter;

        BrandsViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bindBrands() {
            RealmList<BrandItem> brands = binding.getViewModel().getBrands();
            RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    View view = activity.getCurrentFocus();// drop the focus of the currently focused view
                    if (view != null)
                        view.clearFocus();
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            };
            if(brands != null && !brands.isEmpty()) {
                // The brand strip is always horizontal and full width, with no column count and no
                // item cap, unlike the product grid.
                brandsAdapter = new BrandListAdapter(activity, brands);
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                binding.recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // Cleared for the same reason as in bindProducts: a recycled holder would
                // otherwise collect one listener per bind.
                binding.recyclerView.clearOnScrollListeners();
                binding.recyclerView.addOnScrollListener(onScrollListener);
                binding.recyclerView.setAdapter(brandsAdapter);
                binding.executePendingBindings();
            }
        }
    }

}
