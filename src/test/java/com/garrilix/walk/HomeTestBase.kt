package com.garrilix.walk

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.home.presenter.HomeStepPresenter
import com.garrilix.xxcd.ToolTest
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.AccountManager

/** The home page opened as the app opens it; the tall screen lays out every row. */
@Config(qualifiers = "h4000dp")
abstract class HomeTestBase : ToolTest() {
    val uid get() = AccountManager.getInstance().getUserId()
    private val clock = server.state().clock
    private var controller: ActivityController<HomeActivity>? = null
    lateinit var fragment: NewHomeStepFragment

    @After
    fun closeHome() {
        controller?.pause()?.stop()?.destroy()
        HomeStepPresenter.chargeRewardLiveData.value = null
        server.state().clock = clock
    }

    /** Launches HomeActivity and waits for the start's gold requests (subsidy, battery: two toasts) and their gold shown. */
    fun openHome(intent: Intent? = null, settle: Boolean = true) {
        controller = Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        fragment = controller!!.get().supportFragmentManager.findFragmentByTag("tab0") as NewHomeStepFragment
        if (settle) awaitMain { ShadowToast.shownToastCount() >= 2 && view("${server.state().gold(uid)}金币") != null }
    }

    fun views(v: View = fragment.requireView()): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** The shown TextView whose text starts with [text]. */
    fun view(text: String) = views().filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.startsWith(text) }

    /** The button of the task or video row titled [title]. */
    fun taskButton(title: String): TextView = views().first { it.id == R.id.tvTaskTitle && (it as TextView).text.startsWith(title) }
        .let { it.parent.parent as View }.findViewById(R.id.tvTaskButton)

    fun awaitText(text: String) = awaitMain { view(text) != null }
}
