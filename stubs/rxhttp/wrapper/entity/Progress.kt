/*
 * Stand-in for RxHttp's Progress: how far a download has come.
 */
package rxhttp.wrapper.entity

class Progress(val currentSize: Long, val totalSize: Long) {
    /** Percent done, 0..100; -1 while the total size is unknown. */
    val progress: Int
        get() = if (totalSize <= 0) -1 else (currentSize * 100 / totalSize).toInt()
}
