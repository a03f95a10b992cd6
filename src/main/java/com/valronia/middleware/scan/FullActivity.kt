package com.valronia.middleware.scan

import androidx.appcompat.app.AppCompatActivity

/**
 * The screen the scan page's input-mode button opens; the code gives it no content of its own.
 */
class FullActivity : AppCompatActivity()
