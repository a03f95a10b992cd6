package com.valronia.middleware.utils

import android.app.Activity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.valronia.middleware.bean.event.H5LoginEvent
import com.valronia.middleware.bean.event.UserLoginEvent
import com.valronia.middleware.valid.action.SingleCall
import com.valronia.mine.view.login.GenderSelectionActivity
import com.valronia.xiaohui.activity.PrivacyAgreementActivity
import org.greenrobot.eventbus.EventBus

/**
 * Navigates from [activity] and, once the page has opened, closes it the way NavigationWithFinish
 * does for its kind: 1 for the profile page, 2 for the privacy page, 0 for any other.
 */
fun Postcard.navigationWithFinish(activity: Activity): Any? = navigation(
    activity, NavigationWithFinish(
        activity, when (activity) {
            is GenderSelectionActivity -> 1
            is PrivacyAgreementActivity -> 2
            else -> 0
        }
    )
)

/**
 * 路由跳转到达后的回调，按 classId 区分处理：
 * 0 关闭当前页，1 性别选择页完成登录，其余关闭隐私协议页
 */
class NavigationWithFinish(private val activity : Activity?, private val classId : Int) : NavCallback() {
    override fun onArrival(postcard: Postcard) {
        // 0 finishes the activity if present. 1 requires a GenderSelectionActivity; any other
        // value requires a PrivacyAgreementActivity. For both, a null or different activity makes
        // the cast throw.
        when (classId) {
            0 -> {activity?.finish()}
            1 -> {(activity as GenderSelectionActivity).apply {
            // H5LoginEvent is posted whatever h5Path holds; login completion runs only when it is
            // empty.
            if (h5Path.isEmpty()) {
                finish()
                EventBus.getDefault().post(UserLoginEvent(true))
                SingleCall.getInstance().doCall()
                // Zero animations right after finish suppress the exit transition.
                overridePendingTransition(0, 0) /// 禁用
            }
            EventBus.getDefault().post(H5LoginEvent(h5Path))
            finish()
        }}
            else -> (activity as PrivacyAgreementActivity).finish()
        }

    }
}
