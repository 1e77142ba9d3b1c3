/*
 * Holds one task's progress counts and a flag, nested two classes deep.
 */
package com.garrilix.common.bean.qcjb

class DailyTaskResultBean {
    class Result {
        var zqrwtx: Task? = null

        class Task {
            var finish_num = 0
            var need_num = 0
            var is_tx = false
        }
    }
}
