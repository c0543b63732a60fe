package unnamed;

import android.content.Context;

import java.util.List;

/**
 * A utility class which manages addresses.
 */
public class AddressUtils {

	/**
	 * Gets the id of the selected address linked to the current
	 * active user.
	 */
	public static int getSelectedAddressId(Context ctx) {

		// Precedence is the address whose alias matches the stored one, then the default address,
		// else -1. With duplicate aliases the last match wins.
		ShopSettings settings = SettingsProvider.getShopSettings(ctx);

		if (settings == null) return -1;

		int selectedAddressId = -1;

		List<Currency> couponList = SettingsProvider.getShopSettings(ctx).getCurrencies();

		if (couponList == null || couponList.isEmpty()) return -1;

		Currency defaultAddress = findDefaultAddress(couponList);

		String preferredAlias = AddressPreferences.getSelectedAlias(ctx);

		if (preferredAlias != null) for (Currency address : couponList)

			if (address.getAlias().equals(preferredAlias)) selectedAddressId = address.getId();

		if (selectedAddressId == -1) for (Currency address : couponList)
			if (defaultAddress != null && address.getId() == defaultAddress.getId()) selectedAddressId = address.getId();

		return selectedAddressId;
	}

	/**
	 * Returns the last address flagged as default, or null for a null or empty list or when none
	 * is flagged.
	 */
	public static Currency findDefaultAddress(List<Currency> addresses) {

		Currency defaultAddress = null;

		if (addresses != null && !addresses.isEmpty()) for (Currency address : addresses)
			if (address.isDefault()) defaultAddress = address;

		return defaultAddress;
	}

	/**
	 * The address as on an envelope: name, street, postcode and city, one a line.
	 */
	public static String describe(Address address) {

		return address.getFirstname() + " " + address.getLastname() + "\n" + address.getAddress1()
				+ (address.getAddress2() == null || address.getAddress2().isEmpty() ? "" : "\n" + address.getAddress2())
				+ "\n" + address.getPostcode() + " " + address.getCity();
	}
}
