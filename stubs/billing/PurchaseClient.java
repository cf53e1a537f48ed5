// Stand-in for the payment provider through which VIP membership is bought (none can be reached here): every purchase answers UNPAID.
package billing;

import android.app.Activity;

public class PurchaseClient {

    public static final int PAID = 0;
    public static final int UNPAID = 1;

    public interface PurchaseListener {
        void onPurchaseResult(int result);
    }

    /** Asks the provider to take amount for product; the answer here is always UNPAID. */
    public void purchase(Activity activity, String product, double amount, PurchaseListener listener) {
        listener.onPurchaseResult(UNPAID);
    }
}
