// Stands for a library module's generated data-binding mapper; that module holds no layouts of this app.
package com.chad.library;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** A mapper that knows no layouts, so the merged mapper moves on to the next one. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Null for every id; generated mappers bind ids found in their module's layouts.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }
}
