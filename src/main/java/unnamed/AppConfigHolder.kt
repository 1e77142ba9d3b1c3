package unnamed

/** The app's settings from the server, shared by every screen. */
object AppConfigHolder {
    @JvmField
    var config = AppConfigBean()
}

class AppConfigBean {
    var red_need_news_num = 0
    /** The least a WeChat withdrawal may be, in yuan. */
    var wx_smallest_money = "0.1"

    /** Seconds before a red-envelope rain result popup goes on by itself (0: never). */
    var auto_jump_time = 5
    private var rta_money: String? = "1.00"
    private var is_show_zfb_sign_in = true
    private var rta_is_tx = false

    fun getRta_money() = rta_money

    fun isIs_show_zfb_sign_in() = is_show_zfb_sign_in

    fun setIs_show_zfb_sign_in(show: Boolean) { is_show_zfb_sign_in = show }

    fun isRta_is_tx() = rta_is_tx

    fun setRta_is_tx(done: Boolean) { rta_is_tx = done }
}
