/*
 * Finds every layout resource whose compiled bytes contain the data-binding tag "layout/<name>_0".
 * It inflates each one through DataBindingUtil and checks the exact class of the binding it gets
 * back. The class name is the layout name in camel case plus "BindingImpl", or plus "Binding" for
 * the layouts in modules. The package comes from the module that owns the layout. Finally, one
 * item binding is checked to expose its three views by id.
 */
package com.garrilix.xxcd

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.xxcd.databinding.ItemChargeToneBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class DataBindingTest : ToolTest() {
    @Test
    fun eachBindingLayoutInflatesToItsBinding() {
        val activity = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java).create().get()
        // The layouts the binding compiler would take: those whose root carries the "layout/<name>_0" tag.
        val layouts = R.layout::class.java.fields.map { it.name to it.getInt(null) }.filter { (name, id) ->
            activity.resources.openRawResource(id).use { it.readBytes().toString(Charsets.ISO_8859_1).contains("layout/${name}_0") }
        }
        val walk = setOf("item_two_sign_in_0", "item_two_sign_in_1", "layout_top_reward", "main_charge_item_layout", "dialog_target_withdraw",
            "fragment_answer_pic_guess_idiom", "fragment_wallpaper_detail")
        val red = setOf("dialog_red_diff_coin_result", "dialog_red_coin_finish_result", "dialog_red_withdraw")
        // The wallet's and the withdraw dialogs' bindings find their views by id: one class each, no Impl.
        val modules = mapOf("fragment_user_wallet" to "com.garrilix.answer", "dialog_game_task" to "com.garrilix.answer",
            "dialog_withdraw" to "com.common.withdraw", "dialog_withdraw_bind_pay" to "com.common.withdraw", "dialog_withdraw_select_pay_type" to "com.common.withdraw")
        // Exactly 30 layouts carry the tag. A layout added or dropped changes this count.
        assertEquals(30, layouts.size)
        layouts.forEach { (name, id) ->
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(activity), id, null, false)
            // For example, item_two_sign_in_0 is in walk and not in modules, so it must inflate to
            // com.garrilix.walk.databinding.ItemTwoSignIn0BindingImpl.
            val expected = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + if (name in modules) "Binding" else "BindingImpl"
            val module = modules[name] ?: if (name in red) "com.ralrolio.common_business" else "com.garrilix.${if (name in walk) "walk" else "xxcd"}"
            // The layout name is the assertion message, so a failure names the layout.
            assertEquals(name, "$module.databinding.$expected", binding.javaClass.name)
        }
        // An item binding reaches its views, for an adapter to fill.
        val tone = ItemChargeToneBinding.inflate(LayoutInflater.from(activity))
        assertEquals(listOf(R.id.tv_title, R.id.tv_content, R.id.tv_select), listOf(tone.tvTitle, tone.tvContent, tone.tvSelect).map { it.id })
    }
}
