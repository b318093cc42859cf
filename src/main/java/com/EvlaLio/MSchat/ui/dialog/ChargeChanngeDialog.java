/*
 * A bottom sheet that shows a coin package's price and lets the user pick PayPal or Google as the
 * payment channel. Tapping pay reports the chosen channel string through toPayItemLintener. The
 * constructor inflates and binds the views. setCoin fills in the price, resets the choice to
 * paypal and shows the sheet unless the owning BaseActivity is finishing. payType is the state
 * shared between the channel taps and the pay tap.
 */
package com.EvlaLio.MSchat.ui.dialog;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.domain.Coin;

public class ChargeChanngeDialog extends BottomSheetDialog {
    toPayItemLintener lintener;
    private Context mContext;
    /**
     * Holds "paypal" or "google"; it starts as paypal, and each call to setCoin resets it to
     * paypal.
     */
    private String payType = "paypal";
    @Bind(R.id.tv_num)
    AppCompatTextView tvNum;
    @Bind(R.id.rb_pay)
    AppCompatImageView payPal;
    @Bind(R.id.rb_google)
    AppCompatImageView gooGle;
    @Bind(R.id.btn_pay)
    AppCompatTextView btnPay;
    public ChargeChanngeDialog(Context context,toPayItemLintener lintener) {
        super(context,R.style.BottomSheetCustomDialog);
        this.mContext = context;
        this.lintener = lintener;
        initView(context);
    }

    /**
     * The context must be a BaseActivity because of the cast; the price text is set even when the
     * sheet is not shown.
     */
    public void setCoin(Coin coin){
        tvNum.setText(coin.getCoinDisplayPrice());
        if(!((BaseActivity) mContext).isFinishing()){
            setImagerResure(true,mContext);
            payType = "paypal";
            show();
        }
    }

    private void initView(final Context context) {
        View viewContent = View.inflate(context, R.layout.dialog_charge_channge,null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding comes before setContentView and before the listeners, all of which use the bound
        // fields.
        ButterKnife.bind(this, viewContent);
        super.setContentView(viewContent,params);
        payPal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setImagerResure(true,context);
                payType = "paypal";
            }
        });
        gooGle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setImagerResure(false,context);
                payType = "google";
            }
        });
        // Pay does not dismiss the sheet; the listener receives whatever payType the last channel
        // tap or setCoin left.
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lintener!=null)
                    lintener.toPayItem(payType);
            }
        });

    }

    /**
     * The chosen channel gets the bg_pay_sel_10 background and the other gets bg_button_gray_10,
     * so exactly one of the two looks selected.
     */
    private void setImagerResure(boolean isPayPay,Context context){
        if(isPayPay){
            payPal.setBackgroundResource(R.drawable.bg_pay_sel_10);
            gooGle.setBackgroundResource(R.drawable.bg_button_gray_10);
        }else {
            gooGle.setBackgroundResource(R.drawable.bg_pay_sel_10);
            payPal.setBackgroundResource(R.drawable.bg_button_gray_10);
        }
    }

    public interface  toPayItemLintener{
        void toPayItem(String payType);
    }
}
