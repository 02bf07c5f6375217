/*
 * Drives the emergency contact form. onCreate picks an add or edit heading based on whether the
 * intent carries a contact extra, binds the seven text fields through field() and wires the import
 * button to pickContact(). Importing runs in a fixed order: the permission check, then a
 * permission request if needed, whose grant calls pickContact() again, then the system contact
 * picker, then onActivityResult, which hands the picked URI to fillFromContact().
 * fillFromContact() reads the contact's id and name, then looks up phones, e-mails and postal
 * addresses by that id and takes the first row of each.
 */
package com.jalmeren.jalmeren.views.firstaid;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.Button;
import android.widget.EditText;

import br.com.rentevia.jalmeren.api.models.EmergencyContact;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

/**
 * Base screen of the emergency contact form: name, phone, e-mail and address fields, filled from a
 * stored contact (fetchContact) or from a contact picked in the phone's contacts.
 */
public class AddEmergencyContactView extends BaseNewView {

	/**
	 * Request code of the phone's contact picker.
	 */
	protected static final int REQUEST_CODE_PICK_CONTACT = 1;

	/**
	 * Private request code for the contacts permission; onRequestPermissionsResult matches it so
	 * that other requests pass to the superclass.
	 */
	private static final int REQUEST_CODE_READ_CONTACTS = 42;

	protected EditText name, phoneNumber, email, street, city, state, zip;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_emergency_contact);

		Engine engine = Engine.getInstance();
		// Only the presence of the extra is checked here; filling the fields from a stored contact
		// is left to fetchContact.
		boolean editing = getIntent().hasExtra("contact");
		String heading = editing ? engine.getLocalizedString("kEditEmergencyContact", "Edit Emergency Contact")
				: engine.getLocalizedString("kAddEmergencyContact", "Add Emergency Contact");
		// The null check lets the form run when the base class offers no title view.
		if (title != null) {
			title.setText(heading);
		}

		name = field(R.id.edtEmergencyName, engine.getLocalizedString("kName", "Name"));
		phoneNumber = field(R.id.edtEmergencyNumber, engine.getLocalizedString("kPhone", "Phone"));
		email = field(R.id.edtEmail, engine.getLocalizedString("kEmail", "E-mail"));
		street = field(R.id.edtStreet, engine.getLocalizedString("kStreet", "Street"));
		city = field(R.id.edtCity, engine.getLocalizedString("kCity", "City"));
		state = field(R.id.edtState, engine.getLocalizedString("kState", "State"));
		zip = field(R.id.edtZip, engine.getLocalizedString("kZipCode", "Zip code"));

		Button pickContact = (Button) findViewById(R.id.btnPickContact);
		pickContact.setText(engine.getLocalizedString("kImportFromContacts", "Import from my contacts"));
		pickContact.setOnClickListener(v -> pickContact());
	}

	/**
	 * Binds one form field and sets its localized hint; id must name an EditText in
	 * add_emergency_contact, or the cast fails.
	 */
	private EditText field(int id, String hint) {
		EditText editText = (EditText) findViewById(id);
		editText.setHint(hint);
		return editText;
	}

	/**
	 * Shows the stored contact's values in the form.
	 */
	protected void fetchContact(EmergencyContact contact) {
		// contact must not be null. A null value on it leaves that field empty, because TextView
		// shows null text as empty.
		name.setText(contact.getName());
		phoneNumber.setText(contact.getPhone());
		email.setText(contact.getEmail());
		street.setText(contact.getStreet());
		city.setText(contact.getCity());
		state.setText(contact.getState());
		zip.setText(contact.getZip());
	}

	/**
	 * Opens the phone's contact picker; reading the picked contact's phone, e-mail and address
	 * needs the contacts permission, which is asked for first.
	 */
	protected void pickContact() {
		// Without the grant, this asks for it and returns. The picker opens only through the grant
		// callback, so a denial leaves the form untouched.
		if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[] {Manifest.permission.READ_CONTACTS}, REQUEST_CODE_READ_CONTACTS);
			return;
		}
		// The passcode timer must not fire while the user is in the contacts app.
		if (userPasscodeHandler != null && userPasscodeRunnable != null) {
			userPasscodeHandler.removeCallbacks(userPasscodeRunnable);
		}
		// The picked contact comes back in onActivityResult under REQUEST_CODE_PICK_CONTACT.
		startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_CODE_PICK_CONTACT);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Any other request code passes to the superclass unchanged.
		if (requestCode != REQUEST_CODE_READ_CONTACTS) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}
		// An empty grantResults, as when the request is interrupted, counts as a denial and does
		// nothing.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			pickContact();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super runs first for every result. Only a successful pick that carries a URI fills the
		// form, so cancelling the picker keeps whatever was typed.
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_PICK_CONTACT && resultCode == RESULT_OK && data != null && data.getData() != null) {
			fillFromContact(data.getData());
		}
	}

	/**
	 * Fills the form with the picked contact's name, first phone number, first e-mail and first
	 * postal address. Parts the contact lacks are left empty.
	 */
	private void fillFromContact(Uri contactUri) {
		ContentResolver resolver = getContentResolver();
		String contactId = null;
		String displayName = null;
		// The cursor is closed even if reading fails, and a null cursor is allowed here because
		// close is skipped for it.
		try (Cursor c = resolver.query(contactUri, new String[] {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME}, null, null, null)) {
			if (c != null && c.moveToFirst()) {
				contactId = c.getString(0);
				displayName = c.getString(1);
			}
		}
		// If the contact row is gone, this returns before touching any field, so the form keeps
		// its earlier values.
		if (contactId == null) {
			return;
		}
		// The contact id goes in as a selection argument for each "?" placeholder rather than
		// being joined into the query text.
		String[] args = new String[] {contactId};

		name.setText(displayName);
		phoneNumber.setText(firstValue(resolver, ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.CONTACT_ID, args));
		email.setText(firstValue(resolver, ContactsContract.CommonDataKinds.Email.CONTENT_URI,
				ContactsContract.CommonDataKinds.Email.ADDRESS, ContactsContract.CommonDataKinds.Email.CONTACT_ID, args));

		// The address fields are cleared first, so a contact with no postal address does not end
		// up showing the previous address next to the new name.
		street.setText("");
		city.setText("");
		state.setText("");
		zip.setText("");
		try (Cursor c = resolver.query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
				new String[] {ContactsContract.CommonDataKinds.StructuredPostal.STREET,
						ContactsContract.CommonDataKinds.StructuredPostal.CITY,
						ContactsContract.CommonDataKinds.StructuredPostal.REGION,
						ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE},
				ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?", args, null)) {
			// Only the first address row is used; a missing part reads as null and shows as empty.
			if (c != null && c.moveToFirst()) {
				street.setText(c.getString(0));
				city.setText(c.getString(1));
				state.setText(c.getString(2));
				zip.setText(c.getString(3));
			}
		}
	}

	/**
	 * Returns the first row's value of column for the contact, or an empty string when there is no
	 * row or the query returns null. For a contact with two phone numbers, only the one the
	 * provider lists first is used, since no sort order is given.
	 */
	private static String firstValue(ContentResolver resolver, Uri table, String column, String contactIdColumn, String[] args) {
		try (Cursor c = resolver.query(table, new String[] {column}, contactIdColumn + " = ?", args, null)) {
			if (c != null && c.moveToFirst()) {
				return c.getString(0);
			}
		}
		return "";
	}
}
