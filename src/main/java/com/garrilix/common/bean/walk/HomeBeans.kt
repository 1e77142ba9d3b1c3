/*
 * Plain holders for the home page's replies and list rows, plus bare event types. Most fields have
 * defaults, so a field missing from a reply keeps its default when Gson builds the object through
 * the no-argument constructor. The image-task subclasses and the empty classes add nothing, so
 * only their type tells rows or events apart. HomeWithdrawMoneyInfo alone has logic: it picks a
 * withdraw tier from the balance.
 */
package com.garrilix.common.bean.walk

import java.math.BigDecimal

/** The home page's header: the user's data and the header tasks. */
class HomeMainUserInfo {
    var data: HomeMainUserDataBean? = null
    var taskBeanList: List<MainHeaderTaskBean>? = null
}

class HomeMainUserDataBean {
    var nickname: String = ""
    var gold: Int = 0
    var steps: Int = 0
    var money: String = ""
    var pfhbIcon: String = ""
    var isBaiYuanFinish: Boolean = false
    var yundongRedTime: Int = 0
    var sign_tips: Boolean = false
}

/** A header task: [times] counts down the seconds until it can be done again. */
class MainHeaderTaskBean {
    var id: String = ""
    var title: String = ""
    var gold: Int = 0
    var times: Int = 0
}

/**
 * The list starts empty, so an answer without data gives no tasks rather than null.
 */
class MainHeaderTaskBeanList {
    var data: List<MainHeaderTaskBean> = emptyList()
}

/** The task list; a row's status is 0 to do, 1 reward ready, 2 done. */
class HomeTask {
    class DataBean {
        class ListBean {
            var id: String = ""
            var title: String = ""
            var desc: String = ""
            var gold: Int = 0
            var status: Int = 0
            var countdown: Int = 0
        }
    }
}

class VideoTaskInfo {
    var data: Data? = null

    class Data {
        var title: String = ""
        var gold: Int = 0
        var remain_time: Int = 0
    }
}

open class HomeImageTask {
    var title: String = ""
    var image: String = ""
}

class HomeSingleImageTask : HomeImageTask()

class HomeToolImageTask : HomeImageTask()

class HomeLotteryTask : HomeImageTask()

class ATMTaskInfo : HomeImageTask()

class HomeTaskCategoryTitle {
    var title: String = ""
}

class HomeMeDivider

class HomeSignTask

class SignRewardBean {
    var gold: Int = 0
}

class FlowRewardBean {
    var gold: Int = 0
}

/** Money that can be withdrawn, the gold behind it, and the tiers (rule id and amount) to choose from. */
class HomeWithdrawMoneyInfo {
    var balance: String = ""
    var gold: Int = 0
    var rules: List<Rule> = emptyList()

    /** The tier the home page offers: the largest that the balance reaches, else the smallest. */
    fun rule(): Rule? {
        // A balance that is empty or not a number counts as zero.
        val money = balance.toBigDecimalOrNull() ?: BigDecimal.ZERO
        // Tiers must come in rising order of money. With balance 1.5 and tiers 0.3, 1 and 5, the
        // last tier at or under the balance is 1. With 0.1 no tier fits, so 0.3 is offered. With
        // no tiers the result is null. A tier whose money isn't a number throws
        // NumberFormatException.
        return rules.lastOrNull { it.money.toBigDecimal() <= money } ?: rules.firstOrNull()
    }

    /** A tier, with what must come before its withdraw: a captcha, a login, a payment ([prepay] not empty). */
    class Rule {
        var rule_id: String = ""
        var money: String = ""
        var need_verify = false
        var need_login = false
        var prepay: String = ""
        var pay_type: String = ""
    }
}

/** The hundred-yuan red packet list. */
class BaiYuanListBean {
    var list: List<Item> = emptyList()

    class Item {
        var title: String = ""
        var money: String = ""
        var finished: Boolean = false
    }
}

class BaiYuanTKEvent(val data: BaiYuanListBean)

class GoldUpdateEvent

class TabConfigEvent

class HomeUpdateFloatViewEvent
