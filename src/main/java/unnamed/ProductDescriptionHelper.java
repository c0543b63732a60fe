package unnamed;

import android.text.TextUtils;

/**
 * The long getters read the full description field, and the short getters read the short one. Each
 * returns null when its field is empty.
 */
public class ProductDescriptionHelper {

    private Product product;

    public ProductDescriptionHelper(Product product){
        this.product = product;
    }

    public String getLongDescription(){

        if(!hasLongDescription())
            return null;

        return product.fetchDescription();
    }

    public String getShortDescription(){

        if(!hasShortDescription())
            return null;

        return product.fetchDescriptionShort();
    }

    public boolean hasLongDescription(){
        return !TextUtils.isEmpty(product.fetchDescription());
    }

    public boolean hasShortDescription(){
        return !TextUtils.isEmpty(product.fetchDescriptionShort());
    }

    public boolean hasAttributes(){
        return !product.fetchFeatures().isEmpty();
    }
}
