/*
 * The static fields form one shared order, so set them before show(). onCreate copies name and
 * money into the labels once, and onClick passes all four to manActivity at click time. Setting
 * them again while a dialog is open changes what that dialog pays for but not what it shows.
 */
package com.lorriria.android;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hx.sezg.R;

/**
 * Offers the payment ways for the goods that the activity set in the static fields: Alipay,
 * WeChat, or closing without paying. A choice closes the dialog.
 */
public class PayTypesDialog extends Dialog implements View.OnClickListener {
    public static String userid;
    public static String id;
    public static String name;
    public static String money;
    public static GameTmActivity manActivity;

    public PayTypesDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_type_dialog);
        ((TextView) findViewById(R.id.pay_goods)).setText(name);
        ((TextView) findViewById(R.id.pay_money)).setText(money);
        findViewById(R.id.pay_alipay).setOnClickListener(this);
        findViewById(R.id.pay_wechat).setOnClickListener(this);
        findViewById(R.id.pay_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first leaves the close button with no branch of its own, and the dialog
        // closes before either pay call runs.
        dismiss();
        if (v.getId() == R.id.pay_alipay) {
            manActivity.alipay(name, money, id, userid);
        } else if (v.getId() == R.id.pay_wechat) {
            manActivity.wechatpay(name, money, id, userid);
        }
    }
}
