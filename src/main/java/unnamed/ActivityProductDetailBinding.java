/*
 * Declares the product detail screen's views that carry layout ids (a toolbar, image pager,
 * quantity spinner, info link, discount container, and the pack and related lists), plus the
 * ProductDetailViewModel the implementation binds. Subclasses receive the views already cast and
 * must implement setViewModel to store the model and trigger a rebind.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.cynenix.mrshop.theme_based_layouts.StyleableToolbar;

public abstract class ActivityProductDetailBinding extends ViewDataBinding {

    @NonNull
    public final StyleableToolbar toolbar;
    @NonNull
    public final ViewPager imagePager;
    @NonNull
    public final Spinner quantitySpinner;
    @NonNull
    public final TextView infoButton;
    @NonNull
    public final LinearLayout discountList;
    @NonNull
    public final RecyclerView packList;
    @NonNull
    public final RecyclerView relatedList;

    /**
     * Written by the subclass's setViewModel and read during binding and click handling; may be
     * null.
     */
    @Nullable
    protected ProductDetailViewModel viewModel;

    protected ActivityProductDetailBinding(Object bindingComponent, View root, int localFieldCount, StyleableToolbar toolbar,
                                           ViewPager imagePager, Spinner quantitySpinner, TextView infoButton,
                                           LinearLayout discountList, RecyclerView packList, RecyclerView relatedList) {
        // localFieldCount sets the number of observer slots the base class reserves.
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.imagePager = imagePager;
        this.quantitySpinner = quantitySpinner;
        this.infoButton = infoButton;
        this.discountList = discountList;
        this.packList = packList;
        this.relatedList = relatedList;
    }

    public abstract void setViewModel(@Nullable ProductDetailViewModel viewModel);
}
