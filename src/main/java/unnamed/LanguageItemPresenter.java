/*
 * Backs one row of a language list. The title comes from the Language's name, selected is an
 * observable flag the layout can watch, and a tap hands the language's id to the listener.
 */
package unnamed;

import androidx.databinding.ObservableBoolean;

import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * A language row: its name, whether it is the chosen one, and a tap that chooses it.
 */
public class LanguageItemPresenter {

    /**
     * Receives the tapped language's getId() value, not its idLang primary key.
     */
    public interface LanguageSelectionListener {
        void selectLanguage(int id);
    }

    public final ObservableBoolean selected = new ObservableBoolean();
    private final Language language;
    private final LanguageSelectionListener listener;

    public LanguageItemPresenter(BaseActivity context, Language language, boolean selected,
                                 LanguageSelectionListener listener) {
        this.language = language;
        this.selected.set(selected);
        this.listener = listener;
    }

    public String getTitle() {
        return language.getName();
    }

    public void onClick() {
        listener.selectLanguage(language.getId());
    }
}
