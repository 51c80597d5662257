/*
 * Fills the name and version in initView. The version line is 版本 followed by versionName from the
 * package manager.
 */
package com.ixvovex.model.fragment

import com.ixvovex.model.R
import com.ixvovex.model.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_mine.*

/**
 * The 我的 tab: the app's name and version.
 */
class MineFragment : BaseFragment() {

    override fun getLayoutId() = R.layout.fragment_mine

    override fun initView() {
        val context = requireContext()
        tvName.text = getString(R.string.app_name)
        tvVersion.text = "版本 " + context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }
}
