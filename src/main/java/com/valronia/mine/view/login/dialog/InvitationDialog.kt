/*
 * Shows a centered dialog that takes an invitation code and submits it along with the token it was
 * built with. On agree, a non-empty code goes to the view model; success runs the caller's
 * callback, then closes the dialog, while failure shows the returned message in the error label.
 * Refuse only closes the dialog and skips the callback.
 */
package com.valronia.mine.view.login.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import com.velrovan.mvvmfast.base.dialog.BaseViewModelCenterDialog
import com.blankj.utilcode.util.ClickUtils
import com.valronia.middleware.utils.isNotNullEmpty
import com.valronia.mine.databinding.DialogInvitationLayoutBinding
import com.valronia.mine.view.login.LoginActivity
import com.valronia.mine.view.login.model.OneKeyLoginViewModel

@SuppressLint("ViewConstructor")
class InvitationDialog(
    mContext: LoginActivity,
    val token: String,
    val callback: () -> Unit
) :
    BaseViewModelCenterDialog<OneKeyLoginViewModel, DialogInvitationLayoutBinding>(
        mContext
    ) {

    var mContext: Context = mContext

    /**
     * Created on first access, one store per dialog instance, rather than taken from the activity.
     */
    override val viewModelStore: ViewModelStore by lazy {
        ViewModelStore()
    }

    override fun onCreate() {
        super.onCreate()
        binding.editCode.postDelayed({
        }, 100)
        // Global debouncing with a 300 ms window drops rapid repeat taps, including taps across
        // both buttons.
        ClickUtils.applyGlobalDebouncing(binding.sbRefuse, 300L) {
            dismiss()
        }
        ClickUtils.applyGlobalDebouncing(binding.sbAgree, 300L) {
            // An empty field never reaches the view model; a fixed message goes into the error
            // label instead.
            if (binding.editCode.text.toString().isNotNullEmpty()) {
                // Runs once the dialog's lifecycle is at least created.
                lifecycleScope.launchWhenCreated {
                    viewModel.inviteCode(binding.editCode.text.toString(), token, {
                        // The callback runs before dismiss, so the caller acts while the dialog is
                        // still showing.
                        callback.invoke()
                        dismiss()
                    }, {
                        binding.tvError.visibility = View.VISIBLE
                        binding.tvError.text = it
                    })
                }
            } else {
                binding.tvError.visibility = View.VISIBLE
                binding.tvError.text = "邀请码不能为空"
            }

        }

        binding.editCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, count: Int, before: Int) {

            }

            override fun afterTextChanged(editable: Editable) {

            }

        })
    }
}
