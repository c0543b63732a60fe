/*
 * Holds the sign-up screen's views: the two export buttons and their layout, the GDPR info text,
 * the terms checkbox, the toolbar and an included profile form binding, plus the
 * AccountEditViewModel its subclass binds. Every view field is final and set once from the
 * constructor, so a subclass must pass the views in parameter order. setViewModel is abstract, and
 * the subclass decides how the model reaches these views and the included form.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.cynenix.mrshop.theme_based_layouts.StyleableToolbar;

public abstract class SignUpBinding extends ViewDataBinding {

    @NonNull
    public final Button exportCsvButton;
    @NonNull
    public final Button exportPdfButton;
    @NonNull
    public final LinearLayout gdprExportLayout;
    @NonNull
    public final TextView gdprInfoText;
    @NonNull
    public final CheckBox termsCheck;
    @NonNull
    public final StyleableToolbar toolbar;
    @NonNull
    public final BaseProfileLayoutBinding form;

    @Nullable
    protected AccountEditViewModel viewModel;

    protected SignUpBinding(Object bindingComponent, View root, int localFieldCount, Button exportCsvButton, Button exportPdfButton, LinearLayout gdprExportLayout, TextView gdprInfoText, CheckBox termsCheck, StyleableToolbar toolbar, BaseProfileLayoutBinding form) {
        super(bindingComponent, root, localFieldCount);
        this.exportCsvButton = exportCsvButton;
        this.exportPdfButton = exportPdfButton;
        this.gdprExportLayout = gdprExportLayout;
        this.gdprInfoText = gdprInfoText;
        this.termsCheck = termsCheck;
        this.toolbar = toolbar;
        this.form = form;
    }

    public abstract void setViewModel(@Nullable AccountEditViewModel viewModel);
}
