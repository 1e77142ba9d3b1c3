/*
 * Callback pair for the presenter: a failed sign-in's error text, and the getRta answer, which
 * RefreshHelper sends as null on failure.
 */
package unnamed;

import com.garrilix.common.bean.RtaIsTargetBean;

/** What the sign-in and the refresh report to the home page's presenter. */
public interface StepViewCallback {
    void onSignFailed(String error);

    void onRtaResult(RtaIsTargetBean isTargetBean);
}
