/*
 * Checks that the app's generated data-binding classes are the ones it expects and that they
 * follow their view model. One test inflates the home fragment layout, binds a view model, and
 * flips its observable loading flag. It then reads the visibility of the header and the progress
 * bar after each forced rebind. The other test binds an already inflated product cell and checks
 * the class that data binding picks for it.
 */
package com.cynenix.mrshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynenix.mrshop.theme_based_layouts.ColoredPrimaryProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ListBindingImpl;
import unnamed.HomeViewModel;
import unnamed.ProductBinding;

/**
 * Layouts inflated through DataBindingUtil get the binding class that the app's mapper names for
 * them, and the binding shows its view model's values.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    /**
     * Built from the Robolectric application context, so both tests inflate layouts with the app's
     * own resources and theme.
     */
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void aLayoutGetsItsBindingAndShowsTheViewModel() {
        // The generic return type is cast to ListBindingImpl here, so if the mapper picked another
        // binding class for this layout, this line throws ClassCastException and the test fails.
        ListBindingImpl binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, null, false);
        HomeViewModel viewModel = new HomeViewModel(null, null);
        viewModel.loading.set(true);
        binding.setViewModel(viewModel);
        // Applies the pending binding at once instead of on the next frame; without it the
        // visibilities read below would not yet reflect the view model.
        binding.executePendingBindings();
        View header = binding.getRoot().findViewById(R.id.header);
        // The progress bar is taken by position: it must stay the root's second child for this
        // lookup to work.
        View progress = ((ViewGroup) binding.getRoot()).getChildAt(1);
        assertTrue(progress instanceof ColoredPrimaryProgressBar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // With loading set to true, the progress bar shows and the header is hidden; the second
        // half expects the reverse.
        assertEquals(View.GONE, header.getVisibility());

        // the observable's change alone rebinds the views
        viewModel.loading.set(false);
        binding.executePendingBindings();
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, header.getVisibility());
    }

    @Test
    public void theProductCellIsBoundAsAProductBinding() {
        // RealmProductListAdapter inflates its product cell and binds it as a ProductBinding
        View cell = inflater.inflate(R.layout.item_product, null, false);
        // The cell comes from a plain LayoutInflater, so bind must find the binding class from the
        // layout alone; the assertion message prints the binding, or "null" when none was found.
        ViewDataBinding binding = DataBindingUtil.bind(cell);
        assertTrue(String.valueOf(binding), binding instanceof ProductBinding);
    }
}
