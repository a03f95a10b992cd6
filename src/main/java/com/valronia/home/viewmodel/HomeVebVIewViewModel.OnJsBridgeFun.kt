package com.valronia.home.viewmodel

// Implemented by the fragment hosting the JS bridge page
interface OnJsBridgeFun {
}
