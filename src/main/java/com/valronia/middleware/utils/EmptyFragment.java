/*
 * Headless fragment that relays activity results and permission results to callbacks stored in
 * ExpKt.resultHolder and ExpKt.permissionHolder under their request codes. Each handler removes
 * its holder before anything else, so a callback runs at most once. A result calls onSuccess only
 * for RESULT_OK. A permission result calls onSuccess with Unit when nothing was denied, and
 * otherwise calls onDenied with the denied names.
 */
package com.valronia.middleware.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import kotlin.Unit;

public final class EmptyFragment extends Fragment {
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Removing the entry makes it one-shot: a repeated code finds nothing and returns.
        LambdaHolder holder = (LambdaHolder) ExpKt.resultHolder.remove(requestCode);
        if (holder == null) return;
        switch (resultCode) {
            case Activity.RESULT_OK:
                // A RESULT_OK without data still gives onSuccess a non-null empty Intent; any
                // other result code drops the holder silently.
                Intent data = intent != null ? intent : new Intent();
                holder.onSuccess.invoke(data);
                break;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LambdaHolder holder = (LambdaHolder) ExpKt.permissionHolder.remove(requestCode);
        if (holder == null) return;
        // Both arrays are empty when the request was interrupted; the holder is already removed,
        // so neither callback runs.
        if (permissions.length == 0 && grantResults.length == 0) return;
        // Collect the permissions whose grant result is not PERMISSION_GRANTED
        ArrayList<String> deniedList = new ArrayList<>();
        int i = 0;
        for (int grantResult : grantResults) {
            // PERMISSION_GRANTED is 0, so any other value counts as denied. For example,
            // permissions [CAMERA, RECORD_AUDIO] with results [0, -1] give deniedList
            // [RECORD_AUDIO].
            String item = grantResult != 0 ? permissions[i] : null;
            i++;
            if (item != null) {
                deniedList.add(item);
            }
        }
        if (deniedList.isEmpty()) {
            Unit unit = Unit.INSTANCE;
            holder.onSuccess.invoke(unit);
        } else {
            holder.onDenied.invoke(deniedList);
        }

    }
}
