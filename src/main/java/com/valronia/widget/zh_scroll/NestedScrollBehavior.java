package com.valronia.widget.zh_scroll;

import android.view.MotionEvent;

import com.velrovan.mvvmfast.utils.JobKt;

/**
 * Every hook returns a boxed Boolean, so null is a third result besides true and false. Callers
 * must check for null before unboxing.
 */
public interface NestedScrollBehavior {
    /**
     * BehavioralScrollView 在 onTouchEvent(MotionEvent ev) 中会执行此方法
     *
     * @return 自定义拦截结果
     */
    Boolean handleTouchEvent(MotionEvent ev);

    /**
     * BehavioralScrollView 在 dispatchTouchEvent(MotionEvent ev) 中会执行此方法
     *
     * @return 自定义拦截结果
     */
    Boolean handleDispatchTouchEvent(MotionEvent ev);

    /**
     * BehavioralScrollView在让 scroller对象开始自身的滚动前此方法会优先激活
     * <p>
     * BehavioralScrollHelper 会循环监听此方法的结果
     *
     * @param dx x方向的滚动距离
     * @param dy y方向的滚动距离
     * @return true-子类自行处理滚动行为，否则 false-由父类自行处理滚动行为
     */
    Boolean handleScrollSelf(int dx, int dy);

    /**
     * 如果需要优先处理子View发来的滚动距离，可以从此方法中处理
     * <p>
     * BehavioralScrollHelper会优先在这里处理子View发来的滚动距离
     *
     * @param dx 子View回调传递的滚动x增量
     * @param dy 子View回调传递的滚动y增量
     * @return true ，消费掉对应的距离，如果子View不依赖父类的处理结果，则会获得true的返回结果值
     */
    Boolean handleNestedPreScrollFirst(int dx, int dy);

    /**
     * 如果需要优先处理子View滚动增量的滚动距离，可以从此方法中处理
     * <p>
     * BehavioralScrollHelper会优先在这里处理剩余的滚动距离
     *
     * @param dx 子View回调的滚动x增量
     * @param dy 子View回调的滚动y增量
     * @return true-父类消费掉剩余的距离，false-由父类自行处理剩余的距离
     */
    Boolean handleNestedScrollFirst(int dx, int dy);

    /**
     * These defaults return null for every hook except handleNestedScrollFirst. Only the two touch
     * hooks run checkNotNullParameter on the event.
     */
    final class DefaultImpls {
        public static Boolean handleTouchEvent(NestedScrollBehavior $this, MotionEvent ev) {
            JobKt.checkNotNullParameter(ev, "e");
            return null;
        }

        public static Boolean handleDispatchTouchEvent(NestedScrollBehavior $this, MotionEvent ev) {
            JobKt.checkNotNullParameter(ev, "e");
            return null;
        }

        public static Boolean handleScrollSelf(NestedScrollBehavior $this, int dx, int dy) {
            return null;
        }

        public static Boolean handleNestedPreScrollFirst(NestedScrollBehavior $this, int dx, int dy) {
            return null;
        }

        public static Boolean handleNestedScrollFirst(NestedScrollBehavior $this, int dx, int dy) {
            // Per the doc above, false leaves the remaining distance to the parent, rather than
            // the null the other defaults give.
            return false;
        }
    }
}
