/*
 * Hosts the Unity game screen and links native game code to Android services: a reward-video ad,
 * an in-app payment flow, analytics events, an update prompt, a notice dialog and a loading
 * overlay. During onCreate the activity registers itself with native code through
 * registerCallBack. Later native strings arrive in onJniCall, are posted to a main-looper Handler,
 * and are dispatched by callJava on their first character or a known prefix. A purchase runs from
 * startPay to ShowPayDialog, then through wechatpay or alipay into commonpay, which fills reqMap,
 * signs it on an AsyncTask and hands it to the payment plugin; the outcome comes back in
 * onIpaynowTransResult. Purchase state lives in shared fields (GoodsID, OfferName, tomoney,
 * last_pay_no, paymethod), so starting a second purchase before the first result arrives
 * overwrites them.
 */
package com.lorriria.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.support.Main;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lorriria.android.utils.FormDateReportConvertor;
import com.lorriria.android.utils.MD5Facade;
import com.hx.sezg.R;
import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.view.IpaynowLoading;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.pridavel.game.protocol.SharedInfoService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class GameTmActivity extends UnityPlayerActivity implements Hxctfc {
    private Hxunitysa unityad;
    public boolean sInit = false;

    /**
     * =========Bytedance部分
     */
    TextView gTextView;
    ImageView imageView;
    private static final String TAG = "hxtext";
    private String adId;
    private boolean mIsLoaded, mHasShowDownloadActive, bSuccessReward;/* 是否已加载 */
    private boolean bHavePay = false;/* 是否首充 */
    private TTRewardVideoAd mttRewardVideoAd;

    private TTAdNative mTTAdNative;
    private boolean isEnableAdvancedReward = false;

    /**
     * =========hxPayBridge
     */
    private final String mPageName = "mytest";

    /**
     * mAppID and mKey are filled by initsdk; mAppID goes into every order and mKey, hashed once
     * more, is the secret appended before signing in GetMessage.
     */
    private String mWXAppId = "";
    private String payChannelType;
    private String mAppID = "";
    private String mKey = "";
    /**
     * Reused for every order; createPayMessage writes the same fixed key set each time, so it
     * holds only the latest order's values rather than piling up entries.
     */
    private HashMap<String, String> reqMap = new HashMap<String, String>();

    private IpaynowPlugin mIpaynowplugin;
    private IpaynowLoading mLoadingDialog;
    /*********************************************************************************************************************/
    private String last_pay_no = "";
    private String last_pay_no_data = "";
    private String paymethod = "";// 支付类型
    /**
     * Set to 12 by alipay and 13 by wechatpay, matching the channel code sent to the plugin.
     */
    private int paymode = 11;// 支付模式
    public String GoodsID = "";// 某次的商品ID
    public String OfferName = "";// 商品名
    /*********************************************************************************************************************/
    public String UserSupportID = "";// 玩家积分ID
    public String UserID = "";// 唯一标记
    boolean brunmo = false;/* 是否在游戏中 */
    /**
     * Price parsed by startPay; onIpaynowTransResult divides it by 500 to get the reported amount,
     * so the default 1 reports 0.
     */
    public int tomoney = 1;
    private String mHorizontalCodeId, mVerticalCodeId;/* 横,竖屏广告ID */
    /**
     * Chooses AppLog/GameReportHelper reporting when true and TurboAgent when false; nothing in
     * this class reassigns it.
     */
    boolean touxiao_mode = true;
    static String sthinfo = "";

    @Override
    protected void onCreate(Bundle bundle) {
        // requestWindowFeature has to run before super.onCreate, because the Unity activity adds
        // its content view there and a later feature request throws.
        Main.Start(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        // The static service is created once per process; it has to exist before initmyset,
        // because initsdk reads and writes the "adrigh" preference through it.
        if (gshareInfoService == null) {
            gshareInfoService = SharedInfoService.getInstance(this);
        }
        initmyset();
    }

    public GameTmActivity() {
    }

    /**
     * The pattern also matches the empty string, so "" counts as numeric; a null argument throws.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();

    }

    /**
     * Reads "con" and stores it in the static cnn only if it is all digits. For example
     * {"con":"42"} sets cnn to 42, while {"con":"4a"}, a missing key, bad JSON or an out-of-range
     * or empty number throws inside the try and leaves cnn unchanged.
     */
    static void jsontodattttt(String json) {
        try {
            JSONObject object = new JSONObject(json);
            String con = object.get("con").toString();
            if (isNumeric(con))
                cnn = Integer.parseInt(con);
        } catch (Exception e) {
        }

    }

    void initmyset() {
        // Registered first so that native code can reach onJniCall before the SDKs and overlay are
        // set up.
        registerCallBack(this);

        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "001", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setCatchUncaughtExceptions(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);

        // Initialize runs onCreate_impl and then the SDK setup chain, which ends in initsdk.
        Initialize();
        // The overlay must exist before showProgressmsg, which returns early while hxprogressView
        // is null; "=,1" then starts the stage-1 progress ticker.
        setupProgressView();
        showProgressmsg("=,1");


    }


    /**
     * The Handler binds to the calling thread's looper, so this must be called from a looper
     * thread; the removal happens 5000 ms later.
     */
    public void HxCloseSplash() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mUnityPlayer.removeViewFromPlayer(imageView);
            }
        }, 5000);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on initsdk having created mIpaynowplugin during onCreate.
        mIpaynowplugin.onActivityDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // AppLog and Umeng page timing are paired with onPause under the same mPageName.
        AppLog.onResume(this);
        MobclickAgent.onPageStart(mPageName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLog.onPause(this);
        MobclickAgent.onPageEnd(mPageName);
    }



    /**
     * The dialog reads its data from PayTypesDialog's static fields, so they are set before it is
     * constructed; only one pending purchase's data can be held at a time.
     */
    void ShowPayDialog(String goodsId, String goodsName, String price)

    {
        PayTypesDialog.userid = UserSupportID;// 设置参数
        PayTypesDialog.id = goodsId;
        PayTypesDialog.name = goodsName;
        PayTypesDialog.money = price;
        PayTypesDialog.manActivity = this;// 当前Activity
        PayTypesDialog dialog = new PayTypesDialog(this, R.style.pay_type_dialog);
        dialog.show();
        // Makes the dialog ignore back presses and outside taps, so it closes only through its own
        // controls.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);// 透明背景
    }


    /**
     * Appends one UTF-8 line to a fixed file on external storage; any I/O error is printed and
     * swallowed.
     */
    public static void fileW(String text) {
        try {
            // 第二个参数true表示可以追加内容
            FileOutputStream fos = new FileOutputStream("/sdcard/hx111.txt", true);
            OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8"/* 采用utf-8 */);
            osw.write(text);
            osw.write("\n");
            osw.flush();
            osw.close();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does no work and always returns true.
     */
    public boolean initWechat(String appidwx) {
        return true;
    }

    /**
     * context and the static _inst are set before the onCreate_impl hook, so a subclass hook can
     * use them; the SDKs are initialized next.
     */
    public void Initialize() {
        context = this;
        _inst = this;
        onCreate_impl();
        myRequestPermission();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    /**
     * Empty hook for subclasses; it runs before any SDK is initialized.
     */
    protected void onCreate_impl() {
    }

    /**
     * The overlay is inflated hidden and added on top of the Unity view; the ticker in
     * showProgressmsg drives the bar and text found here.
     */
    void setupProgressView() {
        hxprogressView = LayoutInflater.from(this).inflate(R.layout.hxloadingalert, null, false);
        hxprogressView.setVisibility(View.GONE);
        mUnityPlayer.addView(hxprogressView);

        gmProgressBar = hxprogressView.findViewById(R.id.progress_bar_h);
        gTextView = hxprogressView.findViewById(R.id.hx_textView);
    }

    /**
     * Only requests the ad; it is shown from the load listener in loadAds once cached.
     */
    private void showRewardAd() {
        loadAdInterface();
    }

    /**
     * Created once by stage 1; the null check in showProgressmsg keeps a second ticker from
     * starting.
     */
    Handler progressHandler = null;

    private void initAppSdk() {
        initsdk("YOUR_APPLOG_APP_ID", "001", "YOUR_IPAYNOW_APP_ID", "YOUR_IPAYNOW_APP_KEY", "YOUR_UMENG_APP_KEY", "YOUR_PANGLE_APP_ID", "YOUR_REWARD_AD_CODE_ID", "", "");
    }

    /**
     * Only starts SDK setup; no runtime permission request is made here.
     */
    private void myRequestPermission() {
        initAppSdk();
    }

    /**
     * 初始化统计、广告与支付 SDK
     */
    public void initsdk(String app_id, String _channel, String payAppId, String payAppKey, String umeng, String adAppId, String rewardAdCodeId, String appid_turbo, String channel_turbo) {

        // Stores the payment credentials and reward code id used later by GetMessage and
        // loadAdInterface.
        mAppID = payAppId;
        mKey = payAppKey;
        adId = rewardAdCodeId;
        if (touxiao_mode) {
            // An app id of "000000" skips AppLog initialization.
            if (!app_id.equals("000000")) {
                InitConfig config = new InitConfig(app_id, _channel);
                config.setUriConfig(0);
                config.setEnablePlay(true);
                config.setAutoStart(true);
                config.setAbEnable(true);

                AppLog.init(this, config);
            }

        }
        // The ad manager has to be initialized before get and createAdNative are called.
        TTAdManagerHolder.init(mUnityPlayer.getContext(), adAppId);
        TTAdManager ttAdManager = TTAdManagerHolder.get();

        // Sets "adrigh" to 1 whenever it reads back as 0, so later reads see 1.
        if (gshareInfoService.playerprefsGetInt("adrigh") == 0) {
            gshareInfoService.playerprefsSetInt("adrigh", 1);
        }

        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
        // Must run before any purchase, since GetMessage and onDestroy call the plugin without a
        // null check.
        mIpaynowplugin = IpaynowPlugin.getInstance().init(this);
        mIpaynowplugin.unCkeckEnvironment();
        if (!touxiao_mode) {
            TurboAgent.init(TurboConfig.TurboConfigBuilder.create(this)
                    .setAppId(appid_turbo) // 接广平台 appid
                    .setAppName(channel_turbo) // 接广平台应用名
                    .setEnableDebug(false)
                    .build());
        }
        // Reports a "wechat" registration event on every initialization.
        GameReportHelper.onEventRegister("wechat", true);

    }

    /**
     * 激励视频广告
     */
    public void loadAdInterface() {
        // Loads the reward video with the 500x500 dp template size; it plays once the media is
        // cached.
        loadAds(adId, true);
    }

    /**
     * 微信支付
     */
    public void wechatpay(String goodsName, String price, String goodsId, String userId) {
        // Channel "13" is sent to the plugin, and the order detail becomes "购买" followed by the
        // goods name.
        paymode = 13;
        commonpay("13", goodsName, price, "购买" + goodsName, goodsId, userId, "", "");
    }

    /**
     * 支付宝支付
     */
    public void alipay(String goodsName, String price, String goodsId, String userId) {
        // Same as wechatpay but with channel "12".
        paymode = 12;
        commonpay("12", goodsName, price, "购买" + goodsName, goodsId, userId, "", "");
    }

    /**
     * 支付方法
     */
    public void commonpay(String payChannelType, String goodsName, String price, String productDesc, String goodsId, String userId, String _amount, String _diamondscount) {
        // payChannelType 12:支付宝支付，13：微信支付

        StrGUID = newUuid();
        // Kept so the asynchronous result handlers know which goods to credit.
        GoodsID = goodsId;/* 临时商品id */
        // Produces a 14-digit local timestamp used as the order start time.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        final String StrOrderTime = sdf.format(new Date());
        // The order number is the 32-character UUID just generated. After reqMap is filled,
        // GetMessage signs it off the main thread and then starts payment.
        createPayMessage(payChannelType, StrGUID, StrOrderTime, goodsName, price, productDesc, goodsId, userId, _amount);
        // 在后台生成签名后发起支付
        new GetMessage().execute();
    }

    /**
     * 将参数拼接为 key=value&key=value 形式，可选按 key 排序及 URL 编码
     */
    private static String createFormString(Map<String, String> paramMap, boolean isSort, boolean isEncode) {
        // 设置Key列表
        List<String> keys = new ArrayList<String>(paramMap.keySet());
        // Sorting gives the signing step a stable key order; String natural order is
        // case-sensitive, so uppercase keys sort before lowercase ones.
        if (isSort) {
            Collections.sort(keys);
        }
        // 构造签名键值对的格式
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = paramMap.get(key);
            // GetMessage passes false, so values are used raw and a null value appears as the text
            // "null".
            if (isEncode) {
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // The last pair gets no trailing ampersand; for example {b=2, a=1} with sorting yields
            // "a=1&b=2".
            if (i == keys.size() - 1) {
                // 拼接时，不包括最后一个&字符
                sb.append(key).append("=").append(value);
            } else {
                sb.append(key).append("=").append(value).append("&");
            }
        }
        return sb.toString();
    }

    /**
     * Removing the hyphens leaves 32 lowercase hex characters.
     */
    public String newUuid() {
        String uid = UUID.randomUUID().toString();
        uid = uid.replace("-", "");
        return uid;
    }

    /**
     * amount is the price string passed in unchanged. orderNo and goodsId are also kept in
     * last_pay_no and last_pay_no_data, so checkifno can query the last order.
     */
    private void createPayMessage(String payChannelType, String orderNo, String orderStartTime, String orderName, String amount, String orderDetail, String goodsId, String consumerId, String _amount) {

        reqMap.put("payChannelType", payChannelType);

        // 基本参数集插入
        reqMap.put("funcode", "WP001");
        reqMap.put("version", "1.0.3");
        reqMap.put("appId", mAppID);
        reqMap.put("mhtOrderNo", orderNo);
        reqMap.put("mhtOrderName", orderName);
        reqMap.put("mhtOrderType", "01");
        reqMap.put("mhtCurrencyType", "156");
        reqMap.put("mhtOrderAmt", amount);
        reqMap.put("mhtOrderDetail", orderDetail);
        reqMap.put("mhtOrderTimeOut", "3600");
        reqMap.put("mhtOrderStartTime", orderStartTime);
        reqMap.put("notifyUrl", "http://localhost/");
        reqMap.put("mhtCharset", "UTF-8");
        reqMap.put("deviceType", "01");

        // Appends the goods id to a fixed prefix in the reserved field.
        reqMap.put("mhtReserved", "package_com.fycy.merge.element_" + goodsId);
        reqMap.put("mhtLimitPay", "1");
        reqMap.put("consumerId", consumerId);
        reqMap.put("mhtSignType", "MD5");
        last_pay_no = orderNo;
        last_pay_no_data = goodsId;
        paymethod = payChannelType;
    }

    /**
     * Builds "sortedForm&mhtSignature=X", where X = md5(sortedForm + "&" + md5(mKey)). For
     * example, form "a=1&b=2" and key K give md5("a=1&b=2&" + md5(K)). reqMap is read on a
     * background thread, so it should not change until this finishes.
     */
    public class GetMessage extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            String encodeMsg = createFormString(reqMap, true, false);
            String key = Md5Util.md5(mKey);
            String mhtSignature = Md5Util.md5(encodeMsg + "&" + key);
            String signature = "mhtSignature=" + mhtSignature;
            String data = encodeMsg + "&" + signature;
            return data;
        }

        /**
         * Runs on the main thread and registers this activity as the result receiver, which is how
         * onIpaynowTransResult gets called.
         */
        @Override
        protected void onPostExecute(String data) {
            // 发起支付
            mIpaynowplugin.setMiniProgramEnv(1).setCallResultReceiver(GameTmActivity.this).pay(data);
        }
    }


    // 按下
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press goes to Unity, so the back key does not close the activity here.
        return mUnityPlayer.injectEvent(event);
    }

    /********************************************************************************************************************/


    static final int HANDLER_MSG_CALLJAVA = 1000;
    /**
     * Bound to the main looper, so callJava's UI work runs on the main thread whichever thread
     * native code calls from.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_MSG_CALLJAVA: {
                    String str = (String) msg.obj;
                    callJava(str);
                    break;
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onJniCall(String str) {
        // onJniCall can arrive on a native thread, so the string is queued to the main-thread
        // handler rather than handled directly.
        Message m = new Message();
        m.what = HANDLER_MSG_CALLJAVA;
        m.obj = str;
        handler.sendMessage(m);
    }


    native public void registerCallBack(Object obj);


    /**
     * Single-character tags come first: '=' for progress, '+' ignored, '^' for an update check,
     * '#' for a notice, '~' for payment and '!' for a Unity message. Otherwise the first matching
     * JavaPatch.Constant prefix wins.
     */
    private void callJava(String from) {
        if (from == null) {
            return;
        }
        // An empty string makes charAt(0) throw on the main thread.
        char type = from.charAt(0);
        if (type == '=') {
            showProgressmsg(from);
            return;
        }
        if (type == '+') {

            return;
        }


        if (type == '^') {
            Updatanewgame(from);
            return;
        }
        if (type == '#') {
            othershow(from);
            return;
        }
        if (type == '~') {
            startPay(from);
            return;
        }
        if (type == '!') {
            sendpack(from);
            return;
        }


        if (from.startsWith(JavaPatch.Constant.MSG_GAMESTART)) {
            // ===================进入游戏

            brunmo = true;
            return;
        }
        if (from.startsWith(JavaPatch.Constant.MSG_REWARD_AD)) {
            // ===================观看视频
            showRewardAd();
            return;
        }


        // Recognised but does nothing, so it is consumed before the later prefixes are checked.
        if (from.startsWith(JavaPatch.Constant.MSG_CLOSESPLASH)) {
            return;
        }

        // Later successful payments then log "hxpay_2" instead of "hxpay_1".
        if (from.startsWith(JavaPatch.Constant.MSG_FIRSTPAY)) {
            bHavePay = true;
            return;
        }

        if (from.startsWith(JavaPatch.Constant.MSG_MSGINFO)) {
            Showmsg();
        }


    }


    ProgressBar gmProgressBar;
    private View hxprogressView;

    /**
     * Expects "tag,stage"; once the ticker removes the overlay, hxprogressView is null and every
     * later message is ignored.
     */
    private void showProgressmsg(String msg) {
        if (hxprogressView == null) {
            return;
        }
        if (msg == null) {
            return;
        }
        int stage = 0;
        String s[] = msg.split(",");
        if (s.length != 2) {
            return;
        }

        // A non-integer stage throws NumberFormatException.
        stage = Integer.parseInt(s[1]);


        if (hxprogressView == null)
            return;
        hxprogressView.setVisibility(View.VISIBLE);
        loadingStage = stage;
        // Stage 10 jumps the tick counter to 100. The next tick sees 100, not above 100, and steps
        // once; the tick after sees 101 and removes the overlay, about one second later.
        if (loadingStage == 10) {
            progressTicks = 100;
        }

        if (stage == 1) {

            // Without stage 10 the counter climbs from 0 and removal comes on the 102nd tick,
            // about 51 s at 500 ms each; percent reaches the 99 cap after 25 ticks.
            if (progressHandler == null) {
                progressHandler = new Handler();
                progressHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The comparison uses the value before the increment, so the count grows
                        // even on the tick that removes the view.
                        if (progressTicks++ > 100) {
                            hxprogressView.setVisibility(View.GONE);
                            mUnityPlayer.removeView(hxprogressView);
                            hxprogressView = null;
                        } else {
                            percent = percent + 4;
                            if (percent > 99)
                                percent = 99;
                            gmProgressBar.setProgress(percent);
                            gTextView.setText("加载进度：" + percent + "%");
                            progressHandler.postDelayed(this, 500);
                        }
                    }
                }, 0);
            }

            return;
        }

    }

    int progressTicks = 0;
    int percent = 0;
    int loadingStage = 0;

    /**
     * Called with 0 after a confirmed payment, both on a direct "00" result and on a later "A001"
     * query status.
     */
    native public void PAYINFOEX(int info);

    /**
     * Called with (0, 0) when a reward video's reward is verified.
     */
    native public void DoResult(int resultType, int number);

    void Showmsg() {
        Toast toast = Toast.makeText(this, "提醒,你购买的物品已到帐！", Toast.LENGTH_LONG);
        toast.show();
    }
    // =========Bytedance================================================

    // 公开方法
    public void setUserUniqueID(String uuid) {
        AppLog.setUserUniqueID(uuid);
    }


    public void onEventRegister(String channel) {
        if (touxiao_mode) {
            GameReportHelper.onEventRegister(channel, true);
        } else {
            TurboAgent.onAppActive();
            TurboAgent.onRegister();
        }

    }

    /**
     * Expects "tag,level" and sends the level as an AppLog header; a non-integer level throws.
     */
    public void Uplevel(String es) {
        if (es == null) {
            return;
        }
        String s[] = es.split(",");
        if (s.length != 2) {
            return;
        }
        int level = Integer.parseInt(s[1]);
        HashMap<String, Object> header = new HashMap<String, Object>();
        header.put("level", level);
        AppLog.setHeaderInfo(header);

    }

    /**
     * In the default reporting mode the event is sent as successful; otherwise only the amount
     * goes to TurboAgent.
     */
    public void onEventPurchase(String type, String payName, String contentId, int number, String paymentChannel, String currency, int payamount) {

        if (touxiao_mode) {
            GameReportHelper.onEventPurchase(type, payName, contentId, number, paymentChannel, currency, true, payamount);
        } else {
            TurboAgent.onPay(payamount);
        }
    }

    // ===========================以下为充值部分==================================================================================================================

    /**
     * 处理交易结果
     */
    @Override
    public void onIpaynowTransResult(ResponseParams response) {
        String respCode = response.respCode;
        // Integer division, so 1000 gives 2, 600 gives 1 and anything under 500 gives 0.
        int payamount = tomoney / 500;
        if (respCode == null)
            respCode = "";
        // On "00" the goods id is set to 1 in shared prefs, native code is told, and the Umeng
        // event depends on bHavePay. No order query follows.
        if (respCode.equals("00")) {
            gshareInfoService.playerprefsSetInt(this.GoodsID, 1);// 告訴unity 成功支付
            PAYINFOEX(0);
            GameReportHelper.onEventPurchase("offer", this.OfferName, this.GoodsID, 1,
                    this.paymethod, "¥", true, payamount);
            if (!bHavePay) {
                MobclickAgent.onEvent(this, "hxpay_1", "111");
            } else {
                MobclickAgent.onEvent(this, "hxpay_2", "222");
            }

            return;
        }

        // "02":取消
        if (respCode.equals("02")) {
            GameReportHelper.onEventPurchase("offer", this.OfferName, this.GoodsID, 1,
                    this.paymethod, "¥", false, payamount);

            return;
        }
        // "01":失败, "03":未知
        if (respCode.equals("01")) {
            GameReportHelper.onEventPurchase("offer", this.OfferName, this.GoodsID, 1,
                    this.paymethod, "¥", false, payamount);
        } else if (respCode.equals("03")) {
            GameReportHelper.onEventPurchase("offer", this.OfferName, this.GoodsID, 1,
                    this.paymethod, "¥", false, payamount);
        } else {

            GameReportHelper.onEventPurchase("offer", this.OfferName, this.GoodsID, 1,
                    this.paymethod, "¥", false, payamount);
        }
        /**
         * 检查订单支付结果
         */
        checkifno(last_pay_no);
    }

    /**
     * Builds an MQ002 status query signed by MD5Facade and sends it URL-encoded. The base URL can
     * be overridden with the system property "ipaynow.query.url". Any exception while building it
     * is swallowed.
     */
    public void checkifno(String orderNo) {
        try {

            HashMap<String, String> reqMa = new HashMap<String, String>();
            reqMa.put("funcode", "MQ002");
            reqMa.put("appId", "YOUR_IPAYNOW_APP_ID");
            reqMa.put("version", "1.0.0");
            reqMa.put("deviceType", "01");
            reqMa.put("mhtOrderNo", orderNo);
            reqMa.put("mhtCharset", "UTF-8");
            reqMa.put("mhtSignType", "MD5");
            String signature = MD5Facade.getFormDataParamMD5(reqMa, "YOUR_IPAYNOW_APP_KEY", "UTF-8");
            reqMa.put("mhtSignature", signature);
            String queryString = FormDateReportConvertor.postFormLinkReportWithURLEncode(reqMa, "UTF-8");
            String reqOrderStatusUrl = System.getProperty("ipaynow.query.url", "https://pay.ipaynow.cn/") + "?" + queryString;

            // Reads GoodsID when the response arrives, so a purchase started in between would be
            // credited instead; a null response is ignored.
            HxDownManager.getInstance().GetJson(reqOrderStatusUrl, new IHxDown() {
                @Override
                public void Result(String msg, long length) {
                    if (msg == null)
                        return;
                    String tradeStatus = FormDateReportConvertor.parseFormDataPatternReportWithDecode(msg, "UTF-8", "UTF-8").get("tradeStatus");
                    // "A001" takes the same crediting path as a direct "00" result, but without
                    // the analytics events.
                    if ("A001".equals(tradeStatus)) {
                        gshareInfoService.playerprefsSetInt(GameTmActivity.this.GoodsID, 1);
                        PAYINFOEX(0);

                    }
                }
            });
        } catch (Exception ed) {
        }


    }

    /**
     * Holds the current order number from newUuid, which is also kept in last_pay_no.
     */
    private String StrGUID = "";

    private String strgoodsTempID = "";


    private void loadAds(String code_id, boolean isExpress) {

        AdSlot adSlot = null;
        // Template ads need an accepted size, given here in dp; the other branch sends only the
        // code id.
        if (isExpress) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(code_id)
                    //模板广告需要设置期望个性化模板广告的大小,单位dp
                    .setExpressViewAcceptedSize(500, 500)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(code_id)
                    .build();
        }

        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            //视频广告加载后，视频资源缓存到本地的回调
            @Override
            public void onRewardVideoCached() {
                mIsLoaded = true;
            }

            //视频广告素材加载到内存的回调，随后播放
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                // Shows the ad stored by onRewardVideoAdLoad rather than the ad argument, so it
                // depends on that callback having run first.
                mIsLoaded = true;
                mttRewardVideoAd.showRewardVideoAd(GameTmActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            }

            //视频广告加载回调
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Stores the new ad and attaches the interaction listener before the media is
                // cached and shown.
                mIsLoaded = false;
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    //视频播放完成后的奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

                        // Only a verified reward reaches native code; all other ad events are
                        // ignored.
                        if (rewardVerify) {
                            DoResult(0, 0);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

                    }
                });

            }
        });
    }

    /**
     * Expects "~,goodsId,offerName,userSupportId,price"; a comma inside any field changes the part
     * count, and the request is dropped.
     */
    public void startPay(String es) {
        if (es == null) {
            return;
        }
        String s[] = es.split(",");
        if (s.length != 5) {
            return;
        }
        String goodsId = s[1];
        String offerName = s[2];
        String userSupportId = s[3];
        String price = s[4];
        this.OfferName = offerName;
        // A non-numeric price makes parseInt throw before the dialog opens.
        if (price != "" && price != null) {
            tomoney = Integer.parseInt(price);
        }
        // Keeps the first user id received; later purchases do not replace it.
        if (this.UserSupportID == "") {
            this.UserSupportID = userSupportId;
        }
        ShowPayDialog(goodsId, offerName, price);


    }
