// Stand-in for Google Pay (play-services-wallet, not served by any registry): the payment sheet, which here always comes back cancelled (no wallet, no payment).
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    /**
     * What the payment sheet hands back: null means the buyer cancelled, which is the only answer
     * here. Package-visible so that nothing in the app can change it; only tests can.
     */
    static PaymentData sheetAnswer = null;

    PaymentsClient() {
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(sheetAnswer != null);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        if (sheetAnswer == null) {
            return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
        }
        return Tasks.forResult(sheetAnswer);
    }
}
