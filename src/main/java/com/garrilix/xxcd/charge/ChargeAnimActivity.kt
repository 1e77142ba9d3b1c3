/*
 * Shows the charge animation screen. On creation it suppresses the entry transition and puts a
 * ToolChargeAnimFragment in the content area, committing even after state has been saved.
 */
package com.garrilix.xxcd.charge

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class ChargeAnimActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        supportFragmentManager.beginTransaction().run {
            replace(android.R.id.content, ToolChargeAnimFragment())
            commitAllowingStateLoss()
        }
    }

}
