/*
 * Declares three callbacks for an implementer: one takes a MainHeaderTaskBean, one a HomeSignTask,
 * and one takes nothing.
 */
package unnamed;

import com.garrilix.common.bean.walk.HomeSignTask;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;

public interface HeaderTaskListener {
    void onHeaderTaskClick(MainHeaderTaskBean data);

    void onSignTask(HomeSignTask signTask);

    void notifyCallbackRequested();
}
