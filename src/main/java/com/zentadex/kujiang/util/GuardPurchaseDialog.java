/*
 * Builds and runs the guard purchase popup. The constructor splits a list of Guard offers into
 * tabs of three, fills each card's texts and routes every clickable view to the single onClick.
 * Tapping a card stores the offer in selectedGuard and opens a confirmation dialog. Confirming
 * closes both windows and sends the purchase through KujiangApi with a GuardPurchaseHandler, which
 * reports back through the callback given to setCallback. The callback must be set before a
 * purchase can finish, because the handler calls it without a null check.
 */
package com.zentadex.kujiang.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.RechargeActivity;
import com.zentadex.kujiang.entity.Guard;

import java.util.List;

public class GuardPurchaseDialog implements View.OnClickListener {

    /**
     * Receives the purchase outcome from GuardPurchaseHandler.
     */
    GuardPurchaseCallback callback;

    public GuardPurchaseCallback getCallback() {
        return callback;
    }

    public void setCallback(GuardPurchaseCallback callback) {
        this.callback = callback;
    }

    private Context context;
    private List<Guard> goldGuards;
    private List<Guard> ptGuards;
    private List<Guard> qtGuards;
    private PopupWindow popupWindow;
    private View rootView;
    private View goldPage;
    private View ptPage;
    private View qtPage;

    private TextView goldButton;
    private TextView ptButton;
    private TextView qtButton;
    private Dialog tipsDialog;
    private LinearLayout tipsLayout;
    private TextView objectText;
    private TextView typeText;
    private TextView priceText;
    private String userToken;
    private Guard selectedGuard;
    private String guardedName;

    /**
     * Each array lists the three views of one tab in card order. Index i therefore matches element
     * i of that tab's Guard list in both initViews and selectGuard.
     */
    private int[] goldTimeIds = {R.id.tv_gold_time1, R.id.tv_gold_time2, R.id.tv_gold_time3};
    private int[] goldPriceIds = {R.id.tv_gold_price1, R.id.tv_gold_price2, R.id.tv_gold_price3};
    private int[] goldOldPriceIds = {R.id.tv_gold_old_price1, R.id.tv_gold_old_price2, R.id.tv_gold_old_price3};
    private int[] ptTimeIds = {R.id.tv_pt_time1, R.id.tv_pt_time2, R.id.tv_pt_time3};
    private int[] ptPriceIds = {R.id.tv_pt_price1, R.id.tv_pt_price2, R.id.tv_pt_price3};
    private int[] ptOldPriceIds = {R.id.tv_pt_old_price1, R.id.tv_pt_old_price2, R.id.tv_pt_old_price3};
    private int[] qtTimeIds = {R.id.tv_qt_time1, R.id.tv_qt_time2, R.id.tv_qt_time3};
    private int[] qtPriceIds = {R.id.tv_qt_price1, R.id.tv_qt_price2, R.id.tv_qt_price3};
    private int[] qtOldPriceIds = {R.id.tv_qt_old_price1, R.id.tv_qt_old_price2, R.id.tv_qt_old_price3};
    private int[]  goldCardIds =  {R.id.rl_gold_1 ,R.id.rl_gold_2, R.id.rl_gold_3};
    private int[] ptCardIds =  {R.id.rl_pt_1,R.id.rl_pt_2, R.id.rl_pt_3};
    private int[] qtCardIds =  {R.id.rl_qt_1,R.id.rl_qt_2, R.id.rl_qt_3};

