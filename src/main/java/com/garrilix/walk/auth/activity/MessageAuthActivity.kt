/*
 * Runs a two-step phone check: the send button asks the backend to text a code to the typed
 * number, and the confirm button sends the number and the code back to be checked. Both buttons
 * check their fields locally first, so an empty field only shows a hint toast and makes no
 * request. Only a confirmed code posts the event and closes the screen, and every failure goes to
 * the same toast.
 */
package com.garrilix.walk.auth.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiService
import com.garrilix.common.network.deliver
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus
import unnamed.AccountManager

/**
 * The SMS phone check the wallet falls back to (opened by class name, extra "position"): the backend sends a code to
 * the number; a right code marks the phone verified, posts UserVerityEvent(true) and closes; a refusal is shown and
 * the screen stays.
 */
class MessageAuthActivity : AppCompatActivity() {
    /**
     * A getter, so it reads AccountManager on every access and each request carries whoever is
     * signed in at click time.
     */
    private val uid get() = AccountManager.getInstance().getUserId()
    private val toast: (String?) -> Unit = ToastHelper::show

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_auth)
        val phone = findViewById<EditText>(R.id.et_phone)
        val code = findViewById<EditText>(R.id.et_code)
        findViewById<View>(R.id.tv_send_code).setOnClickListener {
            // Blank means empty or only whitespace. The number is trimmed before sending, so
            // spaces typed around it never reach the backend.
            if (phone.text.isBlank()) toast(getString(R.string.sms_phone_hint))
            else ApiService.api().sendSmsCode(uid, phone.text.trim().toString()).deliver({ toast(getString(R.string.sms_sent)) }, toast)
        }
        findViewById<View>(R.id.tv_confirm).setOnClickListener {
            when {
                // The phone is checked before the code, so with both fields empty only the phone
                // hint appears.
                phone.text.isBlank() -> toast(getString(R.string.sms_phone_hint))
                code.text.isBlank() -> toast(getString(R.string.sms_code_hint))
                else -> ApiService.api().verifySmsCode(uid, phone.text.trim().toString(), code.text.trim().toString()).deliver({
                    // The event is posted before finish(), so listeners learn of the verified
                    // phone even as this screen goes away.
                    EventBus.getDefault().post(UserVerityEvent(true))
                    finish()
                }, toast)
            }
        }
    }
}
