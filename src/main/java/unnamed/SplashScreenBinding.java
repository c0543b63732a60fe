/*
 * Holds the splash layout's content area and logo as final fields, set once from the constructor,
 * plus the SplashViewModel its subclass binds; setViewModel is left to that subclass.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SplashScreenBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ImageView logo;

    @Nullable
    protected SplashViewModel viewModel;

    protected SplashScreenBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout content, ImageView logo) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.logo = logo;
    }

    public abstract void setViewModel(@Nullable SplashViewModel viewModel);
}
