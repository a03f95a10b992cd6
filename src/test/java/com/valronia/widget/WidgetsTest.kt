/*
 * Checks rules inside the widget module without opening its screens. GradualBorderView must not
 * skip drawing. AudioProcessor must silence low tones and pass high ones at nearly full amplitude.
 * SelectPhotoUtils.selectPic in video mode must write the caller's maximum count and multiple
 * selection into the picture library's shared config.
 */
package com.valronia.widget

import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.valronia.widget.picture.SelectPhotoUtils
import com.valronia.widget.recorder.AudioProcessor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

/** The widgets' own rules: the gradient border is drawn, the voice filter and the video picker's counts. */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    @Test
    fun gradientBorderViewDrawsItsBorder() {
        // If willNotDraw were true, the view would skip onDraw and the border would never appear.
        assertFalse(GradualBorderView(RuntimeEnvironment.getApplication(), null).willNotDraw())
    }

    @Test
    fun lowFrequenciesAreRemovedAndHighOnesKept() {
        // 1024 samples at 16 kHz: cycle 5 is about 78 Hz, under the 200 Hz cutoff; cycle 100 about 1.6 kHz.
        fun tone(cycles: Int) = ShortArray(1024) { (1000 * sin(2 * PI * cycles * it / 1024)).toInt().toShort() }
        // A tone of amplitude 1000 at about 78 Hz must come out within ±1 of silence in every
        // sample.
        assertTrue(AudioProcessor().processAudio(tone(5)).all { abs(it.toInt()) <= 1 })
        // At about 1.6 kHz the peak stays at 999 within 2, so the pass band keeps its amplitude.
        assertEquals(999f, AudioProcessor().processAudio(tone(100)).maxOf { it.toInt() }.toFloat(), 2f)
    }

    @Test
    fun videoPickerTakesTheCallersCounts() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SelectPhotoUtils.selectPic(activity, null, 3, selectVideo = true, tip = null, listener = object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {}
            override fun onCancel() {}
        })
        // The library's singleton holds the config that the call above filled in.
        val config = SelectorProviders.getInstance().selectorConfig
        assertEquals(3, config.maxSelectNum)
        assertEquals(SelectModeConfig.MULTIPLE, config.selectionMode)
    }
}
