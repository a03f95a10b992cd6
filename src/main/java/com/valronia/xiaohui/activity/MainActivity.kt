/*
 * Hosts a HomeFragment web view and routes push data into it. beforeViewInit registers for
 * EventBus and injects url and pushData from the intent. initView adds the fragment once
 * applyH5Url calls back, hooks up notification-click handling and checks notification permission.
 * getData waits two seconds, then forwards pushData and this app's still-visible notifications to
 * jsBridgeView. Online pushes arrive through pushDataEvent and opened notifications through
 * onSysNoticeOpened; both send PushDataBean JSON to the bridge.
 */
package com.valronia.xiaohui.activity

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent

import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.commit

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.sdk.android.push.popup.OnPushParseFailedListener
import com.alibaba.sdk.android.push.popup.PopupNotifyClick
import com.alibaba.sdk.android.push.popup.PopupNotifyClickListener
import com.velrovan.mvvmfast.base.ViewModelActivity
import com.velrovan.mvvmfast.ktx.launch
import com.velrovan.mvvmfast.ktx.showToast
import com.blankj.utilcode.util.GsonUtils
import com.gyf.immersionbar.ImmersionBar
import com.valronia.home.fragment.HomeFragment
import com.valronia.middleware.bean.event.CommonDataBean
import com.valronia.middleware.bean.event.PushDataEvent
import com.valronia.middleware.bean.h5.PushDataBean
import com.valronia.middleware.extend.AppRuntimeScope
import com.valronia.middleware.h5.H5Url
import com.valronia.middleware.model.MainViewModel
import com.valronia.middleware.push.NotificationPermissionHelper
import com.valronia.middleware.utils.SoftHideKeyBoardUtil
import com.valronia.xiaohui.R
import com.valronia.xiaohui.databinding.ActivityMainBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import android.service.notification.StatusBarNotification

