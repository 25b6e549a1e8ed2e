/*
 * An empty view model for MineFragment, bound to BaseRepository, with no members of its own.
 */
package com.dramero.period.ui.mine.viewmodel

import com.cssq.base.base.BaseViewModel
import unnamed.BaseRepository

class MineFragmentViewModel : BaseViewModel<BaseRepository>()
