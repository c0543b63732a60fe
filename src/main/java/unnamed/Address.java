/*
 * Holds one customer address as a Realm-stored model implementing AddressInterface. It has numeric
 * ids for the address, customer, country and state, plus text fields for names, street lines,
 * phones, tax numbers and notes. Getters implement the interface and return fields unchanged,
 * setters store any value including null, and the read methods forward to the getters. createEmpty
 * gives a filled-in placeholder whose fields are all non-null.
 */
package unnamed;

import io.realm.annotations.PrimaryKey;

@SuppressWarnings("unused")
public class Address extends BaseModel implements AddressInterface {

    /**
     * Realm treats id as the primary key, so it must be unique among stored addresses; every
     * address from createEmpty carries -1, so such placeholders share one key.
     */
    @PrimaryKey
    private int id;
    /**
     * Links to other records by id only; nothing here loads or checks the customer, country or
     * state they refer to.
     */
    private int idCustomer;
    private int idCountry;
    private int idState;
    private String alias;
    private String address1;
    private String address2;
    private String postcode;
    private String city;
    private String company;
    private String lastname;
    private String firstname;
    private String phone;
    private String phoneMobile;
    private String vatNumber;
    private String dni;
    private String other;

    /**
     * Empty constructor for Realm.
     */
    public Address() {}

    /**
     * Creates an empty address.
     *
     * @return empty address
     */
    public static Address createEmpty() {
        // The bare constructor leaves the ints at 0 and the strings null. This method instead sets
        // every int to -1 and every string to empty, so callers can use string methods on any
        // field of a fresh result without a null check.
        Address address = new Address();
        address.setId(-1);
        address.setIdCustomer(-1);
        address.setIdCountry(-1);
        address.setIdState(-1);
        address.setAlias("");
        address.setAddress1("");
        address.setAddress2("");
        address.setPostcode("");
        address.setCity("");
        address.setCompany("");
        address.setLastname("");
        address.setFirstname("");
        address.setPhone("");
        address.setPhoneMobile("");
        address.setVatNumber("");
        address.setDni("");
        address.setOther("");

        return address;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getIdState() {
        return idState;
    }

    @Override
    public int getIdCustomer() {
        return idCustomer;
    }

    @Override
    public int getIdCountry() {
        return idCountry;
    }

    @Override
    public String getAddress1() {
        return address1;
    }

    @Override
    public String getAddress2() {
        return address2;
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getCompany() {
        return company;
    }

    @Override
    public String getFirstname() {
        return firstname;
    }

    @Override
    public String getLastname() {
        return lastname;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getPhoneMobile() {
        return phoneMobile;
    }

    @Override
    public String getPostcode() {
        return postcode;
    }

    @Override
    public String getVatNumber() {
        return vatNumber;
    }

    @Override
    public String getDni() {
        return dni;
    }

    @Override
    public String getOther() {
        return other;
    }

    /**
     * Setters do no checking; null or negative values are stored exactly as given.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setIdCustomer(int idCustomer) {
        this.idCustomer = idCustomer;
    }

    public void setIdCountry(int idCountry) {
        this.idCountry = idCountry;
    }

    public void setIdState(int idState) {
        this.idState = idState;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneMobile(String phoneMobile) {
        this.phoneMobile = phoneMobile;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

    public void setDni(String dni) {
        this.dni = dni;
    }

    public void setOther(String other) {
        this.other = other;
    }

    /**
     * The read methods only forward to the interface getters.
     */
    public String readAddress1() {
        return getAddress1();
    }

    public String readAlias() {
        return getAlias();
    }

    public String readCity() {
        return getCity();
    }

    public String readFirstname() {
        return getFirstname();
    }

    /**
     * Returns the primary key just as getId does, including -1 for an address from createEmpty.
     */
    public int readId() {
        return getId();
    }

    public String readLastname() {
        return getLastname();
    }

    public String readPostcode() {
        return getPostcode();
    }
}
