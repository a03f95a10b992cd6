/*
 * A plain Dialog that neither the back key nor outside taps can close, so only code can dismiss
 * it; its content is the inflated CustomAlertDialog layout.
 */
package com.valronia.widget.picture

import android.app.Dialog
import android.content.Context
import com.valronia.widget.databinding.CustomAlertDialogBinding

/**
 * The selector's loading dialog while it compresses or copies media.
 */
class CustomLoadingDialog(context: Context) : Dialog(context) {
    init {
        setCancelable(false)
        setContentView(CustomAlertDialogBinding.inflate(layoutInflater).root)
    }
}
