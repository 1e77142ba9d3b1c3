package unnamed

/** The app's settings from the server, shared by every screen. */
object AppConfigHolder {
    @JvmField
    var config = AppConfigBean()
}

class AppConfigBean {
    var red_need_news_num = 0
}
