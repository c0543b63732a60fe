/*
 * Adapts an ordered Realm collection of BrandItem records to a RecyclerView. onCreateViewHolder
 * and onBindViewHolder forward to buildViewHolder and bindHolder. The layout flag fixed in the
 * constructor decides which layout every holder inflates and which of its two bindings gets
 * filled. Each bind gives the row a new BrandViewModel with this adapter as click listener, so a
 * tap comes back to onBrandClick and is passed to the activity's navigator.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import io.realm.OrderedRealmCollection;

/**
 * Shows BrandItem items as brand cells in one of two layouts, chosen once at construction; a
 * click opens the brand through the activity's navigator.
 */
public class BrandListAdapter extends RealmListAdapter implements BrandViewModel.BrandClickListener {

    private BaseActivity context;
    /**
     * Final, so every holder made by one adapter uses the same layout and binding type.
     */
    private final boolean isBiggerVersion;

    public BrandListAdapter(BaseActivity context, OrderedRealmCollection<BrandItem> data) {
        this(context, data, false);
    }


    public BrandListAdapter(BaseActivity context, OrderedRealmCollection<BrandItem> data, boolean isBiggerVersion) {
        super(data, true, true);
        this.context = context;
        this.isBiggerVersion = isBiggerVersion;
    }


    /**
     * viewType is ignored. The holder is told which layout it got, so it can cast its binding to
     * the matching class.
     */
    public BrandViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        if (isBiggerVersion) {
            View biggerProductView = LayoutInflater.from(context).inflate(R.layout.item_brand_bigger, parent, false);
            return new BrandViewHolder(biggerProductView, true);
        } else {
            View itemBrandView = LayoutInflater.from(context).inflate(R.layout.item_brand, parent, false);
            return new BrandViewHolder(itemBrandView, false);
        }
    }


    public void bindHolder(BrandViewHolder holder, int position) {
        // Skips the bind when the collection is missing, is no longer valid, or has shrunk below
        // this position. A Realm collection turns invalid once its Realm is closed.
        if (null != getData() && getData().isValid() && getData().size() > position) {
            final BrandItem brand = (BrandItem) getData().get(position);
            if (null != brand) {
                // Only the binding that matches the holder's layout is non-null, so the branch
                // must follow isBigger.
                if (holder.isBigger()) {
                    holder.getBindingBigger().setViewModel(new BrandViewModel(context, this, brand.getBrand()));
                    // executePendingBindings applies the new view model at once rather than on the
                    // next frame, so a recycled row does not briefly show its previous brand.
                    holder.getBindingBigger().executePendingBindings();
                } else {
                    holder.getBinding().setViewModel(new BrandViewModel(context, this, brand.getBrand()));
                    holder.getBinding().executePendingBindings();
                }
            }
        }
    }


    @Override
    public void onBrandClick(BrandItem brand) {
        context.getNavigator().openBrand(brand.getId(), brand.getName());
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates BrandViewHolder.
        bindHolder((BrandViewHolder) holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    class BrandViewHolder extends RecyclerView.ViewHolder {
        private final boolean isBigger;

        private BrandListBiggerBinding bindingBigger;
        private BrandListBinding binding;

        public BrandViewHolder(View itemView, boolean isBigger) {
            super(itemView);
            this.isBigger = isBigger;
            // DataBindingUtil.bind returns the binding generated for the inflated layout. It is
            // stored in the field matching that layout, and the other field stays null.
            ViewDataBinding bindingObj = DataBindingUtil.bind(itemView);

            if (isBigger) {
                bindingBigger = (BrandListBiggerBinding) bindingObj;
            } else {
                binding = (BrandListBinding) bindingObj;
            }
        }

        public BrandListBinding getBinding() {
            return binding;
        }

        public BrandListBiggerBinding getBindingBigger() {
            return bindingBigger;
        }

        public boolean isBigger() {
            return isBigger;
        }
    }

}
