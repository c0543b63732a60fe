package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Patterns;
import android.widget.EditText;

import com.cynenix.mrshop.SiteActivity;
import com.cynenix.mrshop.R;

import java.io.File;

public class ValidationUtils {

	public static void startSiteActivity(Context context) {

		PageInfo sitePage = SettingsProvider.getShopSettings(context).getSitePage();

		if (sitePage != null) {
			Intent siteIntent = new Intent(context, SiteActivity.class);
			siteIntent.putExtra("idPagina", sitePage.getId());
			context.startActivity(siteIntent);
		}

	}

	/**
	 * Children go first because a directory must be empty before it can be deleted.
	 */
	public static void deleteRecursively(File file) {
		if (file.isDirectory()) {
			for (File child : file.listFiles())
				deleteRecursively(child);
		}
		file.delete();
	}

	/**
	 * Does the validation for change password.
	 *
	 * @param context         call context (activity Context).
	 * @param currentEditText current password EditText entry.
	 * @param newEditText     new password EditText entry.
	 * @param reptEditText    repeat password EditText entry.
	 * @return true if everything was correctly written.
	 */
	public static boolean validatePasswordFields(Context context, EditText currentEditText, EditText newEditText, EditText reptEditText) {
		// Current and new must each have at least 5 characters, and a mismatch between new and
		// repeat fails regardless. Each failure appends its reason on a new line.
		boolean valid = false;

		String message = "";

		if (currentEditText.length() >= 5 && newEditText.length() >= 5)
			valid = true;
		else
			message += "\n" + context.getString(R.string.invalid_password_length);

		if (!newEditText.getText().toString().equals(reptEditText.getText().toString())) {

			valid = false;

			message += "\n" + context.getString(R.string.invalid_password_mismatch);
		}

		// The dialog appears only on failure and lists every collected reason.
		if (!valid)
			new AlertDialogHelper.AlertDialogBuilder(context).setTitle(context.getString(R.string.invalid_data)).setMessage(message).setButton(context.getString(R.string.close), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			}).show();

