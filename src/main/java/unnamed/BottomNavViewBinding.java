/*
 * Abstract binding for the tab bar layout. It exposes the frames, rows, five icons and an included
 * badge binding as final fields, set once by the subclass constructor. It also holds the
 * MainPresenter that the subclass reads when binding and when handling clicks.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BottomNavViewBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final RelativeLayout rowTop;
    @NonNull
    public final RelativeLayout rowBottom;
    @NonNull
    public final FrameLayout frameStart;
    @NonNull
    public final FrameLayout frameEnd;
    /**
     * A nested binding for the badge included inside frameContainer; BottomNavViewBindingImpl
     * flushes it on every pass.
     */
    @NonNull
    public final NotificationBadgeBinding badgeInclude;
    @NonNull
    public final ImageView iconAlert;
    @NonNull
    public final ImageView iconMain;
    @NonNull
    public final ImageView iconExtra;
    @NonNull
    public final ImageView iconStart;
    @NonNull
    public final ImageView iconEnd;

    /**
     * May be null: with no presenter, the subclass binds hidden frames, zero counts and an
     * untinted iconMain, and drops clicks.
     */
    @Nullable
    protected MainPresenter viewModel;

    protected BottomNavViewBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameContainer, RelativeLayout rowTop, RelativeLayout rowBottom, FrameLayout frameStart, FrameLayout frameEnd, NotificationBadgeBinding badgeInclude, ImageView iconAlert, ImageView iconMain, ImageView iconExtra, ImageView iconStart, ImageView iconEnd) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.rowTop = rowTop;
        this.rowBottom = rowBottom;
        this.frameStart = frameStart;
        this.frameEnd = frameEnd;
        this.badgeInclude = badgeInclude;
        this.iconAlert = iconAlert;
        this.iconMain = iconMain;
        this.iconExtra = iconExtra;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
    }

    public abstract void setViewModel(@Nullable MainPresenter viewModel);
}
