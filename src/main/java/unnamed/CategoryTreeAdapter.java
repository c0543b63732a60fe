/*
 * Binds a list of ExpandableCategory groups to an expandable list. Each group row shows a parent
 * category, and its expanded child rows show that parent's child categories. The library's create
 * and bind callbacks forward to the create and bind methods here, which give each row a new
 * CategoryItemViewModel. Selection reaches the listener from a tapped child, or from a tapped
 * group that has nothing to expand. A group counts as non-expandable when it has no children or
 * when its only child has the parent's own id.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.adapter.expandable.ExpandableCategory;
import com.cynenix.mrshop.model.ParcelableCategory;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

// the expandable list with the navigable tree of category for the shop
public class CategoryTreeAdapter extends ExpandableRecyclerViewAdapter {

    /**
     * Optional. When it is null, taps select nothing, though groups still expand and collapse.
     */
    private final CategorySelectionListener listener;

    /**
     * Used only to look up the label for a child that stands for its parent.
     */
    private final Context context;

    public CategoryTreeAdapter(Context context, List<ExpandableCategory> groups, CategorySelectionListener
            listener) {
        super(groups);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return createGroupHolder(parent, viewType);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createChildHolder(parent, viewType);
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder commonViewHolder, int flatPosition, ExpandableGroup expandableGroup) {
        // The casts hold because only the create methods below make holders for this adapter.
        bindGroup((CategoryGroupViewHolder) commonViewHolder, flatPosition, expandableGroup);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder childViewHolder, int flatPosition, ExpandableGroup expandableGroup, int childIndex) {
        bindChild((CategoryChildViewHolder) childViewHolder, flatPosition, expandableGroup, childIndex);
    }

    public CategoryGroupViewHolder createGroupHolder(ViewGroup parent, int viewType) {
        View baseVIew = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expandable_category,
                parent, false);
        return new CategoryGroupViewHolder(baseVIew);
    }

    public CategoryChildViewHolder createChildHolder(ViewGroup parent, int viewType) {
        View baseView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expandable_subcategory,
                parent, false);
        return new CategoryChildViewHolder(baseView);
    }


    public void bindChild(CategoryChildViewHolder holder, int flatPosition, ExpandableGroup expandableGroup,
                          int childIndex) {

        ExpandableCategory parentGroup = (ExpandableCategory) expandableGroup;
        ParcelableCategory parentCategory = parentGroup.getParentCategory();
        // childIndex counts within this group's children, unlike flatPosition, which counts every
        // visible row.
        ParcelableCategory category = parentGroup.getChildCategories().get(childIndex);

        // A row that is missing either category is left unbound.
        if (null == category || null == parentCategory) return;

        CategoryItemViewModel viewModel;
        // in case the id of the parent and of the child are the same, the child stands for the
        // parent category itself and is shown with its own label
        if (parentCategory.getId() == (category.getId())) {
            String all = context.getString(R.string.view_all);
            viewModel = new CategoryItemViewModel(category, all);
        } else {
            viewModel = new CategoryItemViewModel(category);
        }

        // Every child except the first of its group gets a top divider: index 0 gets none, and
        // index 1 onward gets one.
        viewModel.showTopDivider.set(childIndex != 0);

        holder.getBinding().setViewModel(viewModel);
        holder.getBinding().executePendingBindings();
    }


    public void bindGroup(CategoryGroupViewHolder holder, int flatPosition, ExpandableGroup expandableGroup) {
        int numItems = getGroups().size();
        ExpandableCategory parentGroup = (ExpandableCategory) expandableGroup;

        ParcelableCategory parentCategory = parentGroup.getParentCategory();
        List<ParcelableCategory> childCategories = parentGroup.getChildCategories();
        // Example: a parent with id 7 and children [7] is non-expandable, so its arrow does not
        // turn and a tap selects category 7 directly. Children [7, 9] make it expandable, with 7
        // shown as the view-all child.
        boolean isNonExpandable = childCategories.isEmpty() || (childCategories.size() ==
                1 && parentCategory != null && (childCategories.get(0).getId() == parentCategory.getId()));
        if(null != parentCategory) {
            CategoryItemViewModel viewModel = new CategoryItemViewModel(parentCategory, !isNonExpandable);
            // flatPosition counts expanded child rows too, so only the row at the very top of the
            // list has no top divider.
            viewModel.showTopDivider.set(flatPosition != 0);
            // numItems counts groups, so the group's own index is compared with the last one's.
            viewModel.showBottomDivider.set(getGroups().indexOf(expandableGroup) == (numItems - 1));

            holder.getBinding().setViewModel(viewModel);
            holder.getBinding().executePendingBindings();
        }
    }


    class CategoryChildViewHolder extends ChildViewHolder {

        private CategoryChildBinding binding;

        public CategoryChildViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // A tap anywhere on the container reports the bound category's id, name and
            // visibility.
            binding.container.setOnClickListener((v) -> onItemClick(v));
        }

        private void onItemClick(View view) {
            if (null != listener)
                listener.onCategorySelected(binding.getViewModel().getCategoryId(), binding.getViewModel().getCategoryName(), binding.getViewModel().isVisible
                        .get());
        }

        public CategoryChildBinding getBinding() {
            return binding;
        }
    }


    class CategoryGroupViewHolder extends GroupViewHolder {

        private CategoryGroupBinding binding;

        public CategoryGroupViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public CategoryGroupBinding getBinding() {
            return binding;
        }

        /**
         * Callback triggered when a group is expanded.
         * <p>
         * Expand animation should be triggered here.
         */
        @Override
        public void expand() {
            super.expand();
            // The arrow turns to 180 degrees on expand and back to 0 on collapse, but only for
            // groups that have children to show.
            if (binding.getViewModel().isExpandable.get()) {
                binding.arrow.animate().rotation(180).start();
            }
        }

        /**
         * Callback triggered when a group is collapsed.
         * <p>
         * Collapse animation should be triggered here.
         */
        @Override
        public void collapse() {
            super.collapse();
            if (binding.getViewModel().isExpandable.get()) {
                binding.arrow.animate().rotation(0).start();
            }
        }


        @Override
        public void onClick(View v) {
            // The library's handling runs first to toggle the group. Groups with nothing to expand
            // then report a selection instead.
            super.onClick(v);

            if (null != listener && !binding.getViewModel().isExpandable.get()) {
                listener.onCategorySelected(binding.getViewModel().getCategoryId(), binding.getViewModel().getCategoryName(),
                        binding.getViewModel().isVisible.get());
            }

        }
    }
}
