/*
 * Answers, for each form field, whether the address form must have it and what its label reads,
 * for one country fixed at construction. Fixed fields answer at once, while the postcode, state
 * and DNI fields ask the country. The state case also queries the shared repository for that
 * country's states on every call. Labels come from the field's string resource, resolved through
 * the held context.
 */
package unnamed;

import android.content.Context;

import com.cynenix.mrshop.R;

/**
 * Which fields of the address form the chosen country requires, and their labels. Names, street,
 * city and country are always required; the postcode where the country checks it, the state where
 * the country has states, the DNI where the country asks for it.
 */
public class AddressFormConfig {

    /**
     * The fields of the address form.
     */
    public enum AddressField {
        ADDRESS_ALIAS(R.string.address_alias),
        ADDRESS_FIRSTNAME(R.string.address_firstname),
        ADDRESS_LASTNAME(R.string.address_lastname),
        ADDRESS_COMPANY(R.string.address_company),
        ADDRESS_VAT_NUMBER(R.string.address_vat_number),
        ADDRESS_ADDRESS_1(R.string.address_address1),
        ADDRESS_ADDRESS_2(R.string.address_address2),
        ADDRESS_POSTCODE(R.string.address_postcode),
        ADDRESS_CITY(R.string.address_city),
        COUNTRY_NAME(R.string.address_country),
        STATE_NAME(R.string.address_state),
        ADDRESS_PHONE(R.string.address_phone),
        ADDRESS_PHONE_MOBILE(R.string.address_phone_mobile),
        ADDRESS_DNI(R.string.address_dni);

        /**
         * String resource id of the field's label, read by getLabel.
         */
        final int label;

        AddressField(int label) {
            this.label = label;
        }
    }

    private final Context context;
    private final Country country;

    /**
     * @param country The chosen country, or null while none is chosen
     */
    public AddressFormConfig(Context context, Country country) {
        this.context = context;
        this.country = country;
    }

    public boolean isRequired(AddressField field) {
        switch (field) {
            case ADDRESS_FIRSTNAME:
            case ADDRESS_LASTNAME:
            case ADDRESS_ADDRESS_1:
            case ADDRESS_CITY:
            case COUNTRY_NAME:
                return true;
            case ADDRESS_POSTCODE:
                // A null country makes the three country-dependent fields optional rather than
                // throwing.
                return country != null && country.hasValidationRules();
            case STATE_NAME:
                // Looks the states up on each call; a country with at least one stored state
                // requires the state field.
                return country != null && !ShopRepository.getInstance().getStatesByCountry(country.getId()).isEmpty();
            case ADDRESS_DNI:
                // Only the value 1 requires the DNI; any other value, such as 0 or 2, leaves it
                // optional.
                return country != null && country.getDniRequirement() == 1;
            default:
                // Alias, company, VAT number, second address line and both phones are never
                // required.
                return false;
        }
    }

    public String getLabel(AddressField field) {
        return context.getString(field.label);
    }
}
