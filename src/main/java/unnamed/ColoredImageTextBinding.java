/*
 * Abstract binding base that keeps the ActionItemWrapper being shown and exposes the image and
 * title views, which the concrete binding passes to this constructor after mapping the layout's
 * tagged views.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cynenix.mrshop.theme_based_layouts.ColoredImageView;

public abstract class ColoredImageTextBinding extends ViewDataBinding {
    protected ActionItemWrapper viewModel;

    public final ColoredImageView imageView;
    public final TextView titleView;

    protected ColoredImageTextBinding(Object object, View view, int n, ColoredImageView coloredImageView, TextView textView) {
        super(object, view, n);
        this.imageView = coloredImageView;
        this.titleView = textView;
    }

    public abstract void setViewModel(ActionItemWrapper actionItemWrapper);
}
