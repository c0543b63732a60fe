/*
 * Carries the presenter's state into the tab bar. executeBindings reads two visibility flags, two
 * badge counts and the selected tab, writes only the parts whose dirty bits are set, and then
 * flushes the two nested badge bindings. setViewModel and invalidateAll set bits and request a
 * rebind. Later changes to a registered observable reach onFieldChange, which sets the bit for its
 * local id. The five PositionClickListener instances all call back into onItemClick. Every read
 * and write of mDirtyFlags happens under the binding's own lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import com.cynenix.mrshop.R;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the tab bar to a MainPresenter and forwards clicks on its five tabs to the
 * presenter by position.
 */
public class BottomNavViewBindingImpl extends BottomNavViewBinding implements PositionClickListener.ClickCallback {
    /**
     * Set in the static block; it tells mapBindings which slots hold the included badge layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 1 to 32 are set by onFieldChange for local field ids 0 to 5 (bit = 1 << id); 64 marks a
     * new presenter and 128 a full rebind.
     */
    private long mDirtyFlags;
    /**
     * The root view, taken from slot 0.
     */
    private final LinearLayout contentLayout;
    /**
     * The badge included inside frameEnd, from slot 12. The one inside frameContainer, from slot
     * 11, is the base field badgeInclude.
     */
    private final NotificationBadgeBinding badgeBinding;
    /**
     * The number in each name is the id its listener reports. rowTop gets 1, frameStart 2,
     * frameContainer 3, frameEnd 4 and rowBottom 5, so a tap on rowTop calls onActionClick(0) and
     * a tap on rowBottom calls onActionClick(4).
     */
    private final View.OnClickListener mClickListener2;
    private final View.OnClickListener mClickListener5;
    private final View.OnClickListener mClickListener3;
    private final View.OnClickListener mClickListener1;
    private final View.OnClickListener mClickListener4;

