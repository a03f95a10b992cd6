/*
 * A text view that counts seconds down with a CountDownTimer. startCountDown cancels any running
 * count, saves the view's clickability, applies the count-down setting, tells the start listener
 * and starts a timer. Each tick rewrites the text. The end of a count, or cancel, hands back the
 * normal text and saved clickability through stop. The field timer holds the running count's
 * timer.
 */
package com.valronia.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * A text that counts down: while a count runs it shows the count-down front text, the time left
 * and the latter text, updated each second; otherwise the normal text. Listeners hear the start,
 * each tick and the end; cancel stops the count without the end.
 */
public final class CountDownTextView extends AppCompatTextView {
    private CharSequence normalText = "";
    private String countDownFront = "";
    private String countDownLatter = "";
    private boolean closeKeepCountDown;
    private boolean countDownClickable;
    private boolean showFormatTime;
    /**
     * Saved at each start after the previous count was cancelled, so a restart never captures the
     * count's own setting.
     */
    private boolean clickableBefore;
    private OnCountDownStartListener startListener;
    private OnCountDownTickListener tickListener;
    private OnCountDownFinishListener finishListener;
    private CountDownTimer timer;

    public interface OnCountDownStartListener {
        void onStart();
    }

    public interface OnCountDownTickListener {
        /** [remainderTime] is the seconds left. */
        void onTick(long remainderTime);
    }

    public interface OnCountDownFinishListener {
        void onFinish();
    }

    /**
     * Only the two-argument constructor exists, the one layout inflation uses.
     */
    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The text shown while no count runs. */
    public void setNormalText(CharSequence text) {
        normalText = text;
        if (timer == null) {
            // During a count the new text waits until stop shows it.
            setText(text);
        }
    }

    /** The texts before and after the time left while a count runs. */
    public void setCountDownText(String front, String latter) {
        countDownFront = front;
        countDownLatter = latter;
    }

    /** Whether a count goes on once the view has left its window; otherwise it is cancelled. */
    public void setCloseKeepCountDown(boolean keep) {
        closeKeepCountDown = keep;
    }

    /** Whether the view can be tapped while a count runs. */
    public void setCountDownClickable(boolean clickable) {
        countDownClickable = clickable;
    }

    /** Whether the time left shows as mm:ss (hh:mm:ss from an hour on) rather than as seconds. */
    public void setShowFormatTime(boolean show) {
        showFormatTime = show;
    }

    public void setOnCountDownStartListener(OnCountDownStartListener listener) {
        startListener = listener;
    }

    public void setOnCountDownTickListener(OnCountDownTickListener listener) {
        tickListener = listener;
    }

    public void setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        finishListener = listener;
    }

    /** Counts [seconds] down, one tick a second, in place of any count that runs. */
    public void startCountDown(long seconds) {
        cancel();
        clickableBefore = isClickable();
        // A change to the count-down clickable setting applies from the next start, not to a
        // running count.
        setClickable(countDownClickable);
        if (startListener != null) {
            startListener.onStart();
        }
        // E.g. 60 seconds gives a 60000 ms timer ticking every 1000 ms.
        timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 59001 ms shows 60 and 58999 ms shows 59, so the first tick shows the
                // full count.
                long left = (millisUntilFinished + 999) / 1000;
                // The parts are joined with no spacing added, so any space belongs in the front or
                // latter text.
                setText(countDownFront + timeText(left) + countDownLatter);
                if (tickListener != null) {
                    tickListener.onTick(left);
                }
            }

            @Override
            public void onFinish() {
                // stop runs before the listener, so the listener already sees the normal text and
                // the restored clickability.
                stop();
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }
        }.start();
    }

    /** Stops a running count and shows the normal text; the finish listener is not called. */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
            stop();
        }
    }

    private void stop() {
        timer = null;
        setText(normalText);
        setClickable(clickableBefore);
    }

    private String timeText(long seconds) {
        if (!showFormatTime) {
            return String.valueOf(seconds);
        }
        // E.g. 3725 seconds: 62 % 60 = 2 minutes and 5 seconds, with one hour, so 01:02:05; 125
        // gives 02:05.
        String minutes = String.format(Locale.ROOT, "%02d:%02d", seconds / 60 % 60, seconds % 60);
        return seconds < 3600 ? minutes : String.format(Locale.ROOT, "%02d:", seconds / 3600) + minutes;
    }

    @Override
    protected void onDetachedFromWindow() {
        // With keep set, the timer goes on ticking and setting the text while the view is
        // detached.
        if (!closeKeepCountDown) {
            cancel();
        }
        super.onDetachedFromWindow();
    }
}
