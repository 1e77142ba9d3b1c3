/*
 * Callback that hands the clicked home task list item to its listener.
 */
package unnamed;

import com.garrilix.common.bean.walk.HomeTask;

public interface TaskClickListener {
    void onTaskClick(HomeTask.DataBean.ListBean listBean);
}
