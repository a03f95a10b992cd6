/*
 * Exposes Kotlin's runtime null and equality checks as plain static Java methods. Each passes its
 * arguments unchanged to kotlin.jvm.internal.Intrinsics, so a null value throws exactly as
 * Intrinsics throws. areEqual treats two nulls as equal and otherwise uses first.equals(second).
 */
package com.velrovan.mvvmfast.utils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null and equality checks under the name the decompiled Java files call them by; each
 * goes on to Kotlin's Intrinsics.
 */
public final class JobKt {
    private JobKt() {
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
