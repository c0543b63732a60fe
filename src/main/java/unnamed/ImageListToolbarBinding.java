/*
 * Holds direct references to a layout's cover image, header, list and toolbar views, plus the
 * ImageListItem variable, so callers reach those views without lookups. The subclass fills these
 * fields from the inflated layout and supplies setItem.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.theme_based_layouts.StyleableToolbar;

public abstract class ImageListToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StyleableToolbar toolbar;

  /**
   * Last value passed to setItem; may be null.
   */
  protected ImageListItem mItem;

  protected ImageListToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, LinearLayout headerLayout, RecyclerView recyclerView,
      StyleableToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setItem(@Nullable ImageListItem item);
}
