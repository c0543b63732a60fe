package unnamed;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import java.util.List;

/**
 * Lists languages and marks the one whose id equals selectedLanguageId.
 */
public class LanguageAdapter extends RecyclerView.Adapter implements LanguageItemPresenter.LanguageSelectionListener {
    private final List<Language> languagesList;
    private final BaseActivity context;
    private int selectedLanguageId;

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        private ItemLanguageBinding binding;

        public LanguageViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
        }

        public ItemLanguageBinding getBinding() {
            return binding;
        }
    }

    public LanguageAdapter(BaseActivity context, List<Language> languagesList, int
            selectedLanguageId) {
        super();
        this.context = context;
        this.languagesList = languagesList;
        this.selectedLanguageId = selectedLanguageId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((LanguageViewHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        return languagesList.size();
    }

    /**
     * Create a view holder based on the viewType
     *
     * @param parent   Parent UI element
     * @param viewType View type
     * @return A LanguageViewHolder to be used on a RecyclerView
     */
    public LanguageViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity context rather than the parent's context.
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_language, parent, false);

        return new LanguageViewHolder(v);
    }

    /**
     * Listener when a language is selected
     *
     * @param id Id of the selected language
     */
    @Override
    public void selectLanguage(int id) { // let the adapter know
        // Every row is rebound so that the previously marked language is unmarked and the new one
        // marked.
        selectedLanguageId = id;
        notifyDataSetChanged();

        // also the preferences
        if(languagesList != null)
            for(Language language : languagesList)
                if(language.getId() == id) {
                    LanguagePreferences.setSelectedLanguage(context, language.getCode());
                }

        // Reset current timestamps
        ProductPreferences.setLastCategoriesUpdateTime(context, 0);
        // Both timestamps are set to 0 whether or not a language matched the id.
        ProductPreferences.setLastProductUpdateTime(context, 0);
    }

    /**
     * Bind relevant controls with their corresponding information
     *
     * @param holder   Holder containing the UI binding, according to the type of view
     * @param position Position
     */
    public void bindViewHolder(LanguageViewHolder holder, int position) {
        Language language = languagesList.get(position);

        // A null entry is not bound.
        if (language != null) {
            // The selection is decided by comparing ids, so list order does not matter.
            holder.getBinding().setPresenter(new LanguageItemPresenter(context, language,
                    (language.getId() == selectedLanguageId), this));
            holder.getBinding().executePendingBindings();
        }
    }
}
