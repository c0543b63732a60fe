package unnamed;

import androidx.databinding.DataBindingUtil;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.dettaglio.view.ProductAttributesActivity;

import io.realm.OrderedRealmCollection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.cynenix.mrshop.R;

/**
 * Lets the user pick one attribute per group and narrows the product attribute ids to those that
 * fit every pick.
 */
public class AttributesAdapter extends RealmListAdapter implements AttributeItemModel.AttributeListener {

    /**
     * View models are keyed by attribute uid and reused across rebinds, so their checked state
     * survives recycling.
     */
    private Map<String, AttributeItemModel> viewModelsMap = new HashMap<>();
    private List<ProductAttribute> attributesSelected = new ArrayList<>();
    private List<Integer> idsProductAttributeSelected = new ArrayList<>();

    /**
     * Group of the first pick, 0 when nothing is selected.
     */
    private int leadGroupId = 0;

    private ProductAttributesActivity activity;

    public AttributesAdapter(ProductAttributesActivity activity, OrderedRealmCollection<ProductAttribute> data, boolean autoUpdate) {
        super(data, false, false);

        this.activity = activity;
    }

    private void updateViewModels(ProductAttribute attribute) {
        // Every model gets the lead group. Only models in the changed attribute's group have their
        // check recomputed.
        for (AttributeItemModel viewModel: viewModelsMap.values()) {
            // Select or deselect lead groups
            viewModel.select(leadGroupId);

            // In case it's the same group of the selected ProductAttribute
            if (viewModel.getGroupId() == attribute.readIdGroup()) {
                // And it's the same label
                viewModel.setChecked(attributesSelected.contains(attribute) && viewModel.getLabel().equals(attribute.readUid()));
            }

        }
    }

    /**
     * Rebuild the selected ids as the intersection of the ids of all selected attributes.
     */
    private void rebuildSelectedIds() {
        idsProductAttributeSelected.clear();

        boolean first = true;
        for (ProductAttribute attribute: this.attributesSelected) {
            // The first pick gives the ids; after it an empty intersection stays empty
            if (first)
                idsProductAttributeSelected.addAll(attribute.readIdProductAttributes());
                // Later picks keep only the ids shared with this attribute
            else {
                // Picks with ids [1,2,3] and [2,3,4] leave [2,3].
                final List<Integer> localIds = new ArrayList<>();
                // Add the ids to the local reference
                for (Integer id: attribute.readIdProductAttributes())
                    if (idsProductAttributeSelected.contains(id))
                        localIds.add(id);

                // Re-assign the ids
                idsProductAttributeSelected = localIds;
            }
            first = false;

        }

    }

