package com.valronia.mine.view.login.model

import com.valronia.mine.api.MineApi
import com.valronia.mine.base.MineViewModel

class UserInfoViewModel : MineViewModel() {
    fun setBaseInfo(
        gender: Int,
        birthday: String,
        phone: String,
        patientName: String
    ) = launchWithFlow {
        MineApi.setBaseInfo(gender, birthday, phone, patientName)
    }
}
