/*
 * Read-only accessors of an address: the ids linking it to a state, customer and country, plus its
 * text fields, with no setters.
 */
package unnamed;

/**
 * The accessors of Address.
 */
public interface AddressInterface {
    int getId();
    int getIdState();
    int getIdCustomer();
    int getIdCountry();
    String getAddress1();
    String getAddress2();
    String getAlias();
    String getCity();
    String getCompany();
    String getFirstname();
    String getLastname();
    String getPhone();
    String getPhoneMobile();
    String getPostcode();
    String getVatNumber();
    String getDni();
    String getOther();
}