    // Inflate the item layout
    public AttributeViewHolder inflateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attribute, parent, false);
        // Return a new holder instance
        return new AttributeViewHolder(view);
    }

    @Override
    public List<Integer> getValidIds() {
        return idsProductAttributeSelected;
    }

    /**
     * Select the attributes.
     *
     * @param idProductAttribute Product attribute id.
     */
    public void selectAttributesById(int idProductAttribute) {
        // Check if we have the ProductAttribute
        if (idProductAttribute > 0) {
            final OrderedRealmCollection<ProductAttribute> attributes = getData();
            if (attributes != null && !attributes.isEmpty()) {
                // Find the product
                for (ProductAttribute attribute: attributes)
                    if (attribute.readIdProductAttributes().contains(idProductAttribute)) {
                        Log.d("AttributesAdapter", "SELECTED ATTRIBUTE: " + attribute.readUid());
                        // Adds every attribute that lists the id. The valid ids and the lead group
                        // stay as they are.
                        attributesSelected.add(attribute);
                    }

            }
        }
    }

    public void bindItem(AttributeViewHolder viewHolder, final int position) {
        if (getData() == null)
            return;

        // Get the attribute
        final ProductAttribute attribute = (ProductAttribute) getData().get(position);
        // A row starts a group when it is first or its group differs from the previous row's, so
        // rows must be ordered by group.
        final ProductAttribute previous = (position > 0) ? (ProductAttribute) getItem(position - 1) : null;

        // Get the first in group
        final boolean firstOfGroupFound = position == 0 || previous != null && previous.readIdGroup() != attribute.readIdGroup();

        // In case we have an attribute, bind it to the view
        if (!viewModelsMap.containsKey(attribute.readUid())) {
            // Create the view model
            final AttributeItemModel attributeItemModel = new AttributeItemModel(attribute, position == 0, firstOfGroupFound, leadGroupId, this);
            // Create the new entry
            viewModelsMap.put(attribute.readUid(), attributeItemModel);

            // The selection sets the check only when the model is created. After that,
            // updateViewModels keeps it current.
            attributeItemModel.setChecked(attributesSelected.contains(attribute));
        }

        // Get the items binding
        viewHolder.getBinding().setViewModel(viewModelsMap.get(attribute.readUid()));
        // notify changes
        viewHolder.getBinding().executePendingBindings();
    }

    @Override
    public void onAttributeSelected(ProductAttribute attribute) {

        // A new pick replaces any earlier pick from the same group, so at most one per group stays
        // selected.
        if (!attributesSelected.contains(attribute)) {

            ProductAttribute selectedAttribute = null;
            for (ProductAttribute selected : attributesSelected)
                if (selected.readIdGroup() == attribute.readIdGroup()) {
                    selectedAttribute = selected;
                    break;
                }

            if (selectedAttribute != null)
                attributesSelected.remove(selectedAttribute);

            attributesSelected.add(attribute);

            // Only the first pick sets the lead group.
            if (leadGroupId == 0)
                leadGroupId = attribute.readIdGroup();

        } else {
            // If the deselected attribute held the lead group, the lead moves to the group of the
            // last remaining pick.
            attributesSelected.remove(attribute);

            if (attributesSelected.size() == 0)
                leadGroupId = 0;
            else if (leadGroupId == attribute.readIdGroup())
                leadGroupId = attributesSelected.get(attributesSelected.size() - 1)
                        .readIdGroup();
        }

        // Rebuild the selected ids
        rebuildSelectedIds();
        // Update view models
        updateViewModels(attribute);

        // Called last, so the activity sees the rebuilt ids and the updated models.
        activity.onSelectionChanged();
    }

    @Override
    public int getSelectedCount() {
        return attributesSelected.size();
    }

    /**
     * Retrieve the current id of the product.
     *
     * @return Id of the selected product attribute, 0 if none.
     */
    public int getSelectedProductAttributeId() {
        // Drops from the valid ids any id also listed by an attribute of an unselected group, and
        // the first id left wins. Groups 1 and 2 picked, valid ids [7,9], and a group-3 attribute
        // listing 9 give 7. remove gets an Integer, so it removes by value.
        final OrderedRealmCollection<ProductAttribute> attributes = getData();
        int idSelected = 0;

        // With no data or no pick, the result is 0.
        if (attributes == null || attributesSelected.size() == 0)
            return idSelected;

        // Get the selected ids
        List<Integer> selectedGroups = new ArrayList<>();
        for (ProductAttribute attribute: attributesSelected)
            selectedGroups.add(attribute.readIdGroup());
        // Get a copy of the product ids
        final List<Integer> localIds = new ArrayList<>(idsProductAttributeSelected);

        // In case we have groups selected
        for (ProductAttribute attribute: attributes) {
            // Check if we group the product
            if (selectedGroups.contains(attribute.readIdGroup()))
                continue;

            // Check the product attributes
            for (Integer idProductAttribute: attribute.readIdProductAttributes())
                if (localIds.contains(idProductAttribute))
                    localIds.remove(idProductAttribute);
        }

        // Select the local id
        idSelected = localIds.size() != 0 ? localIds.get(0) : 0;

        return idSelected;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        bindItem((AttributeViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    // Provide a direct reference to each of the views within an item
    class AttributeViewHolder extends RecyclerView.ViewHolder {
        private AttributeBinding binding;

        AttributeViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
        }

        AttributeBinding getBinding() {
            return binding;
        }
    }
}
