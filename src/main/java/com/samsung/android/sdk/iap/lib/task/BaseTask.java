/*
 * Base asynchronous task that holds what every subclass needs: a context, a connector, a mode, a
 * package name, a callback and an error record whose dialog flag is set at construction. By
 * default the background step does nothing and returns true, the post-execute step does nothing,
 * and cancellation is only logged.
 */
package com.samsung.android.sdk.iap.lib.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.sdk.iap.lib.vo.ErrorVo;

import unnamed.IapConnector;

public class BaseTask extends AsyncTask<String, Object, Boolean> {

    private final static String TAG = BaseTask.class.getSimpleName();

    protected AsyncTaskCallback callback;
    protected Context context;
    protected int mMode;
    protected String mPackageName = "";
    protected IapConnector iapConnector;
    /**
     * Each task has its own error record, and subclasses write their status code and message into
     * it.
     */
    protected ErrorVo errorVo = new ErrorVo();

    public BaseTask(Context context, IapConnector iapConnector, boolean showDialog, int mode,
            String packageName, AsyncTaskCallback callback) {
        super();

        this.context = context;

        // A null or empty packageName falls back to the context's own package name; if the context
        // is also null, the name stays empty.
        if (!TextUtils.isEmpty(packageName)) {
            mPackageName = packageName;
        } else if (this.context != null) {
            mPackageName = this.context.getPackageName();
        }

        mMode = mode;

        errorVo.setShowDialog(showDialog);

        this.iapConnector = iapConnector;

        this.callback = callback;
    }

    @Override
    public Boolean doInBackground(String... strings) {
        return true;
    }

    @Override
    public void onPostExecute(Boolean bool) {
    }

    @Override
    public void onCancelled() {
        Log.e(TAG, "onCancelled: task cancelled");
    }
}
