package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for UnionPay's safety keyboard (its SDK is not served here): showing, hiding and
 * changing the editor send messages 0, 1 and 2 to a main-looper Handler whose callback,
 * UPSaftyKeyboard$1, hands them to the listeners. It holds no anonymous class, as javac would
 * name the first one UPSaftyKeyboard$1.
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
    private final Handler handler = new Handler(Looper.getMainLooper(), new UPSaftyKeyboard$1(this));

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

    public void show() {
        handler.sendEmptyMessage(0);
    }

    public void hide() {
        handler.sendEmptyMessage(1);
    }

    public void changeEditor(int editor) {
        handler.obtainMessage(2, editor, 0).sendToTarget();
    }
}
