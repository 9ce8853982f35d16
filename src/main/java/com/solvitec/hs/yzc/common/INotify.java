package com.solvitec.hs.yzc.common;

/**
 * Callback that passes one value back to its owner.
 */
public interface INotify<T> {
    void notify(T info);
}
