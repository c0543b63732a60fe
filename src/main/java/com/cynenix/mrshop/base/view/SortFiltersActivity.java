package com.cynenix.mrshop.base.view;

import unnamed.SortFiltersViewModel;
import unnamed.ShopRepository;

/**
 * A screen with a product list under a sort and filters bar. The list (its fragment or view model)
 * tells the bar what the last answer allows; the filters panel lists the stored facets.
 */
public abstract class SortFiltersActivity extends BaseActivity {

	protected SortFiltersViewModel filtersViewModel;

	public void setSortFiltersVisible(boolean visible) {
		filtersViewModel.filtersVisible.set(visible);
	}

	public void setSortEnabled(boolean enabled) {
		filtersViewModel.sortEnabled.set(enabled);
	}

	public void setFiltersEnabled(boolean enabled) {
		filtersViewModel.filtersEnabled.set(enabled);
	}

	/**
	 * The stored facets changed: the filters button works while any is left.
	 */
	public void refreshFilters() {
		setFiltersEnabled(!ShopRepository.getInstance().getFilterGroups().isEmpty());
	}

	/**
	 * The filters panel is the facets screen, over this list.
	 */
	public FiltersPanel getFiltersPanel() {
		return getNavigator()::openFilters;
	}

	public interface FiltersPanel {
		void open();
	}
}
