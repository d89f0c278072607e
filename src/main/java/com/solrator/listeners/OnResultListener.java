/*
 * Single-method callback that hands a finished result of type T back to the code that asked for
 * it.
 */
package com.solrator.listeners;

public interface OnResultListener<T> {
    void onResult(T result);
}
