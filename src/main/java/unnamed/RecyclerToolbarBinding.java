/*
 * Holds direct references to a layout's list and toolbar views plus a RecyclerCategory variable;
 * the subclass fills the fields from the inflated views and supplies setCategory.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.theme_based_layouts.StyleableToolbar;

public abstract class RecyclerToolbarBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StyleableToolbar toolbar;

  /**
   * Last value given to setCategory; may be null.
   */
  protected RecyclerCategory mCategory;

  protected RecyclerToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, StyleableToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setCategory(@Nullable RecyclerCategory category);
}
