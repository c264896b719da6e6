/*
 * Host stand-in: the Galaxy Store app's age-signal content provider (authority
 * com.sec.android.app.samsungapps.provider.ASAA), which exists only on a device with that store.
 * call("getAgeSignalResult", ...) answers with the Bundle that the host hands it in answer; the
 * store's own logic is not rebuilt.
 */
package com.sec.android.app.samsungapps.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public class AgeSignalProvider extends ContentProvider
{
    public static final String AUTHORITY = "com.sec.android.app.samsungapps.provider.ASAA";

    /** What the next call returns; null answers with no bundle. */
    public static Bundle answer;

    /** An answer as the store gives it: result_code, the result strings and result_message. */
    public static Bundle answer(int resultCode, String userStatus, String ageLower, String ageUpper, String approvalDate, String installId, String message)
    {
        final Bundle bundle = new Bundle();
        bundle.putInt("result_code", resultCode);
        bundle.putString("userStatus", userStatus);
        bundle.putString("ageLower", ageLower);
        bundle.putString("ageUpper", ageUpper);
        bundle.putString("mostRecentApprovalDate", approvalDate);
        bundle.putString("installID", installId);
        bundle.putString("result_message", message);
        return bundle;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras)
    {
        if (!"getAgeSignalResult".equals(method))
            throw new IllegalArgumentException("Unknown method " + method);
        return answer == null ? null : new Bundle(answer);
    }

    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) { return null; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
