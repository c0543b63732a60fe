/*
 * Abstract data-binding base that exposes three item views as final fields: a title text, a
 * colored icon and a subtitle text. Subclasses look the views up and pass them in with the binding
 * component, root and local field count.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cynenix.mrshop.theme_based_layouts.ColoredImageView;

public abstract class ColoredItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ColoredImageView iconImage;
    @NonNull
    public final TextView subtitleText;

    protected ColoredItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , ColoredImageView iconImage
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }

}
