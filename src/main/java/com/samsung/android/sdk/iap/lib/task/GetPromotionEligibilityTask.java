/*
 * Asks the connector, on a background thread, which of the given items are eligible for
 * promotions, and passes the result to the callback. doInBackground sends the item IDs and mode as
 * a JSON string and records the returned status in errorVo. Only when the status is 0 does it
 * parse the result into mPromotionEligibility. onPostExecute then hands both the error record and
 * the list to the callback, including on failure, when the list is empty.
 */
package com.samsung.android.sdk.iap.lib.task;

import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.sdk.iap.lib.R;
import com.samsung.android.sdk.iap.lib.vo.PromotionEligibilityVo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.IapConnector;
import unnamed.IapConnectorProxy;

public class GetPromotionEligibilityTask extends BaseTask {
    private final static String TAG = GetPromotionEligibilityTask.class.getSimpleName();
    public static final String FUNCTION_ID_GET_PROMOTION_ELIGIBILITY = "9004";
    /**
     * Filled only by setPromotionEligibilityVoFromJsonResult.
     */
    ArrayList<PromotionEligibilityVo> mPromotionEligibility = new ArrayList<>();

    private JSONObject mExtraData = new JSONObject();
    private String mItemIDs;

    public GetPromotionEligibilityTask(Context context, IapConnector iapConnector, String itemIds,
            boolean showDialog, int mode, String packageName, AsyncTaskCallback callback) {
        super(context, iapConnector, showDialog, mode, packageName, callback);
        mItemIDs = itemIds;
    }

    /**
     * Expects a JSON object whose LIST field holds an array of entries. For example, a LIST with
     * two objects adds two entries. A missing LIST or malformed JSON stops parsing, but entries
     * added before the failure stay in the list.
     */
    private void setPromotionEligibilityVoFromJsonResult(String resultObject) {
        if (!TextUtils.isEmpty(resultObject)) {
            try {
                JSONObject jsonObject = new JSONObject(resultObject);
                String list = jsonObject.getString("LIST");
                if (!TextUtils.isEmpty(list)) {
                    JSONArray listArr = new JSONArray(list);
                    for (int i = 0; i < listArr.length(); i++) {
                        JSONObject json = listArr.getJSONObject(i);
                        PromotionEligibilityVo vo = new PromotionEligibilityVo(json);
                        mPromotionEligibility.add(vo);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
    }

    @Override
    public Boolean doInBackground(String... strings) {
        try {
            mExtraData.put("itemID", mItemIDs);
            mExtraData.put("mode", mMode);

            // The cast requires the connector to be an IapConnectorProxy; any other type throws,
            // and the catch below turns that into error -1002.
            IapConnectorProxy iapConnectorProxy = (IapConnectorProxy) iapConnector;
            BaseBundle bundle = iapConnectorProxy.requestBundleWithVersion(mPackageName, mExtraData.toString());
            if (bundle != null) {
                errorVo.setError(bundle.getInt("STATUS_CODE"), bundle.getString("ERROR_STRING"));
            } else {
                // A null bundle is reported as error -1002 with the generic unknown-error message.
                Log.e(TAG, "Bundle is null");
                errorVo.setError(-1002, context.getString(R.string.mids_sapps_pop_unknown_error_occurred));
            }
            if (errorVo.getErrorCode() == 0) {
                if (bundle != null) {
                    setPromotionEligibilityVoFromJsonResult(bundle.getString("RESULT_OBJECT"));
                }
            } else {
                Log.e(TAG, "Error : " + errorVo.getErrorString());
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception : " + e.getMessage());
            errorVo.setError(-1002, context.getString(R.string.mids_sapps_pop_unknown_error_occurred));
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void onPostExecute(Boolean bool) {
        // Runs on both success and failure, so the callback must check the error code before using
        // the list.
        callback.onCompleted(errorVo, mPromotionEligibility);
    }
}
