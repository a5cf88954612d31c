/*
 * Generic callback with a value-returning onSuccess and an onFailure that receives the Throwable.
 */
package com.dalrevia.galaxy.theme.callback;

public interface ResultCallback<T> {

    T onSuccess();

    void onFailure(Throwable throwable);
}
