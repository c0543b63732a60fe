/*
 * Base screen for runtime permissions. A subclass calls checkOrRequestPermission before an action
 * and gets true when the permission is already held; otherwise it waits for
 * onStoragePermissionResult. The request goes out through requestPermission, either at once or
 * after an explanatory dialog. The system's answer comes back in onRequestPermissionsResult, which
 * forwards only results tagged with PERMISSION_REQUEST.
 */
package com.cynenix.mrshop.utils;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * A screen that asks for a runtime permission before an action that needs it. The answer comes
 * back through onStoragePermissionResult.
 */
public abstract class PermissionManagerActivity extends BaseActivity {

    /**
     * Request code that tells this class's results apart from other requests the screen makes;
     * results with other codes only reach super.
     */
    private static final int PERMISSION_REQUEST = 300;

    /**
     * True when the permission is held already. Otherwise it is asked for, after an explanation
     * with the given title and text when the user refused it once, and false is returned.
     */
    public boolean checkOrRequestPermission(String permission, int titleId, int descriptionId) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED)
            return true;
        // Pressing cancel in the dialog sends no request, so onStoragePermissionResult is not
        // called in that case.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission))
            new AlertDialog.Builder(this).setTitle(titleId).setMessage(descriptionId)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> requestPermission(permission))
                    .setNegativeButton(android.R.string.cancel, null).show();
        else
            requestPermission(permission);
        return false;
    }

    private void requestPermission(String permission) {
        ActivityCompat.requestPermissions(this, new String[]{permission}, PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is interrupted, counts as refused; only the
        // first entry is read because one permission is requested.
        if (requestCode == PERMISSION_REQUEST)
            onStoragePermissionResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * The answer to the request of checkOrRequestPermission.
     */
    public void onStoragePermissionResult(boolean granted) {
    }
}
