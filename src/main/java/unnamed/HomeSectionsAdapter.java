/*
 * Drives the home screen list, where each row is built from a pair of HomeSection items.
 * getItemViewType reads the first item's type string to choose a view type, buildViewHolder
 * inflates the matching layout and holder, and bindHolder fills it. Banner rows bind two banner
 * view models. Product and brand rows set a section view model first, then build a nested
 * RecyclerView from the list that view model returns. setHomeSectionPairs swaps the whole list and
 * redraws every row.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.MrShopApplication;
import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;
import com.cynenix.mrshop.theme_based_layouts.UnscrollableGridLayoutManager;
import io.realm.RealmList;

import java.util.List;

/**
 * Each home row is one pair of HomeSection items. The first item's type picks the section kind;
 * only banner rows use the second item.
 */
public class HomeSectionsAdapter extends RecyclerView.Adapter {

    /**
     * Replaced as a whole by setHomeSectionPairs; rows are read from it by position.
     */
    private List<Pair<HomeSection,HomeSection>> homeSectionPairs;
    private final BaseActivity context;

    public HomeSectionsAdapter(BaseActivity context, List<Pair<HomeSection, HomeSection>> homeSectionPairs) {
        this.context = context;
        this.homeSectionPairs = homeSectionPairs;
        notifyDataSetChanged();
    }



    /**
     * Columns for the product grid: 3 on a tablet in portrait, 4 on a tablet in landscape, and 2
     * on a phone.
     */
    private int getSpanCount(){
        return (MrShopApplication.isTablet() ? (MrShopApplication.isPortrait() ? 3 : 4) : 2);
    }

    /**
     * Caps the grid at two full rows. With 3 columns and 10 products the limit is 6; with 3
     * columns and 4 products it is 4.
     */
    private int computeItemLimit(List<Product> products, int spanCount){
        return Math.min(spanCount * 2, products.size());
    }


