/*
 * Stand-in for the discovery library's @Implementation (cn.numeron.discovery), which no registry
 * here serves. It marks an implementation to be run at start-up, lower order first; the start code
 * (MainLifecyclesImpl) lists the marked initializers itself.
 */
package cn.numeron.discovery;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Implementation {
    int order() default 0;
}
