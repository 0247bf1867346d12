package com.quanetia.android.core.library;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * The core host's side of CoreProvider: a query on content://<authority>/<function> calls that
 * module function with the projection as its serialized arguments, and returns the result wrapped
 * for CursorWrapper.unwrapFromCursor. The core host declares it for com.quanetia.android.core.
 */
public class CoreContentProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        CoreModuleAPIInvoker invoker = CoreModuleManager.INSTANCE.getInvoker(uri.getPath().substring(1));
        try {
            return CursorWrapper.wrapToCursor(invoker.invokeMethod(projection));
        } catch (Exception e) {
            throw new CoreServiceException(e);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