//================================================================================================================================================

    public void gamestart() {
        // Takes the stored UUID as the user id for this activity and for AppLog.
        String userId = getuid();
        UuidManager.isNewUser(context);
        this.UserID = userId;
        setUserUniqueID(userId);
    }

    public String getuid() {
        return UuidManager.fetchUUid(context);
    }

    /**
     * Set in Initialize to the latest created activity.
     */
    public static GameTmActivity _inst;
    public static SharedInfoService gshareInfoService;
    public static int cnn;
    protected Context context;

    /**
     * Returns 0 if the package lookup fails, so any positive advertised version then triggers the
     * prompt.
     */
    private int getPackageVersionCode() {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(),
                    0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Expects "^,versionCode,url" and prompts only for a strictly newer code; with version 5
     * installed, "^,6,u" prompts and "^,5,u" does nothing. A non-integer version throws.
     */
    public void Updatanewgame(String es) {
        if (es == null) {
            return;
        }
        String s[] = es.split(",");
        if (s.length != 3) {
            return;


        }
        int versionCode = getPackageVersionCode();
        String newVersion = s[1];
        if (newVersion == null || newVersion.isEmpty()) {
            return;
        }
        int newVersionCode = Integer.parseInt(newVersion);
        if (newVersionCode <= versionCode) {
            return;
        }
        String url = s[2];
        // The positive-role button ("暂不更新") just closes the dialog, while the negative-role button
        // ("前往更新") opens the URL with ACTION_VIEW.
        AlertDialog.Builder builder = new AlertDialog.Builder(mUnityPlayer.getContext());
        builder.setTitle("发现最新版本：" + newVersion)
                .setMessage("更新提示：" + "\n-BUG修复" + "\n-技术改进和游戏稳定性修复")
                .setPositiveButton("暂不更新",
                        (DialogInterface dialog, int which) -> {
                            dialog.cancel();
                        })
                .setNegativeButton("前往更新",
                        (DialogInterface dialog, int which) -> {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }).show();
    }

    /**
     * Expects "!,objectName,methodName" and calls that Unity method with an empty argument.
     */
    void sendpack(String es) {
        if (es == null) {
            return;
        }
        String s[] = es.split(",");
        if (s.length != 3) {
            return;


        }
        String objectName = s[1];
        String methodName = s[2];
        UnityPlayer.UnitySendMessage(objectName, methodName, "");
    }

    /**
     * Expects "#,text" and shows a non-cancelable dialog with no buttons. Text containing commas
     * is dropped, and so is "#,", because split discards the trailing empty part and leaves one
     * element.
     */
    public void othershow(String es) {
        if (es == null) {
            return;
        }
        String s[] = es.split(",");
        if (s.length != 2) {
            return;
        }
        String notice = s[1];
        if (notice == "" || notice == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mUnityPlayer.getContext());
        builder.setTitle("通告")
                .setIcon(android.R.drawable.btn_star_big_on)
                .setMessage(notice)
                .setCancelable(false)
                .show();
    }
}
