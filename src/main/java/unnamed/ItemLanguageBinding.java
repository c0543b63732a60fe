/*
 * Abstract base that holds the LanguageItemPresenter for a language row; subclasses implement
 * setViewModel, and setPresenter forwards to it, so both names store the same field and mark the
 * same dirty state.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a single row backed by a LanguageItemPresenter.
 */
public abstract class ItemLanguageBinding extends ViewDataBinding {
    protected LanguageItemPresenter viewModel;

    protected ItemLanguageBinding(Object object, View view, int n) {
        super(object, view, n);
    }

    public abstract void setViewModel(LanguageItemPresenter languageItemPresenter);

    /** The adapter's name for setViewModel. */
    public void setPresenter(LanguageItemPresenter presenter) {
        setViewModel(presenter);
    }
}
