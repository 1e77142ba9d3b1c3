/*
 * Host-side callbacks the home page calls to update the gold display, show rewards, open task
 * pages, and forward header-task, charge and withdraw clicks.
 */
package unnamed;

import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;

/** What the home page asks of its host. */
public interface StepViewListener {
    void updateGold(String gold);

    void onStepNotify();

    void showGoldReward(int gold, boolean isSign);

    void allTasksFinished();

    void onFloatingWidgetClick();

    void openMoreTasks();

    void handleHeaderTask(MainHeaderTaskBean bean);

    /** The charge card's take button: one reward, or all that is ready. */
    void onChargeRewardClick(boolean all);

    /** The charge card's withdraw of the tier the home page offers. */
    void onWithdrawClick(HomeWithdrawMoneyInfo.Rule rule);
}
