package com.valronia.widget.recorder

import org.jtransforms.fft.DoubleFFT_1D

class AudioProcessor {
    private val fft = DoubleFFT_1D(BUFFER_SIZE.toLong())
    private val fftData = DoubleArray(BUFFER_SIZE * 2) // JTransforms 需要复数数组

    companion object {
        private const val BUFFER_SIZE = 1024
        private const val SAMPLE_RATE = 16000 // 假设采样率为 16kHz
        private const val LOW_FREQ_CUTOFF = 200 // 过滤低于 200 Hz 的频率
    }

    /**
     * Uses exactly the first 1024 samples; a shorter array throws.
     */
    fun processAudio(audioData: ShortArray, cutoff: Int = LOW_FREQ_CUTOFF): ShortArray {
        // 将时域音频数据转换为复数数组（实部为音频数据，虚部为 0）
        for (i in 0 until BUFFER_SIZE) {
            val j = i * 2
            fftData[j] = audioData[i].toDouble()
            fftData[j + 1] = 0.0
        }

        // 执行 FFT 变换为频域
        fft.complexForward(fftData, 0)

        // 计算需要过滤的低频分量范围
        val freqThreshold = (cutoff * BUFFER_SIZE) / SAMPLE_RATE
        // With the default cutoff, 200*1024/16000 truncates to 12, so indices 0-23 (bins 0-11,
        // real and imaginary interleaved) are zeroed.
        for (i in 0 until freqThreshold * 2) {
            fftData[i] = 0.0 // 将低频部分置为 0（实部和虚部）
        }
        // The negative-frequency mirrors of bins 1 until freqThreshold sit at the top of the array.
        for (i in (BUFFER_SIZE - freqThreshold + 1) * 2 until BUFFER_SIZE * 2) {
            fftData[i] = 0.0
        }

        // 执行反向 FFT 变换回时域
        fft.complexInverse(fftData, true)

        // 将处理后的信号截断到 Short 范围并转换为时域数组
        val processedAudio = ShortArray(BUFFER_SIZE)
        for (i in 0 until BUFFER_SIZE) {
            // Takes the real part and clamps it to the Short range before narrowing.
            processedAudio[i] = Math.max(Short.MIN_VALUE.toDouble(), Math.min(Short.MAX_VALUE.toDouble(), fftData[i * 2])).toInt().toShort()
        }

        return processedAudio
    }
}
