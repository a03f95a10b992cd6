/*
 * Scroll states as int constants 0 to 3; source retention drops the annotation from compiled
 * classes, and Companion repeats the same four numbers behind one shared instance.
 */
package com.valronia.widget.zh_scroll;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ScrollState {
    int NONE = 0;
    int DRAGGING = 1;
    int ANIMATION = 2;
    int FLING = 3;

    final class Companion {
        public static final int NONE = 0;
        public static final int DRAGGING = 1;
        public static final int ANIMATION = 2;
        public static final int FLING = 3;
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }

    Companion Companion_2 = Companion.$$INSTANCE;
}
