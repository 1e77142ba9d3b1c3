/*
 * Receives one withdrawal's outcome: the result, a failure message, or a network-error message.
 */
package unnamed;

import com.garrilix.common.bean.walk.WithdrawResult;

public interface WithdrawCallback {
    void onWithdrawResult(WithdrawResult result);

    void onError(String errMsg);

    void onNetworkError(String errMsg);
}
