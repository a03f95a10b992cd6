/*
 * Tracks the lengths of two text inputs in LiveData. Once textWatch and codeTextWatch are attached
 * to their fields, each edit posts the matching length. Both values start at 0, so observers have
 * a value before any typing.
 */
package com.valronia.mine.view.login.model

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.MutableLiveData
import com.valronia.mine.base.MineViewModel

class LoginViewModel  : MineViewModel(){
    val textSize =MutableLiveData<Int?>(0)
    val codeTextSize =MutableLiveData<Int?>(0)
     /**
      * Built lazily on first access and then reused, so every field it is attached to updates the
      * same textSize.
      */
     val textWatch: TextWatcher by lazy {
        object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Because s is nullable, the posted length can be null, which is why the LiveData
                // holds Int?.
                textSize.postValue(s?.length)
            }
        }
     }
    val codeTextWatch: TextWatcher by lazy {
        object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit

            override fun afterTextChanged(s: Editable?) {
                codeTextSize.postValue(s?.length)
            }
        }
    }
}