		return valid;
	}

	/**
	 * Does the validation for a form represented by the address widget.
	 *
	 * @param context         call context (activity Context).
	 * @param config          the address config reference.
	 * @param name            the entered first name.
	 * @param lastName        the entered last name.
	 * @param address         the entered address.
	 * @param address2        the entered second address.
	 * @param city            the entered city.
	 * @param postCode        the entered postcode.
	 * @param dni             the entered dni.
	 * @param companyField    the entered company.
	 * @param vatNumber       the entered vat number.
	 * @param phone           the entered phone.
	 * @param mobileNumber    the entered mobile number.
	 * @param currentCountry  the currently selected country.
	 * @param currentState    the currently selected state.
	 * @param aliasField      the entered alias.
	 * @return true if everything was correctly written.
	 */
	public static boolean validateAddressFields(Context context, AddressFormConfig config, String name, String lastName, String address,
	                                            String address2, String city, String postCode, String dni, String companyField, String vatNumber, String phone,
	                                            String mobileNumber, Country currentCountry, Region currentState, String aliasField) {

		// Collects every failing field's label under one heading so the user sees all errors at
		// once. Required text fields must be non-null, since their length is read directly.
		boolean valid = true;

		String message = context.getString(R.string.invalid_address_fields);

		if (config.isRequired(AddressFormConfig.AddressField.ADDRESS_FIRSTNAME) && name.length() == 0) {

			valid = false;

			message += "\n" + config.getLabel(AddressFormConfig.AddressField.ADDRESS_FIRSTNAME);
		}

		if (config.isRequired(AddressFormConfig.AddressField.ADDRESS_LASTNAME)) {

			if (lastName.length() == 0) {

				valid = false;

				message += "\n" + config.getLabel(AddressFormConfig.AddressField.ADDRESS_LASTNAME);
			}
		}

		if (config.isRequired(AddressFormConfig.AddressField.ADDRESS_ADDRESS_1)) {
			if (address.length() == 0) {

				valid = false;

				message += "\n" + config.getLabel(AddressFormConfig.AddressField.ADDRESS_ADDRESS_1);
			}
		}

		if (config.isRequired(AddressFormConfig.AddressField.ADDRESS_ADDRESS_2))
			if (address2.length() == 0) {

				valid = false;

				message += "\n" + config.getLabel(AddressFormConfig.AddressField.ADDRESS_ADDRESS_2);
			}

		if (config.isRequired(AddressFormConfig.AddressField.ADDRESS_CITY))
			if (city.length() == 0) {

				valid = false;

				message += "\n" + config.getLabel(AddressFormConfig.AddressField.ADDRESS_CITY);
			}

		// Postcode and DNI checks run only when a country is required, selected and has validation
		// rules.
		if (config.isRequired(AddressFormConfig.AddressField.COUNTRY_NAME) && currentCountry != null && currentCountry.hasValidationRules()) {

			if (config.isRequired(AddressFormConfig.AddressField.ADDRESS_POSTCODE)) {

				// Empty input, no format, or a format mismatch.
				final boolean invalid = (postCode.length() == 0 || currentCountry.getPostcodeFormat() == null
						|| !matchesPostcode(currentCountry, postCode, currentCountry.getPostcodeFormat()));

				if (invalid) {

					valid = false;

					message += "\n" + config.getLabel(AddressFormConfig.AddressField.ADDRESS_POSTCODE);
				}
			}

			// DNI is checked only when the country's requirement equals 1, and it must then be 1
			// to 16 characters.
			if (currentCountry.getDniRequirement() == 1) {

				if (config.isRequired(AddressFormConfig.AddressField.ADDRESS_DNI)) {

					final boolean invalid = !isValidShortText(dni);

					if (invalid) {

						valid = false;

						message += "\n" + config.getLabel(AddressFormConfig.AddressField.ADDRESS_DNI);
					}
				}
			}
		}

		// A missing country still fails here, even though the checks above were skipped.
		if (config.isRequired(AddressFormConfig.AddressField.COUNTRY_NAME) && currentCountry == null) {

			valid = false;

			message += "\n" + config.getLabel(AddressFormConfig.AddressField.COUNTRY_NAME);
		}

		if (config.isRequired(AddressFormConfig.AddressField.STATE_NAME) && currentState == null) {

			valid = false;

			message += "\n" + config.getLabel(AddressFormConfig.AddressField.STATE_NAME);
		}

		if (config.isRequired(AddressFormConfig.AddressField.ADDRESS_COMPANY))
			if (companyField.length() == 0) {

				valid = false;

				message += "\n" + config.getLabel(AddressFormConfig.AddressField.ADDRESS_COMPANY);
			}

		if (config.isRequired(AddressFormConfig.AddressField.ADDRESS_VAT_NUMBER))
			if (vatNumber.length() == 0) {

				valid = false;

				message += "\n" + config.getLabel(AddressFormConfig.AddressField.ADDRESS_VAT_NUMBER);
			}

		if (config.isRequired(AddressFormConfig.AddressField.ADDRESS_PHONE))
			if (phone.length() == 0) {

				valid = false;

				message += "\n" + config.getLabel(AddressFormConfig.AddressField.ADDRESS_PHONE);
			}

		if (config.isRequired(AddressFormConfig.AddressField.ADDRESS_PHONE_MOBILE))
			if (mobileNumber.length() == 0) {

				valid = false;

				message += "\n" + config.getLabel(AddressFormConfig.AddressField.ADDRESS_PHONE_MOBILE);
			}

		if (config.isRequired(AddressFormConfig.AddressField.ADDRESS_ALIAS))
			if (aliasField.length() == 0) {

				valid = false;

				message += "\n" + config.getLabel(AddressFormConfig.AddressField.ADDRESS_ALIAS);
			}

		if (!valid)
			new AlertDialogHelper.AlertDialogBuilder(context).setTitle(context.getString(R.string.invalid_data)).setMessage(message).setCancelable(false)
					.setButton(context.getString(R.string.close), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();

		return valid;
	}

	/**
	 * Turns a format mask into a regex, so "NNN-LL" becomes "[0-9][0-9][0-9](-|)[a-zA-Z][a-zA-Z]"
	 * and the dash is optional. String.matches requires the whole input to match, and an empty
	 * mask accepts anything.
	 */
	private static boolean matchesPostcode(Country country, String postCode, String regex) {

		if (regex.length() == 0) return true;
		regex = regex.replace(" ", "( |)");
		regex = regex.replace("-", "(-|)");
		regex = regex.replace("N", "[0-9]");
		regex = regex.replace("L", "[a-zA-Z]");
		// C is replaced last so that letters in the ISO code are not turned into N or L patterns.
		regex = regex.replace("C", country.getIsoCode());

		return postCode.matches(regex);
	}

	public static boolean isValidEmail(CharSequence email) {
		return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/**
	 * Accepts 1 to 16 characters; null throws.
	 */
	public static boolean isValidShortText(String text) {
		return text.length() > 0 && text.length() <= 16;
	}
}