    /**
     * The view types come from getItemViewType: 1 for banners, 3 for brands, and any other value
     * for products.
     */
    public HomeSectionViewHolder buildViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 1:
                    View doubleBannerView = LayoutInflater.from(context).inflate(R.layout.item_home_double_banner, parent, false);
                    return new PairedSectionViewHolder(doubleBannerView);
                case 3:
                    View brandsSectionView = LayoutInflater.from(context).inflate(R.layout.item_home_brands, parent, false);
                    return new BrandsSectionViewHolder(brandsSectionView);
                default:
                    View productsSectionView = LayoutInflater.from(context).inflate(R.layout.item_home_products, parent, false);
                    return new ProductsSectionViewHolder(productsSectionView);
            }

    }

    public void bindHolder(HomeSectionViewHolder holder, int position) {
        // Binds nothing when the list is empty or the row's pair is null.
        if(null !=  homeSectionPairs && !homeSectionPairs.isEmpty() && homeSectionPairs.get(position) != null){
            Pair<HomeSection,HomeSection> opts = homeSectionPairs.get(position);
            // The holder class follows the view type, so the branch taken matches the row's
            // section kind.
            if(holder instanceof PairedSectionViewHolder){
                PairedSectionViewHolder pairedHolder = (PairedSectionViewHolder) holder;

                // Each banner is bound when present; a missing bottom one is cleared, so a recycled
                // holder does not show the banner of another row.
                if(opts.first != null){
                    pairedHolder.binding.topBanner.setViewModel(new BannerViewModel(context, opts.first));
                    pairedHolder.binding.topBanner.executePendingBindings();
                }

                if(opts.second != null){
                    pairedHolder.binding.bottomBanner.setViewModel(new BannerViewModel(context, opts.second));
                    pairedHolder.binding.bottomBanner.executePendingBindings();
                } else {
                    pairedHolder.binding.bottomBanner.setViewModel(null);
                    pairedHolder.binding.bottomBanner.executePendingBindings();
                }



                pairedHolder.binding.executePendingBindings();
            }else if(holder instanceof ProductsSectionViewHolder){
                ProductsSectionViewHolder productsHolder = (ProductsSectionViewHolder) holder;
                // The view model is set and applied before bindProducts, which reads the products
                // and the layout type back from it.
                productsHolder.binding.setViewModel(new HomeProductsViewModel(context, opts.first));
                productsHolder.binding.executePendingBindings();
                productsHolder.bindProducts();


            }else if(holder instanceof BrandsSectionViewHolder){
                BrandsSectionViewHolder brandsHolder = (BrandsSectionViewHolder) holder;
                // Set before bindBrands, which reads the brand list back from this view model.
                brandsHolder.binding.setViewModel(new HomeBrandsViewModel(context, opts.first));
                brandsHolder.binding.executePendingBindings();
                brandsHolder.bindBrands();
            }
        }
    }

    public void setHomeSectionPairs(List<Pair<HomeSection, HomeSection>> homeSectionPairs) {
        this.homeSectionPairs = homeSectionPairs;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return homeSectionPairs.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(null !=  homeSectionPairs && !homeSectionPairs.isEmpty() && homeSectionPairs.get(position) != null) {
            Pair<HomeSection, HomeSection> pair = homeSectionPairs.get(position);

            // Example: a first item of type "BANNER" gives 1, "MANUFACTURERS" gives 3, and any
            // other type gives 2.
            return pair.first.getType().equals("BANNER") ? 1 : pair.first.getType().equals
                    ("MANUFACTURERS") ? 3 : 2;
        } else return super.getItemViewType(position);

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because buildViewHolder returns only HomeSectionViewHolder subclasses.
        bindHolder((HomeSectionViewHolder) holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }


    // **** INNER CLASSES **** //

    public class HomeSectionViewHolder extends RecyclerView.ViewHolder {

        /**
         * Common base, so bindHolder and buildViewHolder can handle any of the three section
         * holders.
         */
        public HomeSectionViewHolder(View itemView) {
            super(itemView);
        }

    }

    public class PairedSectionViewHolder extends HomeSectionViewHolder {
        private TwoBannerBinding binding;

        public PairedSectionViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
        }

    }


    public class BrandsSectionViewHolder extends HomeSectionViewHolder {

        private RecyclerViewBinding binding;
        /**
         * Replaced with a new adapter each time a non-empty brand list is bound.
         */
        private BrandListAdapter brandsAdapter;

        BrandsSectionViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
        }

        void bindBrands() {
            RealmList<BrandItem> brands = binding.getViewModel().getBrands();

            // Built anew on each bind and attached to the nested brand list below.
            RecyclerView.OnScrollListener brandsScrollListener = new RecyclerView.OnScrollListener(){
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // clear any focused view when the scroll state changes
                    View currentFocus = context.getCurrentFocus();
                    if (null != currentFocus) currentFocus.clearFocus();
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            };


            // A missing or empty brand list leaves the nested list untouched.
            if (null != brands && !brands.isEmpty()) {
                brandsAdapter = new BrandListAdapter(context, brands);
                // Brands scroll sideways in a single row that fills the parent's width.
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                binding.recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // Removing earlier listeners first keeps a recycled holder from collecting one
                // listener per bind.
                binding.recyclerView.clearOnScrollListeners();
                binding.recyclerView.addOnScrollListener(brandsScrollListener);
                binding.recyclerView.setAdapter(brandsAdapter);

                binding.executePendingBindings();
            }
        }
    }


    public class ProductsSectionViewHolder extends HomeSectionViewHolder {
        private RecyclerViewListBinding binding;

        private RealmProductListAdapter productsAdapter;


        public ProductsSectionViewHolder(final View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);

        }

        void bindProducts() {
            RealmList<Product> products = binding.getViewModel().getProducts();
            // The layout type decides between a bounded grid and a horizontal strip of products.
            ShopSettings.LayoutType layoutType = ShopSettings.LayoutType.fromValue(binding.getViewModel().getLayoutType());
            int spanCount = getSpanCount();

            if (null != products && !products.isEmpty()) {

                if (layoutType.equals(ShopSettings.LayoutType.NEW_LAYOUT)) {
                    // NEW_LAYOUT shows a grid of spanCount columns, limited to the item count from
                    // computeItemLimit. It uses UnscrollableGridLayoutManager and wraps its
                    // content in both directions.
                    productsAdapter = new RealmProductListAdapter(context, products, true, computeItemLimit(products, spanCount));
                    binding.recyclerView.setLayoutManager(new UnscrollableGridLayoutManager(context, spanCount));
                    binding.recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                } else {
                    // Any other layout type shows every product in a horizontal strip that fills
                    // the width.
                    productsAdapter = new RealmProductListAdapter(context, products);
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    binding.recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                binding.recyclerView.setAdapter(productsAdapter);

                // Applies pending binding changes at once, before the row is drawn.
                binding.executePendingBindings();
            }

        }
    }
}
