/*
 * Captures 16 kHz mono 16-bit PCM from the microphone on a background thread, sends each chunk to
 * a caller callback and also saves it as a WAV file in the app cache directory. Each start method
 * builds a fresh AudioRecord and writes a 44-byte header with zeroed size fields. It then reads
 * chunks until the volatile isRecording flag is cleared by stopRecording or onDestroy. On loop
 * exit the worker fills in the size fields, hands the file to outFileBack and stops the recorder.
 */
package com.valronia.widget.recorder

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.util.Base64
import android.util.Log
import com.velrovan.mvvmfast.utils.ContextUtil
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

class AudioRecorder {

    private var audioRecord: AudioRecord? = null
    @Volatile
    private var isRecording = false

    private val sampleRate = 16000  // 采样率
    private val channelConfig = AudioFormat.CHANNEL_IN_MONO  // 单声道
    private val audioFormat = AudioFormat.ENCODING_PCM_16BIT
    private val audioSource = MediaRecorder.AudioSource.VOICE_RECOGNITION // 语音识别

    /**
     * The smallest byte count the device accepts for this rate, channel layout and encoding; it
     * also sizes each chunk the worker reads.
     */
    private var bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)
    /**
     * The recorder's internal buffer holds three minimum-size chunks, which leaves room if the
     * worker falls behind.
     */
    private val recordingBufferSize = bufferSize * 3
    private var outputFile: File? = null// 录音的输出文件
    /**
     * The flag is cleared first so the worker leaves its loop after its current read; release runs
     * only on an initialized recorder.
     */
    fun onDestroy() {
        // The worker stops reading before the recorder goes.
        isRecording = false
        audioRecord?.takeIf { it.state == AudioRecord.STATE_INITIALIZED }?.release()
    }


    @SuppressLint("MissingPermission")
    fun startRecording(base64: (audioData: UByteArray) -> Unit, outFileBack: (File?) -> Unit) {
        // 初始化 AudioRecord，先释放上一个
        audioRecord?.release()
        audioRecord = AudioRecord(
            audioSource,
            sampleRate,
            channelConfig,
            audioFormat,
            recordingBufferSize
        )

        // If construction leaves the recorder uninitialized, only an error is logged, and neither
        // callback runs.
        if (audioRecord?.state == AudioRecord.STATE_INITIALIZED) {
            isRecording = true
            audioRecord?.startRecording()

            // 创建输出文件
            outputFile = createTempAudioFile(ContextUtil.getContext())

            // 在后台线程进行录音
            Thread {
                try {
                    val buffer = ByteArray(bufferSize)
                    val fos: FileOutputStream? = outputFile?.let {
                        FileOutputStream(it)
                    }
                    writeWavHeader(fos, sampleRate, channelConfig, audioFormat)

                    // frames counts successful reads; the first two are dropped from both the file
                    // and the callback, so the WAV starts with the third chunk.
                    var frames = 0
                    while (isRecording) {
                        // A zero or negative result, which is an error code, is skipped, and the
                        // loop reads again while the flag stays set.
                        val bytesRead = audioRecord!!.read(buffer, 0, buffer.size) // 读取数据
                        if (bytesRead > 0) {
                            /*
                            前两帧的声音比较杂，有几率出现抖动，这里把前两帧特殊处理
                             */
                            if (++frames > 2) {
                                // The copy, of the bytes read only, lets the callback keep this
                                // chunk after the next read overwrites buffer.
                                val chunkCopy = buffer.copyOf(bytesRead)
                                fos?.write(buffer, 0, bytesRead) // 写入文件
                                base64(chunkCopy.asUByteArray())
                            }
                        }
                    }
                    /*
                    更新文件头
                     */
                    updateWavHeader(outputFile)
                    // The sizes are patched before the file is passed on, so the receiver sees a
                    // finished header.
                    outFileBack(outputFile)
                    fos?.close()
                    audioRecord?.stop()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.start()
        } else {
            Log.e("AudioRecorder", "AudioRecord not initialized")
        }
    }

    /**
     * Follows the same flow as startRecording, except each chunk reaches the callback as a Base64
     * string.
     */
    @SuppressLint("MissingPermission")
    fun startRecordingBase64(base64: (audioData: String) -> Unit, outFileBack: (File?) -> Unit) {
        // 初始化 AudioRecord，先释放上一个
        audioRecord?.release()
        audioRecord = AudioRecord(
            audioSource,
            sampleRate,
            channelConfig,
            audioFormat,
            recordingBufferSize
        )

        if (audioRecord?.state == AudioRecord.STATE_INITIALIZED) {
            isRecording = true
            audioRecord?.startRecording()

            // 创建输出文件
            outputFile = createTempAudioFile(ContextUtil.getContext())

            // 在后台线程进行录音
            Thread {
                try {
                    val buffer = ByteArray(bufferSize)
                    val fos: FileOutputStream? = outputFile?.let {
                        FileOutputStream(it)
                    }
                    writeWavHeader(fos, sampleRate, channelConfig, audioFormat)

                    var frames = 0
                    while (isRecording) {
                        val bytesRead = audioRecord!!.read(buffer, 0, buffer.size) // 读取数据
                        if (bytesRead > 0) {
                            /*
                            前两帧的声音比较杂，有几率出现抖动，这里把前两帧特殊处理
                             */
                            if (++frames > 2) {
                                // Only the bytesRead bytes are encoded into a new string, so no
                                // buffer copy is needed before the next read; NO_WRAP keeps line
                                // breaks out of it.
                                val message = Base64.encodeToString(buffer, 0, bytesRead, Base64.NO_WRAP)
                                fos?.write(buffer, 0, bytesRead) // 写入文件
                                base64(message)
                            }
                        }
                    }
                    /*
                    更新文件头
                     */
                    updateWavHeader(outputFile)
                    outFileBack(outputFile)
                    fos?.close()
                    audioRecord?.stop()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.start()
        } else {
            Log.e("AudioRecorder", "AudioRecord not initialized")
        }
    }

    /**
     * Only clears the flag; the worker finishes its read in progress, finalizes the file and stops
     * the recorder on its own thread.
     */
    fun stopRecording() {
        isRecording = false
    }

    /**
     * createTempFile inserts a unique part between prefix and suffix, so repeated recordings get
     * separate files.
     */
    private fun createTempAudioFile(context: Context, suffix: String = ".wav"): File {
        return File.createTempFile("recording_", suffix, context.cacheDir)
    }

    private fun writeWavHeader(
        fos: FileOutputStream?,
        sampleRate: Int,
        channelConfig: Int,
        audioFormat: Int
    ) {
        if (fos == null) return

        // Any layout other than mono is written as 2 channels, and any encoding other than 16-bit
        // PCM as 8 bits.
        val channels = if (channelConfig == AudioFormat.CHANNEL_IN_MONO) 1 else 2
        val bitsPerSample = if (audioFormat == AudioFormat.ENCODING_PCM_16BIT) 16 else 8
        // With the fixed settings, byteRate = 16000 * 1 * 16 / 8 = 32000 bytes per second, and
        // blockAlign = 2 bytes per sample frame.
        val byteRate = sampleRate * channels * bitsPerSample / 8
        val blockAlign = channels * bitsPerSample / 8

        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)

        header.put("RIFF".toByteArray())
        // Left as 0 because the length is unknown until recording ends; updateWavHeader overwrites
        // it at offset 4, and the data size at offset 40.
        header.putInt(0)  // 初始占位大小
        header.put("WAVE".toByteArray())
        header.put("fmt ".toByteArray())
        header.putInt(16)  // 子块大小
        header.putShort(1)  // 音频格式：PCM
        header.putShort(channels.toShort())
        header.putInt(sampleRate)
        header.putInt(byteRate)
        header.putShort(blockAlign.toShort())
        header.putShort(bitsPerSample.toShort())
        header.put("data".toByteArray())
        header.putInt(0)  // 初始 data 块大小

        fos.write(header.array())
    }


    private fun updateWavHeader(file: File?) {
        if (file == null) return

        // Example: one second of audio gives a 32044-byte file, so dataSize = 32000 and totalSize
        // = 32036, which counts everything after the RIFF id and its size field.
        val fileSize = file.length() // 包括文件头在内的总大小
        val headerSize = 44          // WAV 文件头的大小
        val dataSize = fileSize - headerSize  // PCM数据大小
        val totalSize = fileSize - 8  // RIFF块大小

        // 准备更新文件头
        val header = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
        header.putInt(totalSize.toInt())  // ChunkSize：RIFF块大小
        header.putInt(dataSize.toInt())   // Subchunk2Size：data块大小

        val randomAccessFile = RandomAccessFile(file, "rw")

        // 更新 ChunkSize 字段
        randomAccessFile.seek(4)  // ChunkSize的位置
        // The first four buffer bytes hold ChunkSize and the next four the data size, so each is
        // written to its own header slot.
        randomAccessFile.write(header.array(), 0, 4)

        // 更新 Subchunk2Size 字段
        randomAccessFile.seek(40)  // Subchunk2Size的位置
        randomAccessFile.write(header.array(), 4, 4)

        randomAccessFile.close()
    }

}
