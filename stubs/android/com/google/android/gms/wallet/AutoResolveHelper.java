
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    private AutoResolveHelper() {
    }

    /** Completes on the main thread and calls activity.onActivityResult(requestCode, result, data). */
    public static void resolveTask(Task<PaymentData> task, final Activity activity, final int requestCode) {
        task.addOnCompleteListener(new OnCompleteListener<PaymentData>() {
            @Override
            public void onComplete(Task<PaymentData> t) {
                // The sheet either pays or is cancelled (PaymentsClient), so RESULT_ERROR never comes.
                int resultCode = t.isSuccessful() ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
                Intent data = t.isSuccessful() ? t.getResult().toIntent() : null;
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

    /** Always null: no RESULT_ERROR carries a status here. */
    public static Status getStatusFromIntent(Intent data) {
        return null;
    }
}
