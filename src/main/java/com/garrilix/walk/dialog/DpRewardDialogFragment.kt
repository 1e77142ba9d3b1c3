/*
 * Shows the floating reward's gold and hands the user's choice to a RewardDialogListener. A caller
 * builds it with newInstance, sets the listener, then calls show with the gold text, which reaches
 * onCreateView through the fragment's arguments.
 */
package com.garrilix.walk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.walk.R
import unnamed.RewardDialogListener

/** The floating reward's dialog: the gold and three ways out (normal, double, close); each closes it. */
class DpRewardDialogFragment : DialogFragment() {
    /**
     * Held only in this instance; if setListener was not called before a tap, the tap only closes
     * the dialog.
     */
    private var listener: RewardDialogListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_dp_reward, container, false).apply {
            // A missing gold argument fills the format with an empty string.
            findViewById<TextView>(R.id.dp_reward_gold)?.text = getString(R.string.dp_reward_gold, arguments?.getString(KEY_GOLD).orEmpty())
            findViewById<View>(R.id.dp_reward_normal)?.setOnClickListener { dismiss(); listener?.onNormalReward() }
            findViewById<View>(R.id.dp_reward_double)?.setOnClickListener { dismiss(); listener?.onDoubleReward() }
            findViewById<View>(R.id.dp_reward_close)?.setOnClickListener { dismiss(); listener?.onRewardClosed() }
        }

    fun show(manager: FragmentManager, tag: String, gold: String) {
        arguments = Bundle().apply { putString(KEY_GOLD, gold) }
        show(manager, tag)
    }

    fun isShowing() = isAdded

    fun setListener(listener: RewardDialogListener?) {
        this.listener = listener
    }

    companion object {
        private const val KEY_GOLD = "gold"

        @JvmStatic
        fun newInstance() = DpRewardDialogFragment()
    }
}
