/*
 * Lets hand-written bindings join Android data binding without generated classes. ViewsBinding
 * turns invalidateAll into a rebind request that ends in bind(). LayoutsMapper gives
 * DataBindingUtil the binding for a layout id and finds that id from the root's tag.
 */
package com.garrilix.common.binding

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.garrilix.common.app.App

/** A binding whose views are found by id; a changed variable runs bind() on the next rebind. */
open class ViewsBinding(root: View) : ViewDataBinding(null, root, 0) {
    private var dirty = false

    /**
     * Tags the root so that DataBindingUtil.getBinding(root) returns this binding.
     */
    init { setRootTag(root) }

    protected fun changed() { dirty = true; requestRebind() }

    protected open fun bind() {}

    override fun invalidateAll() = changed()
    override fun hasPendingBindings() = dirty
    /**
     * No variable is accepted by id, so values must reach the binding through its own members.
     */
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    /**
     * dirty is cleared before bind(), so a changed() made during bind() asks for another pass.
     */
    override fun executeBindings() { dirty = false; bind() }
}

/** A module's mapper: its binding layouts (root tag "layout/<name>_0") and the bindings made for them. */
open class LayoutsMapper(private val binders: Map<Int, (View) -> ViewDataBinding>) : DataBinderMapper() {
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int) = binders[layoutId]?.invoke(view)
    override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? = null
    /**
     * Returns 0 when no layout's tag matches. Each call scans every layout and looks up its
     * resource name.
     */
    override fun getLayoutId(tag: String?) =
        binders.keys.firstOrNull { "layout/${App.instance.resources.getResourceEntryName(it)}_0" == tag } ?: 0
}