    public BottomNavViewBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 13 is the slot count: the root, the ten views passed to the base class and the two badge
        // includes.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private BottomNavViewBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // 6 local fields are reserved, one for each id onFieldChange handles. The slot in each
        // cast decides which base field it fills: slot 5 is frameContainer, whose include is slot
        // 11, and slot 7 is frameEnd, whose include is slot 12.
        super(dataBindingComponent, view, 6, (FrameLayout) objArr[5], (RelativeLayout) objArr[1], (RelativeLayout) objArr[9], (FrameLayout) objArr[3], (FrameLayout) objArr[7], (NotificationBadgeBinding) objArr[11], (ImageView) objArr[6], (ImageView) objArr[2], (ImageView) objArr[10], (ImageView) objArr[4], (ImageView) objArr[8]);
        // All bits start set; invalidateAll below replaces this with 128.
        this.mDirtyFlags = -1;
        this.frameContainer.setTag(null);
        this.rowTop.setTag(null);
        this.rowBottom.setTag(null);
        this.frameStart.setTag(null);
        this.frameEnd.setTag(null);
        this.iconStart.setTag(null);
        this.iconMain.setTag(null);
        this.contentLayout = (LinearLayout) objArr[0];
        this.contentLayout.setTag(null);
        this.badgeBinding = (NotificationBadgeBinding) objArr[12];
        // Makes this binding the container of the second badge, so its rebind requests go through
        // this binding.
        setContainedBinding(this.badgeBinding);
        this.iconEnd.setTag(null);
        this.iconAlert.setTag(null);
        this.iconExtra.setTag(null);
        setRootTag(view);
        // Each id here is passed back to onItemClick, where id n becomes onActionClick(n - 1).
        this.mClickListener2 = new PositionClickListener(this, 2);
        this.mClickListener5 = new PositionClickListener(this, 5);
        this.mClickListener3 = new PositionClickListener(this, 3);
        this.mClickListener1 = new PositionClickListener(this, 1);
        this.mClickListener4 = new PositionClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local id given to updateRegistration. Returning true tells the
        // framework a rebind is needed, while false ignores the change.
        if (localFieldId == 0) {
            return onChangeBooleanFlag((ObservableBoolean) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeSecondBooleanFlag((ObservableBoolean) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeBadgeBinding((NotificationBadgeBinding) object, fieldId);
        }
        if (localFieldId == 3) {
            return onChangeIntFlag((ObservableInt) object, fieldId);
        }
        if (localFieldId == 4) {
            return onChangeCountFlag((ObservableInt) object, fieldId);
        }
        if (localFieldId != 5) {
            return false;
        }
        return onChangeStateFlag((ObservableInt) object, fieldId);
    }

    @Override
    public void setViewModel(MainPresenter mainPresenter) {
        // The presenter is stored before the bit is set, so the pass that sees bit 64 reads the
        // new presenter.
        this.viewModel = mainPresenter;
        synchronized (this) {
            // Bit 64 is in every mask used by executeBindings, so all presenter values are re-read
            // and re-registered against the new presenter.
            this.mDirtyFlags |= 64;
        }
        // Tells callbacks registered on this binding that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings for a later frame instead of running it here.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // new bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once, so that every value in this pass comes from the same presenter.
        MainPresenter mainPresenter = this.viewModel;
        boolean showStart;
        boolean showEnd;
        int badgeCount;
        int badgeState;
        boolean tintStart;
        boolean tintMain;
        boolean tintEnd;
        boolean tintAlert;
        boolean tintExtra;
        // Bit 128 requests a full rebind; the lower bits mark which observables changed.
        if ((251 & dirtyFlags) != 0) {
            // Mask 193 is 128 + 64 + 1: a full rebind, a new presenter or a change to showStart.
            // The masks below follow the same pattern with bits 2, 8, 16 and 32. Bit 4 is in none
            // of them, so a change marked only by bit 4 skips this whole block.
            if ((dirtyFlags & 193) != 0) {
                ObservableBoolean observableShowStart = mainPresenter != null ? mainPresenter.showCartTab : null;
                // Registering under local id 0 routes later changes of this observable back
                // through onFieldChange; a missing presenter or observable reads as false.
                updateRegistration(0, observableShowStart);
                showStart = observableShowStart != null && observableShowStart.get();
            } else {
                showStart = false;
            }
            if ((dirtyFlags & 194) != 0) {
                ObservableBoolean observableShowEnd = mainPresenter != null ? mainPresenter.showFavoritesTab : null;
                updateRegistration(1, observableShowEnd);
                showEnd = observableShowEnd != null && observableShowEnd.get();
            } else {
                showEnd = false;
            }
            // A presenter with no cartBadgeCount gives 0, and that 0 is still written to
            // badgeInclude.
            if ((dirtyFlags & 200) != 0) {
                ObservableInt observableBadgeCount = mainPresenter != null ? mainPresenter.cartBadgeCount : null;
                updateRegistration(3, observableBadgeCount);
                badgeCount = observableBadgeCount != null ? observableBadgeCount.get() : 0;
            } else {
                badgeCount = 0;
            }
            if ((dirtyFlags & 208) != 0) {
                ObservableInt observableBadgeState = mainPresenter != null ? mainPresenter.favoritesBadgeCount : null;
                updateRegistration(4, observableBadgeState);
                badgeState = observableBadgeState != null ? observableBadgeState.get() : 0;
            } else {
                badgeState = 0;
            }
            if ((dirtyFlags & 224) != 0) {
                ObservableInt observableStatusType = mainPresenter != null ? mainPresenter.selectedTab : null;
                updateRegistration(5, observableStatusType);
                int statusType = observableStatusType != null ? observableStatusType.get() : 0;
                // The one icon whose number equals statusType is left untinted and the other four
                // are tinted; statusType 2 leaves only iconStart untinted. A null observable reads
                // as 0, leaving iconMain untinted, and values outside 0 to 4 tint all five.
                tintAlert = statusType != 1;
                tintStart = statusType != 2;
                tintExtra = statusType != 3;
                tintEnd = statusType != 4;
                tintMain = statusType != 0;
            } else {
                tintMain = false;
                tintStart = false;
                tintExtra = false;
                tintAlert = false;
                tintEnd = false;
            }
        } else {
            // The defaults here are never written to views, since every write below is guarded by
            // a mask inside 251.
            tintMain = false;
            showStart = false;
            tintStart = false;
            showEnd = false;
            tintExtra = false;
            badgeState = 0;
            tintAlert = false;
            badgeCount = 0;
            tintEnd = false;
        }
        if ((193 & dirtyFlags) != 0) {
            // frameContainer follows showCartTab and frameEnd follows showFavoritesTab; with no
            // presenter, both get false.
            BindingUtils.setViewVisible(this.frameContainer, showStart);
        }
        // Listeners are fixed instances that read viewModel at click time, so they are set only on
        // a full rebind, not when the presenter changes.
        if ((128 & dirtyFlags) != 0) {
            this.frameContainer.setOnClickListener(this.mClickListener3);
            this.rowTop.setOnClickListener(this.mClickListener1);
            this.rowBottom.setOnClickListener(this.mClickListener5);
            this.frameStart.setOnClickListener(this.mClickListener2);
            this.frameEnd.setOnClickListener(this.mClickListener4);
        }
        if ((194 & dirtyFlags) != 0) {
            BindingUtils.setViewVisible(this.frameEnd, showEnd);
        }
        if ((200 & dirtyFlags) != 0) {
            // cartBadgeCount goes to the badge inside frameContainer; favoritesBadgeCount goes to
            // the one inside frameEnd.
            this.badgeInclude.setBadgeCount(badgeCount);
        }
        if ((dirtyFlags & 224) != 0) {
            // All five icons are rewritten together whenever selectedTab changes. Moving from tab
            // 2 to tab 4 therefore retints both iconStart and iconEnd in a single pass.
            BindingUtils.tintIcon(this.iconStart, tintStart);
            BindingUtils.tintIcon(this.iconMain, tintMain);
            BindingUtils.tintIcon(this.iconEnd, tintEnd);
            BindingUtils.tintIcon(this.iconAlert, tintAlert);
            BindingUtils.tintIcon(this.iconExtra, tintExtra);
        }
        if ((dirtyFlags & 208) != 0) {
            // Written only when bit 16 or a rebind of the whole bar calls for it, so a change to
            // the cart count leaves this badge alone.
            this.badgeBinding.setBadgeCount(badgeState);
        }
        // Both nested bindings are flushed on every pass, even when this binding had no dirty
        // bits.
        executeBindingsOn(this.badgeInclude);
        executeBindingsOn(this.badgeBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either nested binding also counts as pending here.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.badgeInclude.hasPendingBindings()) {
            return true;
        }
        return this.badgeBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, because bit 128 alone already selects every update in
            // executeBindings.
            this.mDirtyFlags = 128;
        }
        // The nested bindings are invalidated too, so their content is fully rebound when this
        // pass flushes them.
        this.badgeInclude.invalidateAll();
        this.badgeBinding.invalidateAll();
        // A single request covers all three bindings, since the nested ones are flushed inside
        // executeBindings.
        requestRebind();
    }

