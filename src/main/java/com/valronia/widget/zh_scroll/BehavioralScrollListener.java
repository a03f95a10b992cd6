package com.valronia.widget.zh_scroll;

import com.velrovan.mvvmfast.utils.JobKt;

public interface BehavioralScrollListener {
    /**
     * 当关联滚动 View 发生变化时调用此方法
     *
     * @param view 关联滚动的 View
     * @param dx   x方向发生的变化量
     * @param dy   y方向发生的变化量
     */
    void onScrollChanged(BehavioralScrollView view, int dx, int dy);

    /**
     * 当关联滚动 View的状态发生变化时调用此方法
     *
     * @param view     关联滚动的 View
     * @param oldState 之前的状态
     * @param newState 变化后的状态
     */
    void onStateChanged(BehavioralScrollView view, @ScrollState int oldState, @ScrollState int newState);

    /**
     * Default bodies for both callbacks, with the listener passed as $this. Neither does anything
     * beyond the checkNotNullParameter call on view.
     */
    final class DefaultImpls {
        public static void onScrollChanged(BehavioralScrollListener $this, BehavioralScrollView view, int dx, int dy) {
            JobKt.checkNotNullParameter(view, "v");
        }

        public static void onStateChanged(BehavioralScrollListener $this, BehavioralScrollView view, int oldState, int newState) {
            JobKt.checkNotNullParameter(view, "v");
        }
    }
}
