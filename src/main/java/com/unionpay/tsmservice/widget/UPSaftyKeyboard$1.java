package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Returning true marks a message handled, so the Handler's own handleMessage is skipped.
 */
final class UPSaftyKeyboard$1 implements Handler.Callback {
    final /* synthetic */ UPSaftyKeyboard keyboard;

    UPSaftyKeyboard$1(UPSaftyKeyboard keyboard) {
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
