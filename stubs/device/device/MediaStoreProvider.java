/*
 * Each insert gets the next row number and an in-memory buffer; unlike Android's media store,
 * query and getType give null and update stores nothing.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the device's media store (Robolectric has none): what an app inserts gets the next
 * row number, and the bytes written to its uri are kept in memory.
 */
public class MediaStoreProvider extends ContentProvider {

	private final Map<Uri, ByteArrayOutputStream> files = new HashMap<>();
	private long rows;

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri row = ContentUris.withAppendedId(uri, ++rows);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		files.put(row, bytes);
		// Robolectric's resolver opens a uri's output stream through the supplier registered for it
		shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> bytes);
		return row;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return files.containsKey(uri) ? 1 : 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return files.remove(uri) != null ? 1 : 0;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
