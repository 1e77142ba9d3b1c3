/*
 * Holds the answer module's response beans: game tasks and claimed rewards, the wallet with its
 * withdraw tiers, a withdrawal's result and a captcha check. A few fields are var, so they can be
 * changed in place after loading.
 */
package com.garrilix.common.bean.qcjb

class GameTaskBean {
    /** A tab of game tasks. */
    class Result(val taskList: List<TaskItemBean>?) {
        /** The tab this list answers (set by AnswerHomeViewModel from its request). */
        var tab: Int? = null

        /** status 0 to do, 1 reward ready, 2 taken; type 1 sign-in, 2/4/7 answer, 8 answer withdraw. */
        class TaskItemBean(val id: String, val title: String?, val red: String?, var status: Int, val type: Int)
    }
}

/**
 * The reward of a claimed task, posted by AnswerHomeViewModel.receiveTaskReward.
 */
class GameTaskResultBean {
    class Result(val red: String?)
}

class AnswerWithdrawBean {
    /** The wallet: balance, bound accounts, lives and the limited activity, the withdraw tiers. */
    class Result(
        val money: String?, var bind_wx: Boolean?, var bind_zfb: Boolean?, var bmCgStatus: Int?, val lives: Int?,
        val video_day_num: Int?, val free_power_num_admin: String?, val day_video_get_life_value: Int?,
        val ctivity_rules_link: String?, val level_withdraw: Level?
    ) {
        /**
         * The level block of level_withdraw: a title, a description, and the tiers whose Rule_list
         * items are the rows that WithdrawTaskAdapter binds.
         */
        class Level(val title: String?, val desc: String?, val rule_list: List<Rule_list>?)

        /** A tier: withdraw_status 1 earn first, 2 withdraw; the checks it asks for. */
        class Rule_list(
            val withdraw_id: Int, val money: String?, val title: String?, val withdraw_status: Int, var jlsp_num: Int,
            var is_verify_phone: Int?, var is_verify_captcha: Boolean?, val captcha_id: String?, val verify_mode: String?
        )
    }

    /** A withdrawal's answer: phase 1 the amount, phase 2 also the account paid. */
    class WithdrawData(val money: String?, val account: String?, val tips: String?)

    /**
     * result true means the check passed. onCaptchaFail builds one locally with false, false and a
     * retry message.
     */
    class CaptchaData(val result: Boolean?, val captcha_verify_out: Boolean?, val captcha_verify_out_text: String?)
}
