/*
 * Base fragment that builds its binding in onCreateView and its view model in onViewCreated, both
 * from the class's type arguments, then runs the subclass's hooks. mActivity is set in onAttach,
 * and the binding follows the view lifecycle. Helpers report whether the screen is gone or whether
 * ads should be left out.
 */
package com.garrilix.mvvm.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garrilix.common.app.App
import com.lxj.xpopup.XPopup
import java.lang.reflect.ParameterizedType
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * A screen with a view model and a data binding, both made from the subclass's type arguments. Once
 * the view exists: initView, then createObserver, then initData.
 */
abstract class BaseDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var mViewModel: VM
    lateinit var mDatabind: DB
    lateinit var mActivity: AppCompatActivity

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    open fun initData() {}

    /** The layout to bind, for a binding made through DataBindingUtil rather than its own inflate. */
    open fun layoutId() = 0

    fun popupBuilder() = XPopup.Builder(requireActivity())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an AppCompatActivity, or the cast throws.
        mActivity = context as AppCompatActivity
    }

    @Suppress("UNCHECKED_CAST")
    private fun typeArgument(index: Int): Class<*> {
        // Walks up the superclass chain until it reaches the ParameterizedType whose raw type is
        // BaseDbFragment. For class A : BaseDbFragment<MyVm, MyBinding>, index 0 gives MyVm and
        // index 1 gives MyBinding. The arguments at that level must be classes, not type
        // variables.
        var type = javaClass.genericSuperclass
        while (type !is ParameterizedType || type.rawType != BaseDbFragment::class.java) {
            type = ((type as? ParameterizedType)?.rawType as? Class<*> ?: type as Class<*>).genericSuperclass
        }
        return type.actualTypeArguments[index] as Class<*>
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With no layoutId, the binding class's static inflate(LayoutInflater, ViewGroup, boolean)
        // is called by reflection, without attaching to the container.
        mDatabind = if (layoutId() != 0) DataBindingUtil.inflate(inflater, layoutId(), container, false) else typeArgument(1).getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, inflater, container, false) as DB
        return mDatabind.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding observers follow the view's lifecycle, not the fragment's.
        mDatabind.lifecycleOwner = viewLifecycleOwner
        // The view model is scoped to this fragment.
        mViewModel = ViewModelProvider(this).get(typeArgument(0) as Class<VM>)
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    /** Whether the screen is gone or going, so late results must be dropped. */
    fun isDetachedOrDestroyed(): Boolean =
        !isAdded || isDetached || view == null || activity?.isFinishing != false

    /**
     * Same check as isDetachedOrDestroyed. With no activity, activity?.isFinishing != false is
     * true, so the screen counts as gone.
     */
    fun isFragmentInvalid(): Boolean = isDetachedOrDestroyed()

    /** Ads are left out for a VIP (no-ad) user and while the screen is hidden. */
    fun isVipOrHidden(): Boolean = App.instance.isNoAd() || isHidden
}
