// Stand-in for Google Pay (play-services-wallet, not served by any registry): turns the payment sheet's answer into the caller's onActivityResult.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;
    private static final String EXTRA_STATUS = "com.google.android.gms.wallet.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    /** Completes on the main thread and calls activity.onActivityResult(requestCode, result, data). */
    public static void resolveTask(Task<PaymentData> task, final Activity activity, final int requestCode) {
        task.addOnCompleteListener(new OnCompleteListener<PaymentData>() {
            @Override
            public void onComplete(Task<PaymentData> t) {
                int resultCode;
                Intent data = null;
                if (t.isSuccessful()) {
                    resultCode = Activity.RESULT_OK;
                    data = t.getResult().toIntent();
                } else {
                    Status status = t.getException() instanceof ApiException
                            ? new Status(((ApiException) t.getException()).getStatusCode())
                            : new Status(CommonStatusCodes.INTERNAL_ERROR);
                    if (status.isCanceled()) {
                        resultCode = Activity.RESULT_CANCELED;
                    } else {
                        resultCode = RESULT_ERROR;
                        data = new Intent().putExtra(EXTRA_STATUS, status);
                    }
                }
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, requestCode, resultCode, data);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : (Status) data.getParcelableExtra(EXTRA_STATUS);
    }
}
