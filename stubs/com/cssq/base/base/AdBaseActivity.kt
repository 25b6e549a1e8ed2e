// Stand-in for the maker's base library: the activity base (data binding, view model, status bar, EventBus, ads).
package com.cssq.base.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.cssq.ad.startover.AdInit
import com.cssq.base.config.ProjectConfig
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus

abstract class AdBaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : AppCompatActivity() {
    lateinit var mViewModel: VM
    lateinit var mDataBinding: DB
    val mHandler = Handler(Looper.getMainLooper())

    abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun initDataObserver()
    open fun initVar() {}
    open fun regEvent(): Boolean = false
    open fun statusBarView(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ProjectConfig.activityList.add(this)
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        mDataBinding.setLifecycleOwner(this)
        mViewModel = ViewModelProvider(this).get(typeArgument<VM>(this, 0)!!)
        statusBarView()?.let { ImmersionBar.with(this).statusBarView(it).init() }
        if (regEvent()) EventBus.getDefault().register(this)
        initVar()
        initView()
        initDataObserver()
    }

    override fun onDestroy() {
        if (regEvent()) EventBus.getDefault().unregister(this)
        ProjectConfig.activityList.remove(this)
        super.onDestroy()
    }

    fun requireActivity(): AdBaseActivity<VM, DB> = this

    fun requireContext(): Context = this

    fun adStartFeed(container: ViewGroup) = AdInit.showFeed(this, container)

    fun startRewardVideoAD(onReward: () -> Unit) = AdInit.showReward(this, onReward)
}
