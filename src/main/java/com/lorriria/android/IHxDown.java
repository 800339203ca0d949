/*
 * Called once per GetJson call, on the main thread.
 */
package com.lorriria.android;

public interface IHxDown {
    /**
     * The body of the answer and its length in bytes; a failed request gives a null body.
     */
    void Result(String msg, long length);
}
