/*
 * Screen where the user enters gender, birth date, phone and name, reached through the router
 * path. initView injects h5Path, wires the controls, opens the date wheel from the year field and
 * watches the name field. saveGenderInfo reads the fields and sends them through the view model.
 * API errors show a toast, and success opens the main screen. Pressing back posts h5Path as a
 * login event.
 */
package com.valronia.mine.view.login

import com.velrovan.mvvmfast.utils.Utils
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.velrovan.mvvmfast.base.ViewModelActivity
import com.velrovan.mvvmfast.base.ViewModelFactory
import com.velrovan.mvvmfast.ktx.netCatch
import com.velrovan.mvvmfast.ktx.next
import com.valronia.middleware.bean.event.H5LoginEvent
import com.valronia.middleware.config.Constant
import com.valronia.middleware.dialog.CommonWheelChooseYMDialog
import com.valronia.mine.R
import com.valronia.mine.databinding.ActivityGenderSelectionBinding
import com.valronia.mine.view.login.model.LoginViewModel
import com.valronia.mine.view.login.model.UserInfoViewModel
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus

@Route(path = "/mine/login/gender/selection")
class GenderSelectionActivity : ViewModelActivity<UserInfoViewModel, ActivityGenderSelectionBinding>() {

    /**
     * JvmField exposes a plain field that the generated injector assigns directly; it stays empty
     * when no extra was passed.
     */
    @Autowired
    @JvmField
    var h5Path = ""

    /**
     * Created on first use, which is the registerUIChange call in initView.
     */
    private val loginViewModel: LoginViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory())[LoginViewModel::class.java]
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before h5Path is read; it fills the field from the intent extras.
        ARouter.getInstance().inject(this)
        registerUIChange(loginViewModel)
        binding.editPhone.setText(Constant.user.phone)
        // Each control gets its own listener with a distinct code: 2 girl, 3 man, 4 skip, 1 save.
        Utils.applyGlobalDebouncing(binding.llGirl, 300L, GenderSelectionClickListener(binding.llGirl, this, 2))
        Utils.applyGlobalDebouncing(binding.llMan, 300L, GenderSelectionClickListener(binding.llMan, this, 3))
        Utils.applyGlobalDebouncing(binding.sbSkip, 300L, GenderSelectionClickListener(binding.sbSkip, this, 4))
        Utils.applyGlobalDebouncing(binding.sbSave, 300L, GenderSelectionClickListener(binding.sbSave, this, 1))
        binding.editYear.setOnClickListener {
            XPopup.Builder(this)
                .asCustom(CommonWheelChooseYMDialog(this, DatePickedHandler(this)))
                .show()
        }
        binding.editName.addTextChangedListener(
            EditNameTextWatcher(
                5,
                this,
            ),
        )
    }

    override fun initData() {}

    override fun getData() {}

    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun saveGenderInfo() {
        // A visible man label gives 1, anything else gives 2.
        val sex = if (binding.tvMan.isVisible) 1 else 2
        val phone = "${binding.editPhone.text}"
        // leftString stays null until a date is picked, and the !! below then throws.
        val birth = binding.editYear.leftString
        val name = "${binding.editName.text}"

        // netCatch routes API failures to a toast, and next runs only on success.
        viewModel.setBaseInfo(sex, birth!!, phone, name).netCatch(ShowErrorToast)
            .next(NavigateToMain(this))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The event is posted after the default back handling has run.
        EventBus.getDefault().post(H5LoginEvent(h5Path))
    }

    override fun finish() {
        super.finish()
        // The closing transition is chosen as the screen finishes, before it animates out.
        overridePendingTransition(R.anim.activity_background, R.anim.activity_bottom_out)
    }
}
