/*
 * Lays out the pay page in its constructor and routes every click and callback through static
 * helpers that take the page as owner. A pay tap runs OrderTask, and its result flows through
 * processResponse, which either shows an error and re-enables paying or opens the wait popup and
 * starts PayRunnable. currentTask is the shared state that marks an order in flight: updateUi
 * keeps the pay button off while it is set, and resetPayState clears it. finishPay must come after
 * applyPayResult, because it reads the order number back from the environment chain.
 */
package com.zz.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zz.sdk.ParamChain;
import com.zz.sdk.PaymentCallbackInfo;
import com.zz.sdk.ProxyActivity;
import com.zz.sdk.SDKDIY;
import com.zz.sdk.core.SessionStore;
import com.zz.sdk.model.ApiResult;
import com.zz.sdk.model.CmgeOrder;
import com.zz.sdk.model.Response;
import com.zz.sdk.model.SmsItem;
import com.zz.sdk.util.AccountManager;
import com.zz.sdk.util.ApiClient;
import com.zz.sdk.util.ColorRes;
import com.zz.sdk.util.DensityUtil;
import com.zz.sdk.util.DrawableRes;
import com.zz.sdk.util.InputValidator;
import com.zz.sdk.util.ResultCode;

/**
 * Pay page: product and amount, a single-choice list of pay channels, a pay button and a close
 * control. Paying with Alipay creates an order on the server, hands its order string to PayTask
 * and waits in a popup; the result goes to the game and the window closes. The call-charge channel
 * (only when SDKDIY allows it) shows the server's SMS price points; the tree has no SMS sender, so
 * only Alipay pays.
 */
public class PaymentFragment extends CountdownHost {
    /** ParamChain key: order number of the pay result, written by applyPayResult. */
    public static final String KEY_ORDER_NUMBER = "order_number";

    final ProxyActivity session;
    final DialogCallback host;
    final String productName;
    final int amountFen;
    ListView listView;
    /**
     * 0 is the Alipay row and 1 the call-charge row, matching the order of channels; only 0
     * enables the pay button.
     */
    int selectedIndex;
    int backPressCount;
    String orderNumber;
    /**
     * Set while an order is running and cleared by resetPayState; isCurrentTask compares against
     * it.
     */
    OrderTask currentTask;
    /**
     * Written by the loader thread started in the constructor and read on the UI thread after that
     * thread posts SelectItemRunnable.
     */
    SmsItem[] smsItems;
    private final SmsChooseAdapter smsAdapter;
    private final GridView smsGrid;
    private final ProgressBar loading;
    private final Button payButton;
    private final int rowHeight;

    public PaymentFragment(ProxyActivity activity, DialogCallback host, String productName, int amountFen) {
        super(activity);
        this.session = activity;
        this.host = host;
        this.productName = productName;
        this.amountFen = amountFen;
        // Assigned before the views are built, because the loader thread and showError post to it.
        this.uiHandler = new ActionHandler(this);
        int pad = DensityUtil.dip2px(activity, 15.0f);
        setPadding(pad, pad, pad, pad);

        LinearLayout titleBar = new LinearLayout(activity);
        titleBar.setId(ViewId.ACT_TITLE.getCode());
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(activity);
        title.setId(ViewId.TV_TITLE.getCode());
        title.setText("支付");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0f);
        title.setTextColor(ColorRes.LOGIN_DIALOG_TITLE_TEXT.getColor());
        titleBar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        ImageView close = new ImageView(activity);
        close.setId(ViewId.BT_EXIT.getCode());
        close.setBackgroundDrawable(DrawableRes.createSelector(activity, DrawableRes.DL_CLOSE_BTN_NORMAL, DrawableRes.DL_CLOSE_BTN_PRESSED));
        close.setOnClickListener(this);
        int closeSize = DensityUtil.dip2px(activity, 15.0f);
        titleBar.addView(close, new LayoutParams(closeSize, closeSize));

