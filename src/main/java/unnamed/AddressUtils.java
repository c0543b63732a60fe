package unnamed;

import android.content.Context;

import java.util.List;

/**
 * A utility class which manages addresses.
 */
public class AddressUtils {

	/**
	 * Gets the id of the currency selected by the current user.
	 */
	public static int getSelectedCurrencyId(Context ctx) {

		// Precedence is the currency whose alias matches the stored one, then the default currency,
		// else -1. With duplicate aliases the last match wins.
		ShopSettings settings = SettingsProvider.getShopSettings(ctx);

		if (settings == null) return -1;

		int selectedCurrencyId = -1;

		List<Currency> currencies = SettingsProvider.getShopSettings(ctx).getCurrencies();

		if (currencies == null || currencies.isEmpty()) return -1;

		Currency defaultCurrency = findDefaultCurrency(currencies);

		String preferredAlias = CurrencyPreferences.getSelectedCurrency(ctx);

		if (preferredAlias != null) for (Currency currency : currencies)

			if (currency.getAlias().equals(preferredAlias)) selectedCurrencyId = currency.getId();

		if (selectedCurrencyId == -1) for (Currency currency : currencies)
			if (defaultCurrency != null && currency.getId() == defaultCurrency.getId()) selectedCurrencyId = currency.getId();

		return selectedCurrencyId;
	}

	/**
	 * Returns the last currency flagged as default, or null for a null or empty list or when none
	 * is flagged.
	 */
	public static Currency findDefaultCurrency(List<Currency> currencies) {

		Currency defaultCurrency = null;

		if (currencies != null && !currencies.isEmpty()) for (Currency currency : currencies)
			if (currency.isDefault()) defaultCurrency = currency;

		return defaultCurrency;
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
