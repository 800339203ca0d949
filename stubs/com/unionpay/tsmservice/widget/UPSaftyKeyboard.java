package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * UnionPay's safety keyboard (its SDK is not served here). MessageCallback is the keyboard's own
 * code that came with the project: it hands the messages 0, 1 and 2 that showing, hiding and
 * changing the editor send to a main-looper Handler on to the listeners. The rest is a stand-in.
 */
public class UPSaftyKeyboard {
    public interface OnShowListener {
        void onShow();
    }

    public interface OnHideListener {
        void onHide();
    }

    public interface OnEditorChangeListener {
        void onEditorChanged(int editor);
    }

    OnShowListener onShowListener;
    OnHideListener onHideListener;
    OnEditorChangeListener onEditorChangeListener;
    int currentEditor;
    private final Handler handler = new Handler(Looper.getMainLooper(), new MessageCallback(this));

    static void onKeyboardHidden(UPSaftyKeyboard keyboard) {
        // The stand-in draws no keys, so nothing is left to release once it is hidden.
    }

    public void setOnShowListener(OnShowListener listener) {
        onShowListener = listener;
    }

    public void setOnHideListener(OnHideListener listener) {
        onHideListener = listener;
    }

    public void setOnEditorChangeListener(OnEditorChangeListener listener) {
        onEditorChangeListener = listener;
    }

    /**
     * Draws no keyboard: it only posts message 0, so the show listener runs on a later pass of the
     * main looper, not inside show().
     */
    public void show() {
        handler.sendEmptyMessage(0);
    }

    public void hide() {
        handler.sendEmptyMessage(1);
    }

    public void changeEditor(int editor) {
        handler.obtainMessage(2, editor, 0).sendToTarget();
    }

    /**
     * Returning true marks a message handled, so the Handler's own handleMessage is skipped.
     */
    static final class MessageCallback implements Handler.Callback {
        final UPSaftyKeyboard keyboard;

        MessageCallback(UPSaftyKeyboard keyboard) {
            this.keyboard = keyboard;
        }

        @Override
        public final boolean handleMessage(Message message) {
            switch(message.what) {
                case 0:
                    if(this.keyboard.onShowListener != null) {
                        this.keyboard.onShowListener.onShow();
                    }

                    return true;
                case 1:
                    if(this.keyboard.onHideListener != null) {
                        this.keyboard.onHideListener.onHide();
                    }

                    UPSaftyKeyboard.onKeyboardHidden(this.keyboard);
                    return true;
                case 2:
                    if(this.keyboard.onEditorChangeListener != null) {
                        // currentEditor takes arg1 only when a listener is set; otherwise it keeps its
                        // old value.
                        this.keyboard.currentEditor = message.arg1;
                        this.keyboard.onEditorChangeListener.onEditorChanged(this.keyboard.currentEditor);
                    }

                    return true;
                default:
                    // Unknown codes pass on to the Handler's own handleMessage.
                    return false;
            }
        }
    }
}
