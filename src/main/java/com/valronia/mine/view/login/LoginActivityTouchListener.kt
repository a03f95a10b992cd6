package com.valronia.mine.view.login

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.velrovan.mvvmfast.BuildConfig
import com.blankj.utilcode.util.ActivityUtils
import com.valronia.middleware.R
import com.valronia.middleware.model.MainViewModel
import com.valronia.mine.view.login.model.OneKeyLoginViewModel
import com.valronia.xiaohui.activity.MainActivity

/**
 * One class serves two views, chosen by id: 0 LoginActivity, any other MainActivity. The target
 * must match the id or the cast throws.
 */
@SuppressLint("ClickableViewAccessibility")
class LoginActivityTouchListener(
    private val id: Int,
    private val target: Any
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (id) {
            0 -> {
                val activity = target as LoginActivity
                // Release builds consume the touch and skip counting. Other builds return false,
                // so the view still gets the event.
                if (!BuildConfig.IS_RELEASE_BUILD) {
                    val viewModel: OneKeyLoginViewModel = activity.viewModel
                    // Record this tap; enough taps within the time window open /middleware/activity
                    System.arraycopy(viewModel.mHits, 1, viewModel.mHits, 0, viewModel.mHits.size - 1)
                    viewModel.mHits[viewModel.mHits.size - 1] = SystemClock.uptimeMillis()
                    // mHits[0] is the oldest kept tap. With 8 slots and time 3000, the eighth tap
                    // within 3000ms of the first opens the screen. Refilling with zeros means a
                    // full new series of taps is needed.
                    if (viewModel.mHits[0] >= SystemClock.uptimeMillis() - viewModel.time) {
                        viewModel.mHits = LongArray(viewModel.count)
                        val topActivity = ActivityUtils.getTopActivity()
                        ARouter.getInstance().build("/middleware/activity")
                            .withTransition(R.anim.fade_in, R.anim.fade_out).navigation(topActivity)
                    }
                    return false
                }
                return true
            }
            else -> {
                val activity = target as MainActivity
                // This is the same tap counter as branch 0. Here false is returned in every build.
                if (!BuildConfig.IS_RELEASE_BUILD) {
                    val viewModel: MainViewModel = activity.viewModel
                    System.arraycopy(viewModel.mHits, 1, viewModel.mHits, 0, viewModel.mHits.size - 1)
                    viewModel.mHits[viewModel.mHits.size - 1] = SystemClock.uptimeMillis()
                    if (viewModel.mHits[0] >= SystemClock.uptimeMillis() - viewModel.time) {
                        viewModel.mHits = LongArray(viewModel.count)
                        val topActivity = ActivityUtils.getTopActivity()
                        ARouter.getInstance().build("/middleware/activity")
                            .withTransition(R.anim.fade_in, R.anim.fade_out).navigation(topActivity)
                    }
                }
                return false
            }
        }
    }
}
