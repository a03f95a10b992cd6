package com.valronia.middleware.arouter

/**
 * Hears that a navigation waiting in LoginCallBack was given up; nothing waits there yet.
 */
interface CancelListener