    public GuardPurchaseDialog(Context context,List<Guard> guardList, String userToken, String guardedName) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.guard_popwindow, null);
        // Entries 0-2 form the gold tab and 3-5 the pt tab, so the list needs at least six items
        // or subList throws. The qt tab exists only when there are exactly nine. subList returns
        // views over guardList, not copies.
        this.goldGuards = guardList.subList(0, 3);
        this.ptGuards = guardList.subList(3,6);
        if(guardList.size() == 9){
            this.qtGuards = guardList.subList(6, 9);
        }
        this.userToken = userToken;
        this.guardedName = guardedName;
        // The confirmation dialog is created once here and reused for every card tap.
        this.tipsDialog = new AlertDialog.Builder(context).create();
        initViews();
    }

    /**
     * 初始化各界面.
     */
    private void initViews() {
        goldPage = rootView.findViewById(R.id.rl_gold);
        ptPage = rootView.findViewById(R.id.rl_pt);
        qtPage = rootView.findViewById(R.id.rl_qt);
        goldButton = (TextView) rootView.findViewById(R.id.btn_gold);
        ptButton = (TextView) rootView.findViewById(R.id.btn_pt);
        qtButton = (TextView) rootView.findViewById(R.id.btn_qt);
        // Hides the qt tab button when the list did not have nine offers.
        if (qtGuards == null) {
            rootView.findViewById(R.id.rl_qt_btn).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.rl_qt_btn).setVisibility(View.VISIBLE);
        }
        qtButton.setSelected(true);
        goldButton.setOnClickListener(this);
        ptButton.setOnClickListener(this);
        qtButton.setOnClickListener(this);
        rootView.findViewById(R.id.rl_bg).setOnClickListener(this);

        // Fills each card with the offer's name, its price and its struck-through original price,
        // both prices prefixed with ￥. For example, a label price of 30 shows as ￥30.
        for (int i = 0; i < goldGuards.size(); i++) {
            ((TextView) rootView.findViewById(goldTimeIds[i])).setText(goldGuards.get(i).getLabel_name());
            ((TextView) rootView.findViewById(goldPriceIds[i])).setText("￥" + goldGuards.get(i).getLabel_price());
            ((TextView) rootView.findViewById(goldOldPriceIds[i])).setText("￥" + goldGuards.get(i).getLabel_original_price());
            ((TextView) rootView.findViewById(goldOldPriceIds[i])).setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        for (int i = 0; i < ptGuards.size(); i++) {
            ((TextView) rootView.findViewById(ptTimeIds[i])).setText(ptGuards.get(i).getLabel_name());
            ((TextView) rootView.findViewById(ptPriceIds[i])).setText("￥" + ptGuards.get(i).getLabel_price());
            ((TextView) rootView.findViewById(ptOldPriceIds[i])).setText("￥" + ptGuards.get(i).getLabel_original_price());
            ((TextView) rootView.findViewById(ptOldPriceIds[i])).setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Click listeners go on all three gold and pt cards, whatever the offers contain.
        for (int id : goldCardIds) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        for (int id : ptCardIds) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        if(qtGuards != null){
            for (int i = 0; i < qtGuards.size(); i++) {
                ((TextView) rootView.findViewById(qtTimeIds[i])).setText(qtGuards.get(i).getLabel_name());
                ((TextView) rootView.findViewById(qtPriceIds[i])).setText("￥" + qtGuards.get(i).getLabel_price());
                ((TextView) rootView.findViewById(qtOldPriceIds[i])).setText("￥" + qtGuards.get(i).getLabel_original_price());
                ((TextView) rootView.findViewById(qtOldPriceIds[i])).setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            for (int id : qtCardIds) {
                rootView.findViewById(id).setOnClickListener(this);
            }
        }

        // The tips layout is inflated once. Its cancel and done buttons route into the same
        // onClick as the popup.
        tipsLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.buy_guard_tips, null);
        objectText = (TextView) tipsLayout.findViewById(R.id.tv_guard_object);
        typeText = (TextView) tipsLayout.findViewById(R.id.tv_guard_type);
        priceText = (TextView) tipsLayout.findViewById(R.id.tv_guard_price);
        tipsLayout.findViewById(R.id.tv_cancel).setOnClickListener(this);
        tipsLayout.findViewById(R.id.tv_done).setOnClickListener(this);

        rootView.findViewById(R.id.tv_recharge).setOnClickListener(this);

        // Each tab header is made as tall as the screen width divided by 2.8, truncated by the
        // cast. For example, a 1080 px screen gives 385 px.
        rootView.findViewById(R.id.rl_gold_head).getLayoutParams().height = (int)(DisplayUtil.getScreenWidth(context) / 2.8);
        rootView.findViewById(R.id.rl_pt_head).getLayoutParams().height = (int)(DisplayUtil.getScreenWidth(context) / 2.8);
        rootView.findViewById(R.id.rl_qt_head).getLayoutParams().height = (int)(DisplayUtil.getScreenWidth(context) / 2.8);
    }

    /**
     * 展示守护购买弹窗.
     * @param parent 依附View
     */
    public void showPopup(View parent){
        // The focusable, full-screen PopupWindow is built on first show and reused on every later
        // call.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.optionPopupAnimation);
        }
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * 关闭守护购买弹窗.
     */
    public void dismissPopup(){
        if (popupWindow != null){
            popupWindow.dismiss();
        }
    }

    /**
     * 展示守护购买提示对话框.
     */
    public void showTips(){
        tipsDialog.show();
        // The layout is set after show, so it replaces the content the AlertDialog installs when
        // it is first shown.
        tipsDialog.setContentView(tipsLayout);
    }

    @Override
    public void onClick(View v) {
        // One listener serves the backdrop, the tabs, the cards, the recharge button and the tips
        // dialog, dispatching on view id.
        switch (v.getId()) {
            case R.id.rl_bg :
                dismissPopup();
                break;
            case R.id.tv_cancel :
                tipsDialog.dismiss();
                break;
            // Both windows close before the network call; the outcome arrives later through the
            // callback.
            case R.id.tv_done :
                tipsDialog.dismiss();
                dismissPopup();
                buyGuard();
                break;
            case R.id.tv_recharge:
                Intent intent = new Intent(context, RechargeActivity.class);
                context.startActivity(intent);
                break;
            case R.id.rl_gold_1 :
            case R.id.rl_gold_2 :
            case R.id.rl_gold_3 :
            case R.id.rl_pt_1 :
            case R.id.rl_pt_2 :
            case R.id.rl_pt_3 :
            case R.id.rl_qt_1 :
            case R.id.rl_qt_2 :
            case R.id.rl_qt_3 :
                // Fills the tips texts for the tapped offer before the dialog appears, so the
                // dialog always shows the current choice.
                selectGuard(v.getId());
                showTips();
                break;
            case R.id.btn_gold:
                // Each tab button shows its own page and marks itself selected, while hiding the
                // other two pages and clearing their buttons.
                goldPage.setVisibility(View.VISIBLE);
                ptPage.setVisibility(View.GONE);
                qtPage.setVisibility(View.GONE);
                goldButton.setSelected(true);
                ptButton.setSelected(false);
                qtButton.setSelected(false);
                break;
            case R.id.btn_pt:
                goldPage.setVisibility(View.GONE);
                ptPage.setVisibility(View.VISIBLE);
                qtPage.setVisibility(View.GONE);
                goldButton.setSelected(false);
                ptButton.setSelected(true);
                qtButton.setSelected(false);
                break;
            case R.id.btn_qt:
                goldPage.setVisibility(View.GONE);
                ptPage.setVisibility(View.GONE);
                qtPage.setVisibility(View.VISIBLE);
                goldButton.setSelected(false);
                ptButton.setSelected(false);
                qtButton.setSelected(true);
                break;
        }
    }

    /**
     * 确认购买守护.
     */
    private void buyGuard(){
        // Uses the offer set by the card tap that opened the tips dialog.
        KujiangApi.buyGuard(context, userToken, selectedGuard.getProg_code(), selectedGuard.getProg_count(), new GuardPurchaseHandler(this));
    }

    /**
     * Finds the offer whose card id matches by scanning each tab's id array at the same index as
     * its Guard list; the qt tab is skipped when absent. An id that matches no card keeps the
     * previous selection.
     */
    public void selectGuard(int tipVieId) {
        for (int i = 0; i < goldGuards.size(); i++) {
            if(goldCardIds[i]  ==  tipVieId){
                selectedGuard = goldGuards.get(i);
            }
        }
        for (int i = 0; i < ptGuards.size(); i++) {
            if(ptCardIds[i]  ==  tipVieId){
                selectedGuard = ptGuards.get(i);
            }
        }
        if(qtGuards != null){
            for (int i = 0; i < qtGuards.size(); i++) {
                if(qtCardIds[i]  ==  tipVieId){
                    selectedGuard = qtGuards.get(i);
                }
            }
        }

        objectText.setText("守护对象:" + guardedName);
        typeText.setText("守护类型:" + selectedGuard.getLabel_type() + selectedGuard.getLabel_month() + "个月");
        // Appends 00 to the label price. For example, a price of 30 is shown as 价格:3000酷币.
        priceText.setText("价格:" + selectedGuard.getLabel_price() + "00酷币");
    }

    /**
     * The caller implements this. One method runs for each response whose header parses, and a
     * failure passes the server's header message.
     */
    public interface GuardPurchaseCallback {
        void onPurchaseSucceeded();
        void onPurchaseFailed(String errorMsg);
    }
}
