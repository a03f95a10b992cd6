/*
 * Supplies one object on demand; factories return these for requested types.
 */
package com.valronia.middleware.factory;

public interface Producer {
    Object produce();
}
