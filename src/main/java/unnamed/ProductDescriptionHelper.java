package unnamed;

import android.text.TextUtils;

/**
 * The long getters read the short description field, and the short getters read the full one. Each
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

        return product.fetchDescriptionShort();
    }

    public String getShortDescription(){

        if(!hasShortDescription())
            return null;

        return product.fetchDescription();
    }

    public boolean hasLongDescription(){
        return !TextUtils.isEmpty(product.fetchDescriptionShort());
    }

    public boolean hasShortDescription(){
        return !TextUtils.isEmpty(product.fetchDescription());
    }

    public boolean hasAttributes(){
        return !product.fetchFeatures().isEmpty();
    }
}
