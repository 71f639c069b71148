/*
 * A result callback that carries an int code and a message, used for both init and sign-in.
 */
package com.peltetra.framework;

/** Result of an SDK init or sign-in: the code and message as the SDK gives them. */
public interface ILoginCallback {

    void onFailed(int code, String msg);

    void onSuccessed(int code, String msg);
}
