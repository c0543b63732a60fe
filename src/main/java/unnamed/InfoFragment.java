/*
 * Lists the shop's content pages in a RecyclerView. onCreateView sets up the list with PageAdapter
 * and logs the view to analytics. onResume fetches the pages from StoreService as JSON, parses
 * them with Gson into CmsPage objects and replaces the adapter's items. Each row is bound to a
 * PageItemViewModel built from its page.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.R;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.util.Arrays;

/**
 * The shop's information pages (its CMS pages) in their order, a row each; a row opens its page.
 */
public class InfoFragment extends ActivityFragment {

    private final PageAdapter adapter = new PageAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        RecyclerView list = view.findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        getBaseActivity().getAnalytics().logViewInformation();
        return view;
    }

    /** Loaded on each return, so that the pages follow a language chosen meanwhile. */
    @Override
    public void onResume() {
        super.onResume();
        StoreService.getContentPages(getBaseActivity(), pages -> {
            // A null result leaves the previous rows in place instead of emptying the list.
            if (pages != null) {
                adapter.items.clear();
                // LOWER_CASE_WITH_UNDERSCORES maps snake_case JSON keys onto camelCase field
                // names. The parsed array is added at position 0 of the list that was just
                // cleared.
                adapter.addItems(Arrays.asList(new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .create().fromJson(pages, CmsPage[].class)), 0);
            }
        });
    }

    private class PageAdapter extends GenericListAdapter<CmsPage> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cms_page, parent, false);
            // The class is anonymous because RecyclerView.ViewHolder is abstract and this row
            // needs no extra fields.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // For a recycled row, bind returns the binding already attached to the view, so each
            // bind replaces that binding's view model. executePendingBindings applies it at once
            // rather than on the next frame.
            ItemCmsPageBinding binding = DataBindingUtil.bind(holder.itemView);
            binding.setViewModel(new PageItemViewModel(getBaseActivity(), items.get(position)));
            binding.executePendingBindings();
        }
    }
}