        TextView subject = new TextView(activity);
        subject.setId(ViewId.ACT_SUBJECT.getCode());
        // Fen are divided by 100 for display, for example 650 becomes 6.5 before formatAmount.
        subject.setText("商品：" + productName + "\n金额：" + InputValidator.formatAmount(amountFen / 100.0) + " 元");
        subject.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        LayoutParams subjectParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        subjectParams.topMargin = pad;
        addView(subject, subjectParams);

        boolean callCharge = SDKDIY.isPaySequence_CallCharge();
        String[] channels = callCharge ? new String[]{"支付宝", "话费支付"} : new String[]{"支付宝"};
        listView = new ListView(activity);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<String>(new ContextThemeWrapper(activity, android.R.style.Theme_Material_Light),
                android.R.layout.simple_list_item_single_choice, channels));
        // Checking the first row matches selectedIndex's default of 0.
        listView.setItemChecked(0, true);
        listView.setOnItemClickListener(new ItemSelectListener(this));
        // the page sits in a ScrollView, where lists wrap to one row: give them their rows' height
        rowHeight = DensityUtil.dip2px(activity, 48.0f);
        // Two channels at 48 dp each give a 96 dp list; one channel gives 48 dp.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, channels.length * rowHeight));
        smsAdapter = new SmsChooseAdapter(activity, "%s元", null);
        smsGrid = new GridView(activity);
        smsGrid.setNumColumns(3);
        smsGrid.setAdapter(smsAdapter);
        // Hidden until the call-charge row is chosen; selectItem shows it for index 1.
        smsGrid.setVisibility(GONE);
        addView(smsGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        payButton = new Button(activity);
        payButton.setId(ViewId.BT_OPTION.getCode());
        payButton.setText("立即支付");
        payButton.setTextColor(Color.WHITE);
        payButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
        payButton.setBackgroundDrawable(DrawableRes.createStateDrawable(activity, DrawableRes.YX_DL_BTN_DEFAULT, DrawableRes.YX_DL_BTN_PRESSED, DrawableRes.YX_DL_BTN_FOCUSED));
        payButton.setOnClickListener(this);
        LayoutParams payParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(activity, 45.0f));
        payParams.topMargin = pad;
        addView(payButton, payParams);
        loading = new ProgressBar(activity);
        loading.setVisibility(GONE);
        LayoutParams loadingParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        loadingParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(loading, loadingParams);

        if (callCharge) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Fetched on a worker so the network call stays off the UI thread; the post
                    // moves the grid refresh back to the UI thread.
                    smsItems = ApiClient.getInstance(getContext()).getSmsItems();
                    uiHandler.post(new SelectItemRunnable(PaymentFragment.this, selectedIndex));
                }
            }).start();
        }
    }

    Activity getActivity() {
        return session;
    }

    DialogCallback getHost() {
        return host;
    }

    ParamChain getEnv() {
        return host.getEnv();
    }

    boolean isCurrentTask(AsyncTask task) {
        // Lets late callbacks ignore a task that is no longer current, for example after showError
        // has cleared currentTask.
        return task == currentTask;
    }

    void hideLoading() {
        loading.setVisibility(GONE);
    }

    void showError(ResultCode code) {
        showError(code.text());
    }

    private void showError(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show();
        // The task is cleared before the posted refresh runs, so updateUi can enable the pay
        // button again.
        resetPayState();
        uiHandler.post(new RefreshRunnable(this));
    }

    void resetPayState() {
        currentTask = null;
        backPressCount = 0;
    }

    void updateUi() {
        // Enabled only with the Alipay row selected, no order running and no popup showing, so a
        // second tap during an order cannot start another task.
        payButton.setEnabled(selectedIndex == 0 && currentTask == null && !isShowing());
    }

    void refreshItems() {
        smsAdapter.updateItems(smsItems);
        // Rounds up to whole rows of three: 7 items give (7 + 2) / 3 = 3 rows, so three row
        // heights; no items give height 0.
        smsGrid.getLayoutParams().height = (smsAdapter.getCount() + 2) / 3 * rowHeight;
        smsGrid.requestLayout();
    }

    /** Page actions from the click switch: close without paying, or pay. */
    static void handleMessageCode(PaymentFragment owner, int code) {
        switch (ViewId.fromCode(code)) {
            case BT_EXIT:
                SessionStore.close(owner.session);
                break;
            case BT_OPTION:
                owner.loading.setVisibility(VISIBLE);
                // currentTask is set before updateUi, so the button is already disabled when this
                // returns.
                owner.currentTask = new OrderTask(owner);
                owner.currentTask.execute();
                owner.updateUi();
                break;
            default:
                break;
        }
    }

    static void selectItem(PaymentFragment owner, int index) {
        // Index 1, the call-charge row, shows the SMS grid; any other index hides it.
        owner.smsGrid.setVisibility(index == 1 ? VISIBLE : GONE);
        owner.updateUi();
    }

    // handleComplete and handleSuccess (CompleteTaskCallback, SuccessTaskCallback) are processResponse
    static void handleComplete(PaymentFragment owner, ApiResult result) {
        processResponse(owner, owner.host, null, result);
    }

    static void handleSuccess(PaymentFragment owner, ApiResult result) {
        processResponse(owner, owner.host, null, result);
    }

    /** Order task done: on a new order, pay it with PayTask on a worker and wait in the popup. */
    static void processResponse(PaymentFragment owner, DialogCallback host, Response response, ApiResult result) {
        // A failed order goes to showError, which clears currentTask and re-enables paying.
        if (!result.isSuccess()) {
            owner.showError(result.getErrorMessage());
            return;
        }
        // On success the result is a CmgeOrder; its number is kept for applyPayResult.
        owner.orderNumber = ((CmgeOrder) result).orderNumber;
        Dialog popup = owner.showPopup("正在等待支付结果，请稍候…", new PageCallback(owner));
        popup.setOnKeyListener(new ExitKeyListener(owner, host.getActivity()));
        popup.setOnDismissListener(new DismissListener(owner));
        // The order string comes from currentTask, so this must run while the finishing OrderTask
        // is still current; PayRunnable runs on its own thread.
        new Thread(new PayRunnable(owner, owner.currentTask.payInfo)).start();
        owner.updateUi();
    }

    static void applyPayResult(PaymentFragment owner, ParamChain env, int code) {
        // Stores the number under KEY_ORDER_NUMBER in the chain that finishPay later reads through
        // getEnv.
        env.add(KEY_ORDER_NUMBER, owner.orderNumber);
    }

    /** Sends the pay result (0 ok/pending, 1 failed, 2 cancelled) and closes the window. */
    static void finishPay(PaymentFragment owner, int code) {
        PaymentCallbackInfo info = new PaymentCallbackInfo();
        info.cmgeOrderNumber = (String) owner.getEnv().get(KEY_ORDER_NUMBER);
        // Order matters: the popup goes first, then the game gets the result, then the activity
        // closes.
        owner.dismissPanel();
        owner.session.sendResult(code, info);
        owner.session.finish();
    }

    /** Creates the order and fetches its order string off the UI thread. */
    static final class OrderTask extends AsyncTask {
        final PaymentFragment owner;
        String payInfo;

        OrderTask(PaymentFragment owner) {
            this.owner = owner;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            Context context = owner.getContext();
            ApiClient api = ApiClient.getInstance(context);
            CmgeOrder order = api.createOrder(AccountManager.getInstance(context).getUserId(), owner.productName, owner.amountFen);
            if (order.isSuccess()) {
                // Only a successful order gets an order string; otherwise payInfo stays null.
                payInfo = api.getPayInfo(order.orderNumber);
            }
            return order;
        }

        @Override
        protected void onPostExecute(Object result) {
            ApiResult order = (ApiResult) result;
            // no reply, or an order without its order string: the server could not be reached
            if (order.isError() || payInfo != null) {
                // Handled through LoginTaskCallback2 with this task and no payload.
                new LoginTaskCallback2(owner).onTaskComplete(this, null, order);
            } else {
                new ConnectFailedCallback(owner).onConnectFailed();
            }
        }
    }
}