@Route(path = "/app/main")
class MainActivity : ViewModelActivity<MainViewModel, ActivityMainBinding>(), OnPushParseFailedListener,
	PopupNotifyClickListener {

	/**
	 * Assigned only inside the applyH5Url callback; the push, getData and back-key paths read it,
	 * so it must be set before they run.
	 */
	private lateinit var homeFragment: HomeFragment

	@JvmField
	var url = H5Url.H5_MAIN

	/**
	 * Empty means the launch intent carried no push payload, and getData then skips sending it.
	 */
	@JvmField
	var pushData = ""

	/**
	 * Stays true for two seconds after a first back press on the web view's first page; a second
	 * press in that window finishes the activity.
	 */
	private var isExit = false
	private lateinit var notificationPermissionHelper: NotificationPermissionHelper

	init {
		// Added in the constructor, so AppRuntimeScope observes every lifecycle event from
		// creation on.
		lifecycle.addObserver(AppRuntimeScope.INSTANCE)
	}

	override fun initData() {

	}

	override fun beforeViewInit() {
		super.beforeViewInit()
		ImmersionBar.with(this)
			.statusBarColorInt(Color.TRANSPARENT)
			.statusBarDarkFont(true)
			.navigationBarColorInt(Color.BLACK)
			.init()
		// The guard avoids EventBus rejecting a second registration of the same subscriber.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this)
		}
		SoftHideKeyBoardUtil(this)
		ARouter.getInstance().inject(this)
	}

	override fun getData() {
		launch {
			// After the delay, the work switches to the main thread because it touches the
			// fragment's view.
			delay(2000)
			withContext(Dispatchers.Main) {
				if (pushData.isNotEmpty()){
					homeFragment.jsBridgeView.send(pushData)
				}

				// arrayList holds notification texts and arrayList2 their titles, kept
				// index-aligned.
				val arrayList = ArrayList<String>()
				val arrayList2 = ArrayList<String>()
				val list = arrayListOf<StatusBarNotification>()
				val notificationManager = (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)
				if (notificationManager != null) {
					try {
						val activeNotifications = notificationManager.activeNotifications
						if (!activeNotifications.isNullOrEmpty()) {
							for (statusBarNotification in activeNotifications) {
								val packageName = statusBarNotification.packageName
								if (this@MainActivity.packageName == packageName) {
									val channelId = statusBarNotification.notification.channelId
									Log.d("AliNotification", "channelId-----$channelId")
									// Skips notifications on the chucker_transactions channel and
									// keeps only clearable ones that have extras.
									if (channelId != "chucker_transactions") {
										if (statusBarNotification.notification.extras != null && statusBarNotification.isClearable) {
											list.add(statusBarNotification)
										}
									}

								}
							}
							if (list.isNotEmpty()) {
								for (item in list) {
									val bundle = item.notification.extras
									val str3 = bundle.getString("android.title", "")
									val str4 = bundle.getString("android.text", "")
									// An entry missing a title or a text is dropped from both
									// lists. For example, three notifications where one lacks text
									// yield two titles and two texts.
									if (str3.isNotEmpty() && str4.isNotEmpty()) {
										arrayList2.add(str3)
										arrayList.add(str4)
										Log.d("AliNotification", "未读通知：标题=" + str3 + "，内容=" + str4)
									}
								}
								// Both lists go out as JSON array strings, such as ["A","B"], and
								// may be "[]" if no entry passed the filter.
								sendOffPushData(GsonUtils.toJson(arrayList2), GsonUtils.toJson(arrayList))
							}

						}
					} catch (e: Exception) {
						e.printStackTrace()
					}

				}
			}
		}

	}

	override fun initView(savedInstanceState: Bundle?) {
		// The fragment always loads H5_MAIN rather than the injected url; allowStateLoss lets the
		// commit run even after state is saved.
		viewModel.applyH5Url {
			homeFragment = HomeFragment().apply { arguments = bundleOf("url" to H5Url.H5_MAIN) }
			supportFragmentManager.commit(allowStateLoss = true) { add(R.id.content, homeFragment) }
		}
		// Returning true consumes every touch that reaches emptyView.
		binding.emptyView.setOnTouchListener { _, _ -> true }

		// Hands the launch intent to the click handler built with this activity as its listener.
		mPopupNotifyClick.onCreate(this, intent)
		// 检查通知权限
		notificationPermissionHelper = NotificationPermissionHelper(this)
		if (!notificationPermissionHelper.isNotificationEnabled()) {
			// 如果通知权限未开启，请求权限或弹出提示对话框
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				// Android 13 and later need a runtime POST_NOTIFICATIONS request, answered in
				// onRequestPermissionsResult under code 1001; older versions get a dialog instead.
				ActivityCompat.requestPermissions(
					notificationPermissionHelper.activity,
					arrayOf(Manifest.permission.POST_NOTIFICATIONS),
					1001
				)
			} else {
				notificationPermissionHelper.showEnableNotificationDialog()
			}
		}
	}

	override fun onDestroy() {
		// Unregisters before super.onDestroy so EventBus holds no reference to the destroyed
		// activity.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this)
		}
		super.onDestroy()
	}

	override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While isNormalBackFlow is false the back key is swallowed; the !! throws if the
			// LiveData has no value yet.
			if (!viewModel.isNormalBackFlow.value!!) {
				return true
			}
			val view = homeFragment.jsBridgeView
			// Web history is consumed first, with audio stopped before each step back.
			if (view.canGoBack()) {
				view.stopSound() //停止音频
				view.goBack()
				return true
			} else {
				val handler = Handler()
				if (!isExit) {
					isExit = true
					showToast("再按一次退出")
					// Resets the exit flag after 2000 ms, so only two presses within that window
					// exit.
					handler.postDelayed({ isExit = false }, 2000)
				} else {
					finish()
				}
			}
		}
		return false
	}


	private val mPopupNotifyClick = PopupNotifyClick(this)

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		// Lets a notification click on an already running activity reach the same listener
		// callbacks.
		mPopupNotifyClick.onNewIntent(intent)
	}

	override fun onNotPushData(intent: Intent?) {
		Log.d("PushService", "onNotPushData")
	}

	override fun onParseFailed(intent: Intent?) {
		Log.d("PushService", "onParseFailed")
	}

	override fun onPause() {
		super.onPause()
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		if (requestCode == 1001) {
			// An empty grantResults, as from a cancelled request, counts as a denial.
			if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				showToast("通知权限已开启")
			} else {
				showToast("通知权限被拒绝，请手动打开通知设置")
			}
		}
	}

	override fun onResume() {
		super.onResume()
	}

	/**
	 * 阿里云推送回调：点击通知打开后的回调
	 */
	override fun onSysNoticeOpened(title: String?, summary: String?, map: Map<String, String>?) {
		// Waits two seconds, then sends title and summary on the main thread as offline push data;
		// null values pass through into the JSON.
		launch {
			delay(2000)
			Log.d("PushService", "$title----$summary----$map")
			withContext(Dispatchers.Main) {
				sendOffPushData(title, summary)
			}

		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun pushDataEvent(pushDataEvent: PushDataEvent) {
		// Online pushes use the event content as both payload and content.
		val `object` = PushDataBean(
			payload = pushDataEvent.content,
			source = "online",
			title = pushDataEvent.title,
			content = pushDataEvent.content,
		)
		val jsonData = GsonUtils.toJson(`object`)
		Log.d("PushService", jsonData)
		homeFragment.jsBridgeView.send(jsonData)
	}

	/**
	 * 发送离线推送
	 */
	fun sendOffPushData(title: String?, content: String?) {
		// Same shape as online data but tagged "offline". Afterwards cancelAll removes every
		// notification this app has posted.
		val `object` = PushDataBean(
			payload = content,
			source = "offline",
			title = title,
			content = content,
		)
		val jsonData = GsonUtils.toJson(`object`)
		Log.d("PushService", jsonData)
		homeFragment.jsBridgeView.send(jsonData)
		// 清除所有通知
		(getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
	}


	/**
	 * Runs on the main thread for CommonDataBean events but takes no action.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun commonDataEvent(commonDataEvent: CommonDataBean) {

	}
}
