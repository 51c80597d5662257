/*
 * Base for fragments that inflate getLayoutId() without attaching it to container. Attaching is
 * left to the fragment manager, and subclasses only need the layout id and initView.
 */
package com.ixvovex.model.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Inflates getLayoutId(); once the view exists, runs initView, initData and setListener in that order.
 */
abstract class BaseFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    /**
     * Setup runs here rather than in onCreateView because the fragment's view is set only after
     * onCreateView returns. Synthetic view lookups need that view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        setListener()
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    /**
     * initData and setListener default to empty, so subclasses override only what they need.
     */
    open fun initData() {}

    open fun setListener() {}
}
