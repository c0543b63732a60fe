/*
 * Turns a StoreDetailViewModel's observable texts into the rows of the store details layout and
 * sends taps on the address, phone, email and website rows back to the view model. Setting a view
 * model or a field change only ORs a bit into mDirtyFlags and asks for a rebind. executeBindings
 * later takes those flags under the lock, re-registers each affected observable and writes only
 * the views whose bits were set. The four tap listeners are built with positions 1 to 4 and this
 * class as callback, and onItemClick maps each position to one view model action.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynenix.mrshop.theme_based_layouts.ColoredImageView;

import java.util.List;
import com.cynenix.mrshop.R;

/**
 * Binds a StoreDetailViewModel to the address, phone, email, website, details and seven
 * opening-hours rows. Dirty bits 0x1 to 0x1000 match local field ids 0 to 12. Bit 0x2000 marks a
 * new view model and 0x4000 a full refresh.
 */
public class StoreLayoutBindingImpl extends StoreLayoutBinding implements PositionClickListener.ClickCallback {

    /**
     * Null because the layout has no included layouts, so mapBindings creates no nested bindings
     * here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to binding slots 26 to 40, the views found by id. Slots 0 to 25 are the
        // tagged views, which is why their tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        // None of these fifteen views is read, written or given a listener in executeBindings.
        // They only fill the base class fields passed in the constructor, and their tags are left
        // alone.
        sViewsWithIds.put(R.id.radio_place_open_now, 26);
        sViewsWithIds.put(R.id.radio_place_all_day, 27);
        sViewsWithIds.put(R.id.radio_place_all, 28);
        sViewsWithIds.put(R.id.radio_place_favorite, 29);
        sViewsWithIds.put(R.id.radio_place_rated, 30);
        sViewsWithIds.put(R.id.radio_place_liked, 31);
        sViewsWithIds.put(R.id.radio_place_visited, 32);
        sViewsWithIds.put(R.id.check_type_all, 33);
        sViewsWithIds.put(R.id.check_type_restaurant, 34);
        sViewsWithIds.put(R.id.check_type_bar, 35);
        sViewsWithIds.put(R.id.check_type_store, 36);
        sViewsWithIds.put(R.id.check_type_hair, 37);
        sViewsWithIds.put(R.id.radius_text, 38);
        sViewsWithIds.put(R.id.radio_radius_all, 39);
        sViewsWithIds.put(R.id.check_use_location, 40);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Slot 2 is the address row. It is the tap target that opens the map through position 1, and
     * its visibility follows the address text's flag.
     */
    @NonNull
    private final RelativeLayout mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback71;
    @Nullable
    private final android.view.View.OnClickListener mCallback74;
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    @Nullable
    private final android.view.View.OnClickListener mCallback73;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4000.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root once and fills the array, putting tagged views at their tag index and
     * the views in sViewsWithIds at their listed slot, before the private constructor casts them.
     */
    public StoreLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 41 is the slot count, one past the highest index used in sViewsWithIds (40).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * Each tagged slot must hold a view. A null in one of them would make the setTag(null) calls
     * below throw, while a null in an id slot would simply be stored in the base field.
     */
    private StoreLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observable local fields, ids 0 to 12, matching the onFieldChange
        // cases. The casts are positional, so their order must follow the base constructor's
        // parameters.
        super(bindingComponent, root, 13
                , (TextView) bindings[38]
                , (LinearLayout) bindings[20]
                , (TextView) bindings[21]
                , (ColoredImageView) bindings[30]
                , (ColoredImageView) bindings[32]
                , (ColoredImageView) bindings[28]
                , (ColoredImageView) bindings[31]
                , (ColoredImageView) bindings[29]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[8]
                , (RelativeLayout) bindings[26]
                , (TextView) bindings[34]
                , (LinearLayout) bindings[12]
                , (TextView) bindings[13]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[39]
                , (LinearLayout) bindings[22]
                , (TextView) bindings[23]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[40]
                , (LinearLayout) bindings[24]
                , (TextView) bindings[25]
                , (TextView) bindings[37]
                , (LinearLayout) bindings[18]
                , (TextView) bindings[19]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[33]
                , (ImageView) bindings[27]
                , (TextView) bindings[35]
                , (LinearLayout) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[36]
                , (LinearLayout) bindings[16]
                , (TextView) bindings[17]
                );
        // Clears the binding tags that mapBindings used to locate these views.
        this.openingHours4Layout.setTag(null);
        this.openingHours4Text.setTag(null);
        this.emailLayout.setTag(null);
        this.emailText.setTag(null);
        // Slot 0 is the root LinearLayout. It has no base class field, so it is kept here, and
        // executeBindings never writes it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.openingHours0Layout.setTag(null);
        this.openingHours0Text.setTag(null);
        this.phoneLayout.setTag(null);
        this.phoneText.setTag(null);
        this.contentLayout.setTag(null);
        this.detailsText.setTag(null);
        this.addressText.setTag(null);
        this.openingHours5Layout.setTag(null);
        this.openingHours5Text.setTag(null);
        this.websiteLayout.setTag(null);
        this.websiteText.setTag(null);
        this.openingHours6Layout.setTag(null);
        this.openingHours6Text.setTag(null);
        this.openingHours3Layout.setTag(null);
        this.openingHours3Text.setTag(null);
        this.openingHoursLayout.setTag(null);
        this.openingHours1Layout.setTag(null);
        this.openingHours1Text.setTag(null);
        this.openingHours2Layout.setTag(null);
        this.openingHours2Text.setTag(null);
        // Links the root view to this binding so the binding can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback71 = new PositionClickListener(this, 1);
        mCallback74 = new PositionClickListener(this, 4);
        mCallback72 = new PositionClickListener(this, 2);
        mCallback73 = new PositionClickListener(this, 3);
        // Schedules the first bind; the 0x4000 bit makes every block in executeBindings run,
        // including attaching these listeners.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs: pending field and model bits can be dropped because 0x4000 alone
     * makes every block in executeBindings run, since every mask there includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including before the first executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The model is stored before bit 0x2000 is marked, so the next pass reads the new one. Every
     * mask except the 0x4000 listener block includes 0x2000, so a new model rebinds all rows and
     * re-registers all thirteen observables but does not reattach listeners, which read mViewModel
     * at tap time. Passing null rebinds each row from null: texts become null, every row flag
     * comes out true and openingHoursLayout gets false.
     */
    @Override
    public void setViewModel(@Nullable StoreDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when a registered observable notifies. localFieldId is the slot given to
     * updateRegistration, so each cast must match what executeBindings registers under that id: 7
     * is the ObservableBoolean hasOpeningHours, and the rest are ObservableField of String. A true
     * result tells the base class the binding is dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFieldChanged0((ObservableField<String>) object, fieldId);
            case 1 :
                return onFieldChanged1((ObservableField<String>) object, fieldId);
            case 2 :
                return onFieldChanged2((ObservableField<String>) object, fieldId);
            case 3 :
                return onFieldChanged3((ObservableField<String>) object, fieldId);
            case 4 :
                return onFieldChanged4((ObservableField<String>) object, fieldId);
            case 5 :
                return onFieldChanged5((ObservableField<String>) object, fieldId);
            case 6 :
                return onFieldChanged6((ObservableField<String>) object, fieldId);
            case 7 :
                return onFieldChanged7((ObservableBoolean) object, fieldId);
            case 8 :
                return onFieldChanged8((ObservableField<String>) object, fieldId);
            case 9 :
                return onFieldChanged9((ObservableField<String>) object, fieldId);
            case 10 :
                return onFieldChanged10((ObservableField<String>) object, fieldId);
            case 11 :
                return onFieldChanged11((ObservableField<String>) object, fieldId);
            case 12 :
                return onFieldChanged12((ObservableField<String>) object, fieldId);
        }
        // Only ids 0 to 12 are registered by this class, so this branch reports no change for any
        // other id.
        return false;
    }
    /**
     * Each onFieldChangedN sets the single bit 1 << N, e.g. field 11 (phone) sets 0x800.
     */
    private boolean onFieldChanged0(ObservableField<String> viewModelOpeningHours5, int fieldId) {
        // Only a whole-object notification (BR._all) marks the row dirty. A notification carrying
        // any other property id is ignored and returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChanged1(ObservableField<String> viewModelAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChanged2(ObservableField<String> viewModelOpeningHours3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChanged3(ObservableField<String> viewModelOpeningHours0, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChanged4(ObservableField<String> viewModelWebsite, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChanged5(ObservableField<String> viewModelEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChanged6(ObservableField<String> viewModelDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * The only boolean field. Its bit 0x80 drives openingHoursLayout alone, not the seven day
     * rows.
     */
    private boolean onFieldChanged7(ObservableBoolean viewModelHasOpeningHours, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field ids for the day rows do not follow list index: id 8 is openingHours.get(4), id 3 is
     * get(0), id 0 is get(5), id 2 is get(3), id 9 is get(2), id 10 is get(1) and id 12 is get(6).
     */
    private boolean onFieldChanged8(ObservableField<String> viewModelOpeningHours4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChanged9(ObservableField<String> viewModelOpeningHours2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChanged10(ObservableField<String> viewModelOpeningHours1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChanged11(ObservableField<String> viewModelPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChanged12(ObservableField<String> viewModelOpeningHours6, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on a tap of one of the four rows. It reads mViewModel at tap time, so a tap while no
     * view model is set does nothing, and a position outside 1 to 4 matches no case and is
     * ignored.
     */
    @Override
    public final void onItemClick(int position, android.view.View item) {
        StoreDetailViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        switch(position) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.openMap();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.openWebsite();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.dialPhone();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.sendEmail();
                }
                break;
            }
        }
    }

    /**
     * The flags are copied and zeroed under the lock before anything is read. A field change that
     * arrives during this pass therefore ORs into a fresh zero and schedules another pass instead
     * of being cleared here.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every IsEmpty local below ends up holding the negation of isEmpty. It is true when the
        // text is non-empty or null and false only for an empty string.
        java.lang.String viewModelOpeningHours5Get = null;
        java.lang.String viewModelAddressGet = null;
        boolean viewModelAddressIsEmpty = false;
        boolean viewModelOpeningHours5IsEmpty = false;
        boolean viewModelWebsiteIsEmpty = false;
        java.lang.String viewModelOpeningHours2Get = null;
        boolean viewModelIsOpen = false;
        boolean viewModelPhoneIsEmpty = false;
        java.lang.String viewModelOpeningHours0Get = null;
        java.lang.String viewModelWebsiteGet = null;
        java.lang.String viewModelPhoneGet = null;
        boolean viewModelOpeningHours3IsEmpty1 = false;
        boolean viewModelOpeningHours1IsEmpty = false;
        java.lang.String viewModelDetailsGet = null;
        boolean viewModelOpeningHours0IsEmpty = false;
        java.lang.String viewModelOpeningHours1Get = null;
        java.lang.String viewModelOpeningHours3Get = null;
        boolean viewModelOpeningHours2IsEmpty1 = false;
        boolean viewModelEmailIsEmpty = false;
        boolean viewModelDetailsIsEmpty1 = false;
        boolean viewModelOpeningHours6IsEmpty1 = false;
        java.lang.String viewModelEmailGet = null;
        java.lang.String viewModelOpeningHours4Get = null;
        boolean viewModelOpeningHours4IsEmpty1 = false;
        java.lang.String viewModelOpeningHours6Get = null;

        List<ObservableField<String>> viewModelOpeningHours = null;
        ObservableField<String> viewModelOpeningHours0 = null;
        ObservableField<String> viewModelOpeningHours1 = null;
        ObservableField<String> viewModelOpeningHours2 = null;
        ObservableField<String> viewModelOpeningHours3 = null;
        ObservableField<String> viewModelOpeningHours4 = null;
        ObservableField<String> viewModelOpeningHours5 = null;
        ObservableField<String> viewModelOpeningHours6 = null;
        ObservableField<String> viewModelAddress = null;
        ObservableBoolean viewModelHasOpeningHours = null;
        ObservableField<String> viewModelPhone = null;
        ObservableField<String> viewModelEmail = null;
        ObservableField<String> viewModelDetails = null;
        ObservableField<String> viewModelWebsite = null;
        // Read once into a local, so every block in this pass uses the same model even if
        // setViewModel replaces mViewModel meanwhile; that call also sets 0x2000, so the new model
        // gets a pass of its own.
        StoreDetailViewModel viewModel = this.mViewModel;


        // 0x7fff is all fifteen bits: the thirteen field bits, the view model bit 0x2000 and the
        // full-refresh bit 0x4000.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Each mask is the field's own bit plus 0x6000, e.g. 0x6002 = address (0x2) | view
            // model | full refresh.
            if ((dirtyFlags & 0x6002L) != 0) {

                    // With no model the observable stays null, so registration 1 is dropped, the
                    // text stays null and the row flag comes out true.
                    if (viewModel != null) {
                        // read viewModel.address
                        viewModelAddress = viewModel.address;
                    }
                    // Re-registers local field 1 on the current observable, or on null when there
                    // is no view model, so later address changes arrive as onFieldChanged1.
                    updateRegistration(1, viewModelAddress);


                    if (viewModelAddress != null) {
                        // read viewModel.address.get()
                        viewModelAddressGet = viewModelAddress.get();
                    }


                    // read !(viewModel.address.get().isEmpty())
                    viewModelAddressIsEmpty = !(viewModelAddressGet != null ? viewModelAddressGet.isEmpty() : false);
            }
            // 0x770d is 0x6000 plus the seven opening-hours bits (0x1, 0x4, 0x8, 0x100, 0x200,
            // 0x400, 0x1000). The list is fetched when any of those rows needs rebinding.
            if ((dirtyFlags & 0x770dL) != 0) {


                    // The list reference is read whenever any day bit is set, but each get(i) runs
                    // only inside its own block below, so a change to one day re-reads just that
                    // entry.
                    if (viewModel != null) {
                        // read viewModel.openingHours
                        viewModelOpeningHours = viewModel.openingHours;
                    }
                // Example: a change to openingHours.get(5) calls onFieldChanged0 and sets 0x1.
                // Then 0x1 & 0x770d and 0x1 & 0x6001 are both non-zero while every other mask
                // gives zero, so only this day block and the openingHours5 view block run.
                if ((dirtyFlags & 0x6001L) != 0) {



                        // Indices 0 to 6 are read, so a non-null list must hold at least seven
                        // entries or get throws. A null entry leaves that row's text null.
                        if (viewModelOpeningHours != null) {
                            // read viewModel.openingHours.get(5)
                            viewModelOpeningHours5 = viewModelOpeningHours.get(5);
                        }
                        // Registration 0 follows whatever observable sits at index 5 now, so if
                        // that list entry was replaced, the old observable is dropped and the new
                        // one watched.
                        updateRegistration(0, viewModelOpeningHours5);


                        if (viewModelOpeningHours5 != null) {
                            // read viewModel.openingHours.get(5).get()
                            viewModelOpeningHours5Get = viewModelOpeningHours5.get();
                        }


                        // read !(viewModel.openingHours.get(5).get().isEmpty())
                        viewModelOpeningHours5IsEmpty = !(viewModelOpeningHours5Get != null ? viewModelOpeningHours5Get.isEmpty() : false);
                }
                // Index 3 is field 2, bit 0x4, so a change to that day's text rebinds only this
                // day.
                if ((dirtyFlags & 0x6004L) != 0) {



                        if (viewModelOpeningHours != null) {
                            // read viewModel.openingHours.get(3)
                            viewModelOpeningHours3 = viewModelOpeningHours.get(3);
                        }
                        updateRegistration(2, viewModelOpeningHours3);


                        if (viewModelOpeningHours3 != null) {
                            // read viewModel.openingHours.get(3).get()
                            viewModelOpeningHours3Get = viewModelOpeningHours3.get();
                        }


                        // read !(viewModel.openingHours.get(3).get().isEmpty())
                        viewModelOpeningHours3IsEmpty1 = !(viewModelOpeningHours3Get != null ? viewModelOpeningHours3Get.isEmpty() : false);
                }
                // Index 0 is field 3, bit 0x8, not bit 0x1, which belongs to index 5.
                if ((dirtyFlags & 0x6008L) != 0) {



                        if (viewModelOpeningHours != null) {
                            // read viewModel.openingHours.get(0)
                            viewModelOpeningHours0 = viewModelOpeningHours.get(0);
                        }
                        updateRegistration(3, viewModelOpeningHours0);


                        if (viewModelOpeningHours0 != null) {
                            // read viewModel.openingHours.get(0).get()
                            viewModelOpeningHours0Get = viewModelOpeningHours0.get();
                        }


                        // read !(viewModel.openingHours.get(0).get().isEmpty())
                        viewModelOpeningHours0IsEmpty = !(viewModelOpeningHours0Get != null ? viewModelOpeningHours0Get.isEmpty() : false);
                }
                // Index 4 is field 8, bit 0x100.
                if ((dirtyFlags & 0x6100L) != 0) {



                        if (viewModelOpeningHours != null) {
                            // read viewModel.openingHours.get(4)
                            viewModelOpeningHours4 = viewModelOpeningHours.get(4);
                        }
                        updateRegistration(8, viewModelOpeningHours4);


                        if (viewModelOpeningHours4 != null) {
                            // read viewModel.openingHours.get(4).get()
                            viewModelOpeningHours4Get = viewModelOpeningHours4.get();
                        }


                        // read !(viewModel.openingHours.get(4).get().isEmpty())
                        viewModelOpeningHours4IsEmpty1 = !(viewModelOpeningHours4Get != null ? viewModelOpeningHours4Get.isEmpty() : false);
                }
                // Index 2 is field 9, bit 0x200.
                if ((dirtyFlags & 0x6200L) != 0) {



                        if (viewModelOpeningHours != null) {
                            // read viewModel.openingHours.get(2)
                            viewModelOpeningHours2 = viewModelOpeningHours.get(2);
                        }
                        updateRegistration(9, viewModelOpeningHours2);


                        if (viewModelOpeningHours2 != null) {
                            // read viewModel.openingHours.get(2).get()
                            viewModelOpeningHours2Get = viewModelOpeningHours2.get();
                        }


                        // read !(viewModel.openingHours.get(2).get().isEmpty())
                        viewModelOpeningHours2IsEmpty1 = !(viewModelOpeningHours2Get != null ? viewModelOpeningHours2Get.isEmpty() : false);
                }
                // Index 1 is field 10, bit 0x400.
                if ((dirtyFlags & 0x6400L) != 0) {



                        if (viewModelOpeningHours != null) {
                            // read viewModel.openingHours.get(1)
                            viewModelOpeningHours1 = viewModelOpeningHours.get(1);
                        }
                        updateRegistration(10, viewModelOpeningHours1);


                        if (viewModelOpeningHours1 != null) {
                            // read viewModel.openingHours.get(1).get()
                            viewModelOpeningHours1Get = viewModelOpeningHours1.get();
                        }


                        // read !(viewModel.openingHours.get(1).get().isEmpty())
                        viewModelOpeningHours1IsEmpty = !(viewModelOpeningHours1Get != null ? viewModelOpeningHours1Get.isEmpty() : false);
                }
                // Field 12 has bit 0x1000, so its mask is 0x7000.
                if ((dirtyFlags & 0x7000L) != 0) {



                        // Index 6 is field 12, the highest field id, which is why the constructor
                        // declares thirteen local fields.
                        if (viewModelOpeningHours != null) {
                            // read viewModel.openingHours.get(6)
                            viewModelOpeningHours6 = viewModelOpeningHours.get(6);
                        }
                        updateRegistration(12, viewModelOpeningHours6);


                        if (viewModelOpeningHours6 != null) {
                            // read viewModel.openingHours.get(6).get()
                            viewModelOpeningHours6Get = viewModelOpeningHours6.get();
                        }


                        // read !(viewModel.openingHours.get(6).get().isEmpty())
                        viewModelOpeningHours6IsEmpty1 = !(viewModelOpeningHours6Get != null ? viewModelOpeningHours6Get.isEmpty() : false);
                }
            }
            // Website changes arrive as field 4, bit 0x10. Like the other text rows, an empty
            // string gives a false flag, and a null gives true.
            if ((dirtyFlags & 0x6010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.website
                        viewModelWebsite = viewModel.website;
                    }
                    updateRegistration(4, viewModelWebsite);


                    if (viewModelWebsite != null) {
                        // read viewModel.website.get()
                        viewModelWebsiteGet = viewModelWebsite.get();
                    }


                    // read !(viewModel.website.get().isEmpty())
                    viewModelWebsiteIsEmpty = !(viewModelWebsiteGet != null ? viewModelWebsiteGet.isEmpty() : false);
            }
            // Email changes arrive as field 5, bit 0x20.
            if ((dirtyFlags & 0x6020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.email;
                    }
                    updateRegistration(5, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.email.get()
                        viewModelEmailGet = viewModelEmail.get();
                    }


                    // read !(viewModel.email.get().isEmpty())
                    viewModelEmailIsEmpty = !(viewModelEmailGet != null ? viewModelEmailGet.isEmpty() : false);
            }
            // Details changes arrive as field 6, bit 0x40. Unlike the contact rows, the flag
            // computed here goes only to detailsText.
            if ((dirtyFlags & 0x6040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.details
                        viewModelDetails = viewModel.details;
                    }
                    updateRegistration(6, viewModelDetails);


                    if (viewModelDetails != null) {
                        // read viewModel.details.get()
                        viewModelDetailsGet = viewModelDetails.get();
                    }


                    // read !(viewModel.details.get().isEmpty())
                    viewModelDetailsIsEmpty1 = !(viewModelDetailsGet != null ? viewModelDetailsGet.isEmpty() : false);
            }
            // hasOpeningHours is independent of the day texts: each day row keeps its own flag
            // whatever this value does to the wrapping layout.
            if ((dirtyFlags & 0x6080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasOpeningHours
                        viewModelHasOpeningHours = viewModel.hasOpeningHours;
                    }
                    updateRegistration(7, viewModelHasOpeningHours);


                    // viewModelIsOpen holds hasOpeningHours and drives only openingHoursLayout
                    // visibility; a null observable leaves it false.
                    if (viewModelHasOpeningHours != null) {
                        // read viewModel.hasOpeningHours.get()
                        viewModelIsOpen = viewModelHasOpeningHours.get();
                    }
            }
            // Phone changes arrive as field 11, bit 0x800, the only contact row whose field id is
            // above 7.
            if ((dirtyFlags & 0x6800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.phone;
                    }
                    updateRegistration(11, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read viewModel.phone.get()
                        viewModelPhoneGet = viewModelPhone.get();
                    }


                    // read !(viewModel.phone.get().isEmpty())
                    viewModelPhoneIsEmpty = !(viewModelPhoneGet != null ? viewModelPhoneGet.isEmpty() : false);
            }
        }
        // Views are written only for blocks whose bits are set. A value not computed in this pass
        // keeps its default and is never applied.
        if ((dirtyFlags & 0x6100L) != 0) {

            // The day rows get only a visibility flag and a text; none of them has a click
            // listener.
            BindingUtils.setViewVisible(this.openingHours4Layout, viewModelOpeningHours4IsEmpty1);
            TextViewBindingAdapter.setText(this.openingHours4Text, viewModelOpeningHours4Get);
        }
        // The listeners never change, so they are attached only on a full refresh, not on model or
        // field changes.
        if ((dirtyFlags & 0x4000L) != 0) {

            // Each listener is set on the row layout, not on its text view, so the whole row is
            // the tap target; for the address that row is mboundView2.
            this.emailLayout.setOnClickListener(mCallback73);
            this.mboundView2.setOnClickListener(mCallback71);
            this.phoneLayout.setOnClickListener(mCallback72);
            this.websiteLayout.setOnClickListener(mCallback74);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            // Example: an email of "" gives both emailLayout and emailText a false flag and an
            // empty text, while an email of null gives both a true flag and a null text.
            BindingUtils.setViewVisible(this.emailLayout, viewModelEmailIsEmpty);
            TextViewBindingAdapter.setText(this.emailText, viewModelEmailGet);
            // The row and its text view receive the same visibility flag.
            BindingUtils.setViewVisible((View) this.emailText, viewModelEmailIsEmpty);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            // The address row has no base class field; it is the slot-2 RelativeLayout kept in
            // this class, and it also receives the openMap tap.
            BindingUtils.setViewVisible(this.mboundView2, viewModelAddressIsEmpty);
            TextViewBindingAdapter.setText(this.addressText, viewModelAddressGet);
            BindingUtils.setViewVisible((View) this.addressText, viewModelAddressIsEmpty);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            BindingUtils.setViewVisible(this.openingHours0Layout, viewModelOpeningHours0IsEmpty);
            TextViewBindingAdapter.setText(this.openingHours0Text, viewModelOpeningHours0Get);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            BindingUtils.setViewVisible(this.phoneLayout, viewModelPhoneIsEmpty);
            TextViewBindingAdapter.setText(this.phoneText, viewModelPhoneGet);
            BindingUtils.setViewVisible((View) this.phoneText, viewModelPhoneIsEmpty);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            // Details have no row layout of their own: only detailsText gets the text and the
            // flag, and it has no click listener.
            TextViewBindingAdapter.setText(this.detailsText, viewModelDetailsGet);
            BindingUtils.setViewVisible((View) this.detailsText, viewModelDetailsIsEmpty1);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            BindingUtils.setViewVisible(this.openingHours5Layout, viewModelOpeningHours5IsEmpty);
            TextViewBindingAdapter.setText(this.openingHours5Text, viewModelOpeningHours5Get);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            BindingUtils.setViewVisible(this.websiteLayout, viewModelWebsiteIsEmpty);
            TextViewBindingAdapter.setText(this.websiteText, viewModelWebsiteGet);
            BindingUtils.setViewVisible((View) this.websiteText, viewModelWebsiteIsEmpty);
        }
        if ((dirtyFlags & 0x7000L) != 0) {

            BindingUtils.setViewVisible(this.openingHours6Layout, viewModelOpeningHours6IsEmpty1);
            TextViewBindingAdapter.setText(this.openingHours6Text, viewModelOpeningHours6Get);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            BindingUtils.setViewVisible(this.openingHours3Layout, viewModelOpeningHours3IsEmpty1);
            TextViewBindingAdapter.setText(this.openingHours3Text, viewModelOpeningHours3Get);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            // Only the boolean is applied here, since the wrapper has no text of its own.
            BindingUtils.setViewVisible(this.openingHoursLayout, viewModelIsOpen);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            BindingUtils.setViewVisible(this.openingHours1Layout, viewModelOpeningHours1IsEmpty);
            TextViewBindingAdapter.setText(this.openingHours1Text, viewModelOpeningHours1Get);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            BindingUtils.setViewVisible(this.openingHours2Layout, viewModelOpeningHours2IsEmpty1);
            TextViewBindingAdapter.setText(this.openingHours2Text, viewModelOpeningHours2Get);
        }
    }

    /**
     * Accepts only the viewModel variable id, and any other id returns false so the caller knows
     * nothing was set. A value of another type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((StoreDetailViewModel) variable);
            return true;
        }
        return false;
    }
}
