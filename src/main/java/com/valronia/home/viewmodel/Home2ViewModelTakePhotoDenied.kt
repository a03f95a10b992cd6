/*
 * Wraps a (Boolean) -> Unit so a take-photo denial can reach onDenied.
 */
package com.valronia.home.viewmodel

class Home2ViewModelTakePhotoDenied(private val onDenied: (Boolean) -> Unit) : (Boolean) -> Unit {

    /**
     * The permission result is passed to onDenied unchanged.
     */
    override fun invoke(p1: Boolean) {
        onDenied(p1)
    }

}
