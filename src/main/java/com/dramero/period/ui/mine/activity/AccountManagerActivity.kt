/*
 * Lets a signed-in user log out or close their account. initView shows both rows only when
 * UserManager reports a login. Each tap asks for confirmation before calling logout or unregister
 * on PersonActivityViewModel. initDataObserver watches the matching LiveData results and leaves
 * the screen when either one emits, whatever its value.
 */
package com.dramero.period.ui.mine.activity

import android.view.View
import com.cssq.base.base.AdBaseActivity
import com.dramero.period.databinding.ActivityAccountManagerBinding
import com.dramero.period.ui.mine.viewmodel.PersonActivityViewModel
import com.gyf.immersionbar.ImmersionBar
import com.yuzuauntiefy.mensessay.R
import unnamed.DialogUtils
import unnamed.UserManager
import unnamed.hide
import unnamed.show

/**
 * 账号管理界面
 * 
 * 显示退出登录和注销账号两个操作
 */
class AccountManagerActivity : AdBaseActivity<PersonActivityViewModel, ActivityAccountManagerBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_account_manager
    
    /**
     * Both observers are tied to this activity's lifecycle, so a result set while the screen is
     * stopped is delivered once it is started again.
     */
    override fun initDataObserver() {
        // 监听注销结果
        mViewModel.unregisterResult.observe(this) {
            // 注销后返回上一页
            onBackPressed()
        }
        
        // 监听退出登录结果
        mViewModel.logoutResult.observe(this) {
            // 退出登录后返回上一页
            onBackPressed()
        }
    }
    
    override fun initView() {
        // 设置标题
        mDataBinding.toolbar.tvTitle.text = "账号与安全"
        
        // 设置沉浸式状态栏
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        
        // 返回按钮点击事件
        mDataBinding.toolbar.ivBack.setOnClickListener {
            onBackPressed()
        }
        
        // 已登录：显示退出登录和注销账号
        if (UserManager.isLoggedIn()) {
            mDataBinding.rlExit.show()
            mDataBinding.rlLogout.show()
        } else {
            // 未登录：隐藏退出登录和注销账号
            mDataBinding.rlExit.hide()
            mDataBinding.rlLogout.hide()
        }
        
        // 退出登录按钮点击事件
        mDataBinding.rlExit.setOnClickListener {
            DialogUtils.showConfirm(this, "确定退出") {
                mViewModel.logout()
            }
        }
        
        // 注销账号按钮点击事件
        mDataBinding.rlLogout.setOnClickListener {
            // The danger variant of the dialog guards closing the account, and unregister runs
            // only after the user accepts it.
            DialogUtils.showDangerConfirm(this, "确定注销") {
                mViewModel.unregister()
            }
        }
    }


    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }
}
