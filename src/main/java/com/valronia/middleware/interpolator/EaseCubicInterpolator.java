/*
 * Maps animation progress from 0 to 1 onto 0 to 1 with two cubic halves meeting at 0.5.
 */
package com.valronia.middleware.interpolator;

import android.animation.TimeInterpolator;

/**
 * Cubic ease-in-out: slow at both ends, fastest in the middle.
 */
public final class EaseCubicInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        if (input < 0.5f) {
            return 4f * input * input * input;
        }
        // E.g. 0.75 gives rest 0.5, so 1 − 0.125 / 2 = 0.9375.
        float rest = 2f - 2f * input;
        return 1f - rest * rest * rest / 2f;
    }
}