    private boolean onChangeBooleanFlag(ObservableBoolean observableBoolean, int fieldId) {
        // Only fieldId 0 counts as a change of the whole observable; the five handlers below
        // differ only in the bit they set.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeSecondBooleanFlag(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeBadgeBinding(NotificationBadgeBinding notificationBadgeBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeIntFlag(ObservableInt observableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeCountFlag(ObservableInt observableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeStateFlag(ObservableInt observableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Every branch reads viewModel at click time, so a presenter set after the listeners were
        // attached still receives clicks. For example, a tap on frameEnd arrives as id 4 and calls
        // onActionClick(3).
        boolean isNull = true;
        // Clicks are dropped while no presenter is set, and ids other than 1 to 5 are ignored.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    MainPresenter mainPresenter = this.viewModel;
                    if (mainPresenter != null) {
                        isNull = false;
                    }
                    if (!isNull) {
                        mainPresenter.onActionClick(2);
                    }
                } else if (sourceId == 4) {
                    MainPresenter mainPresenter = this.viewModel;
                    if (mainPresenter != null) {
                        isNull = false;
                    }
                    if (!isNull) {
                        mainPresenter.onActionClick(3);
                    }
                } else if (sourceId == 5) {
                    MainPresenter mainPresenter = this.viewModel;
                    if (mainPresenter != null) {
                        isNull = false;
                    }
                    if (!isNull) {
                        mainPresenter.onActionClick(4);
                    }
                }
            } else {
                MainPresenter mainPresenter = this.viewModel;
                if (mainPresenter != null) {
                    isNull = false;
                }
                if (!isNull) {
                    mainPresenter.onActionClick(1);
                }
            }
        } else {
            MainPresenter mainPresenter = this.viewModel;
            if (mainPresenter != null) {
                isNull = false;
            }
            if (!isNull) {
                mainPresenter.onActionClick(0);
            }
        }
    }

    static {
        // 13 binding slots. The views in slots 5 and 7 each hold one include of the badge layout,
        // and those includes fill slots 11 and 12. No views are bound by id alone.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        sIncludes = includedLayouts;
        // The arguments are the parent slot, the include's tag name, the slot the nested binding
        // fills, and its layout.
        includedLayouts.setIncludes(5, new String[]{"include_notification_badge"}, new int[]{11}, new int[]{R.layout.include_notification_badge});
        sIncludes.setIncludes(7, new String[]{"include_notification_badge"}, new int[]{12}, new int[]{R.layout.include_notification_badge});
        sViewsWithIds = null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel (3) is accepted. Other ids return false, so the caller can tell the
        // variable was not used.
        if (BR.viewModel == variableId) {
            setViewModel((MainPresenter) variable);
            return true;
        }
        return false;
    }
}
