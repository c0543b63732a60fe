/*
 * Formats one filter group for display: its name, a summary of its selected values, and a
 * navigation call that opens the group by its id.
 */
package unnamed;

import com.cynenix.mrshop.base.view.BaseActivity;
import com.cynenix.mrshop.R;

public class FacetHelper {

    private FilterGroup facet;
    private BaseActivity context;

    public FacetHelper(BaseActivity context, FilterGroup facet){

        this.context = context;
        this.facet = facet;
    }

    public String getFacetName(){
        return facet.getName();
    }

    public String getSelectedValuesText(){

        // don't display anything when there are no values
        if(facet.getValues() == null || facet.getValues().size() == 0)
            return null;

        // Joins the selected names with ", " and trims the last two characters. Example: with A
        // and C selected out of A, B, C it gives "A, C"; a single-value facet with that value
        // selected gives its name; none selected gives null; two or more values that are all
        // selected give the available string.
        int selectedValues = 0;
        StringBuilder selectedValuesBuilder = new StringBuilder();

        for (FilterItem picker : facet.getValues()){

            if(picker.isSelected()){
                selectedValues++;
                selectedValuesBuilder.append(picker.getName()).append(", ");
            }
        }

        // only one value is selected, or not all of them are
        if(selectedValues == 1 || selectedValues != facet.getValues().size()) {

            // remove last comma
            return selectedValuesBuilder.length() == 0 ? null : selectedValuesBuilder.substring(0, selectedValuesBuilder.length()-2);

        }

        return context.getString(R.string.available);
    }

    public void openFacet(){

        context.getNavigator().openFacet(facet.getId());
    }
}
