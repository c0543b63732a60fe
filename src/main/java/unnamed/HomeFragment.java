/*
 * Shows the home screen's sections in a vertical list. onResume asks HomeViewModel to load
 * sections, and the view model reports back through onSectionsLoaded. Tablets get
 * HomeSectionsAdapter over banner pairs built from the given sections, while phones get
 * HomeAdapter over the repository's stored home sections. An adapter is reused for later callbacks
 * and is dropped in onPause, so the first callback after each resume builds a new one and attaches
 * it to the list.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynenix.mrshop.MrShopApplication;
import com.cynenix.mrshop.R;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends ActivityFragment implements HomeViewModel.SectionsListener {
    /**
     * Layout binding; onCreateView inflates it and attaches the view model to it.
     */
    private ListBinding binding;
    private HomeViewModel viewModel;
    private  HomeAdapter adapterHomeSections;
    private  HomeSectionsAdapter adapterDoubleHomeSections;

    public HomeFragment() {
    }

    private void scrollToTop() {
        binding.list.scrollToPosition(0);
    }

    /**
     * Consecutive BANNER sections are joined two to a row. Any other section gets its own row, and
     * a waiting single banner is written out before it or at the end. For example, [B1, B2, X, B3,
     * Y, B4] gives (B1,B2), (X,null), (B3,null), (Y,null), (B4,null).
     */
    private List<Pair<HomeSection, HomeSection>> buildSectionPairs(List<HomeSection> sections) {
        List<Pair<HomeSection, HomeSection>> sectionPairs = new ArrayList<>();
        Pair<HomeSection, HomeSection> pair = new Pair<>(null, null);
        for (int i = 0; i < sections.size(); i++) {
            // fetchType is compared with "BANNER" to decide whether the section can share a row.
            HomeSection option = sections.get(i).fetchCopy();
            if (option.fetchType().equals("BANNER")) {
                // A banner already waiting in pair.first completes a two-banner row; otherwise
                // this banner waits for a partner.
                if (pair.first != null) {
                    sectionPairs.add(new Pair<>(pair.first, option));
                    pair = new Pair<>(null, null);
                } else {
                    pair = new Pair<>(option, null);
                }
            } else {
                // A non-banner first writes out any waiting banner as a single row, so the
                // original order is kept.
                if (pair.first != null) {
                    // pair.second is always null here, because a waiting pair is only ever created
                    // with a null second.
                    sectionPairs.add(new Pair<>(pair.first, pair.second));
                    pair = new Pair<>(null, null);
                }
                sectionPairs.add(new Pair<>(option, null));
            }
        }
        // a single banner at the end gets its own row too
        if (pair.first != null) {
            sectionPairs.add(new Pair<>(pair.first, null));
        }
        return sectionPairs;
    }

    @Override
    public void onSectionsLoaded(List<HomeSection> sections) {
        // Scroll to the first item when not loading
        if (!viewModel.loading.get()) {
            binding.list.postDelayed(this::scrollToTop, 1000);
        }

        // Update adapter
        if (sections != null && !sections.isEmpty()) {
            // The phone adapter is filled from the repository's stored home sections, not from the
            // sections argument.
            RealmResults<HomeSection> homeSections = ShopRepository.getInstance().getHomeSections();
            if (MrShopApplication.isTablet()) {
                // Tablet rows are built from the sections argument itself.
                List<Pair<HomeSection, HomeSection>> sectionPairs = buildSectionPairs(sections);
                // An existing adapter only gets new data; the first callback after a resume
                // creates one and attaches it to the list.
                if (adapterDoubleHomeSections != null) {
                    adapterDoubleHomeSections.setHomeSectionPairs(sectionPairs);
                } else {
                    adapterDoubleHomeSections = new HomeSectionsAdapter(getBaseActivity(), sectionPairs);
                    binding.list.setAdapter(adapterDoubleHomeSections);
                }
            } else {
                if (adapterHomeSections != null) {
                    adapterHomeSections.setHomeSections(homeSections);
                } else {
                    adapterHomeSections = new HomeAdapter(getBaseActivity(), homeSections);
                    binding.list.setAdapter(adapterHomeSections);
                }
            }
        }

        // Runs on every callback, including an empty or null one.
        viewModel.setLoading(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_categories, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        getBaseActivity().getAnalytics().logCurrentScreen(getBaseActivity(), "home");

        // The view model calls back through this fragment's SectionsListener implementation.
        viewModel = new HomeViewModel(getBaseActivity(), this);
        binding.setViewModel(viewModel);

        binding.list.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        binding.list.setHasFixedSize(true);

        setHasOptionsMenu(true);

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.nav_search) {
            getBaseActivity().getNavigator().openSearch();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        // With both adapters null, the next onSectionsLoaded creates and sets fresh ones after
        // onResume reloads the sections.
        adapterHomeSections = null;
        adapterDoubleHomeSections = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sections are reloaded on every resume, not only when the view is first created.
        viewModel.loadSections();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
