package com.ipaynow.plugin.api;

import android.content.Context;
import android.util.Log;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;

/**
 * Stand-in for the ipaynow pay plugin (a billing service): it writes each order it is handed to
 * the Android log under the tag "Ipaynow" and answers unpaid ("02") unless a test's own call to
 * answerNext sets the next answer.
 */
public class IpaynowPlugin {
    private static final String UNPAID = "02";
    private static final IpaynowPlugin INSTANCE = new IpaynowPlugin();
    private static String nextAnswer = UNPAID;
    private ReceivePayResult receiver;

    public static IpaynowPlugin getInstance() {
        return INSTANCE;
    }

    /** For tests only: the respCode that the next payment is answered with. */
    public static void answerNext(String respCode) {
        nextAnswer = respCode;
    }

    public IpaynowPlugin init(Context context) {
        Log.i("Ipaynow", "init " + context.getPackageName());
        return this;
    }

    public IpaynowPlugin unCkeckEnvironment() {
        return this;
    }

    public IpaynowPlugin setMiniProgramEnv(int env) {
        return this;
    }

    public IpaynowPlugin setCallResultReceiver(ReceivePayResult receiver) {
        this.receiver = receiver;
        return this;
    }

    /**
     * Opens no payment page: it answers the receiver at once and resets the answer, where the real
     * plugin waits for the user.
     */
    public void pay(String data) {
        Log.i("Ipaynow", "pay " + data);
        ResponseParams response = new ResponseParams();
        response.respCode = nextAnswer;
        nextAnswer = UNPAID;
        receiver.onIpaynowTransResult(response);
    }

    public void onActivityDestroy() {
        Log.i("Ipaynow", "onActivityDestroy");
        receiver = null;
    }
}
