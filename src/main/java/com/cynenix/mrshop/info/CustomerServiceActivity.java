/*
 * Runs the contact form. onCreate binds the views and loads the contacts. The load callback fills
 * the spinner, keeps the contact ids in matching order, fills the e-mail if it is empty, and saves
 * the past requests before showing them. send maps the spinner position back to a contact id and
 * sends the form with the attachment, if any. The attach button opens an image picker; its result
 * is copied into the cache and kept until a successful send clears it and reloads the form.
 */
package com.cynenix.mrshop.info;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okio.BufferedSink;
import okio.Okio;
import unnamed.ApiSupport;
import unnamed.CustomerRequest;
import unnamed.CustomerService;
import unnamed.RequestMessage;
import unnamed.ShopRepository;

/**
 * The contact form: a message to one of the shop's contacts, with an image attached or not, and
 * the messages the customer sent before.
 */
public class CustomerServiceActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    private static final int REQUEST_ATTACHMENT = 1401;

    /**
     * Contact ids by spinner position; loadContacts rebuilds this list together with the spinner
     * names, index for index.
     */
    private final List<Integer> contactIds = new ArrayList<>();
    private Spinner contacts;
    private EditText email;
    private EditText message;
    private CheckBox agree;
    private TextView attachmentText;
    private TextView requestsText;
    /**
     * Cached copy of the picked image, or null when nothing is attached.
     */
    private File attachment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        setBackButton(findViewById(R.id.toolbar));
        setTitle(R.string.title_contact_us);
        contacts = findViewById(R.id.contact_spinner);
        email = findViewById(R.id.email_text);
        message = findViewById(R.id.message_text);
        agree = findViewById(R.id.accept_privacy);
        attachmentText = findViewById(R.id.attachment_text);
        requestsText = findViewById(R.id.requests_text);
        findViewById(R.id.attach_button).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_ATTACHMENT));
        findViewById(R.id.send_button).setOnClickListener(v -> send());
        loadContacts();
    }

    /**
     * The contacts to choose from, the customer's e-mail and the requests sent before.
     */
    private void loadContacts() {
        CustomerService.loadContacts(this, data -> {
            // A missing response or one without contacts only shows an error, leaving the spinner,
            // the ids and the past requests as they were.
            if (data == null || !data.has("contacts")) {
                Toast.makeText(this, R.string.contact_error, Toast.LENGTH_LONG).show();
                return;
            }
            List<String> names = new ArrayList<>();
            contactIds.clear();
            for (JsonElement contact : data.getAsJsonArray("contacts")) {
                contactIds.add(ApiSupport.toIntSafe(contact.getAsJsonObject().get("id")));
                names.add(ApiSupport.toStringSafe(contact.getAsJsonObject().get("name")));
            }
            contacts.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
            // An address the customer already typed is kept over the one in the response.
            if (TextUtils.isEmpty(email.getText()))
                email.setText(ApiSupport.toStringSafe(data.get("email")));
            // A response without requests passes an empty array on instead of skipping the save.
            JsonArray requests = data.has("requests") ? data.getAsJsonArray("requests") : new JsonArray();
            ShopRepository.getInstance().saveRequestsAsync(this, requests, this::showRequests);
        });
    }

    private void showRequests(List<CustomerRequest> requests) {
        StringBuilder text = new StringBuilder();
        // Each sent message takes one line, with its file name in brackets when it has one; a
        // message "Hello" with file "a.jpg" gives "Hello (a.jpg)".
        if (requests != null)
            for (CustomerRequest request : requests)
                for (RequestMessage sent : request.getMessages())
                    text.append(sent.getMessage()).append(TextUtils.isEmpty(sent.getFile()) ? "" : " (" + sent.getFile() + ")").append('\n');
        // trim drops the final newline. With no messages the text is set empty instead of showing
        // the heading with nothing after it.
        requestsText.setText(text.length() > 0 ? getString(R.string.contact_requests, text.toString().trim()) : "");
    }

    /**
     * The shop refuses a message without text, a wrong e-mail address or one whose privacy policy
     * was not accepted.
     */
    private void send() {
        int position = contacts.getSelectedItemPosition();
        // No selection (-1), or a position past the ids, gives contact 0.
        int contact = position >= 0 && position < contactIds.size() ? contactIds.get(position) : 0;
        // The privacy checkbox state is passed along rather than checked here.
        CustomerService.sendContactMessage(this, agree.isChecked(), email.getText().toString().trim(),
                message.getText().toString().trim(), contact, 0, attachment, sent -> {
                    // A null result ends without a toast and without resetting anything.
                    if (sent == null)
                        return;
                    Toast.makeText(this, sent ? R.string.contact_sent : R.string.contact_not_sent, Toast.LENGTH_LONG).show();
                    // Only a successful send clears the message and the attachment and reloads the
                    // contacts and past requests; the e-mail stays.
                    if (sent) {
                        message.setText("");
                        attachment = null;
                        attachmentText.setText("");
                        loadContacts();
                    }
                });
    }

    /**
     * A picked image is copied into the cache, which the request then reads as a file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancellations and empty results return early and keep any earlier
        // attachment.
        if (requestCode != REQUEST_ATTACHMENT || resultCode != RESULT_OK || data == null || data.getData() == null)
            return;
        Uri uri = data.getData();
        // The copy is named after the URI's last path segment, so a later pick with the same
        // segment writes over the earlier copy.
        File file = new File(getCacheDir(), uri.getLastPathSegment());
        // Both streams close when the block ends. attachment is set only after the whole copy has
        // succeeded.
        try (InputStream in = getContentResolver().openInputStream(uri); BufferedSink out = Okio.buffer(Okio.sink(file))) {
            out.writeAll(Okio.source(in));
            attachment = file;
            attachmentText.setText(file.getName());
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, R.string.contact_attach_error, Toast.LENGTH_LONG).show();
        }
    }
}
