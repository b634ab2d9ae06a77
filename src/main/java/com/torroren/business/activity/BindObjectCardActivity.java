/*
 * Binds, replaces or unbinds a physical member card or times card for a user passed in the
 * launching Intent. The Intent also supplies card_type, the user's name and phone, the current
 * card_no and, for times cards, project_id. initViews uses these to pick the title and to decide
 * whether the unbind button and the tip show. Both buttons start BindMemberTask or BindTimesTask
 * with bindCallback. On statusCode 1 the callback posts a Message2 with code 3012 and closes;
 * otherwise it hands the error to ErrorHandler.
 */
package com.torroren.business.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.event.Message2;

import listener.ViewClickListener;

import net.ApiCallbacks;

import com.torroren.business.R;

import cw.BindMemberTask;
import cw.BindTimesTask;

import util.ErrorHandler;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class BindObjectCardActivity extends BaseActivity {

    /**
     * Values of the card_type Intent extra. Any other value matches no branch, so no task runs and
     * initViews sets no title or unbind state.
     */
    public static final int MEMBER_CARD_TYPE = 0;
    public static final int TIMES_CARD_TYPE = 1;

    TextView userNameView;

    TextView userPhoneView;

    EditText cardNoEdit;

    TextView tipView;

    TextView unbindView;

    int cardType = MEMBER_CARD_TYPE;

    private ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            switch (v.getId()) {
                case R.id.bar_right:
                    // The number is trimmed, so input made only of spaces counts as empty and is
                    // rejected with a toast.
                    String cardNoStr = cardNoEdit.getText().toString().trim();
                    if (cardNoStr.equals("")) {
                        ToastUtil.show(BindObjectCardActivity.this, "请输入实体卡号！");
                    } else {
                        switch (cardType) {
                            case MEMBER_CARD_TYPE:
                                new BindMemberTask(BindObjectCardActivity.this, bindCallback,
                                        getIntent().getStringExtra("user_id"), cardNoStr).execute();
                                break;
                            case TIMES_CARD_TYPE:
                                new BindTimesTask(BindObjectCardActivity.this, bindCallback,
                                        getIntent().getStringExtra("user_id"),
                                        getIntent().getStringExtra("project_id"), cardNoStr).execute();
                                break;
                        }
                    }
                    break;
                case R.id.bind_object_card_unbind:
                    // Binding an empty card number unbinds the card
                    switch (cardType) {
                        case MEMBER_CARD_TYPE:
                            new BindMemberTask(BindObjectCardActivity.this, bindCallback,
                                    getIntent().getStringExtra("user_id"), "").execute();
                            break;
                        case TIMES_CARD_TYPE:
                            new BindTimesTask(BindObjectCardActivity.this, bindCallback,
                                    getIntent().getStringExtra("user_id"),
                                    getIntent().getStringExtra("project_id"), "").execute();
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Expects a JSON body with an int statusCode, where 1 means success, and a message field that
     * is read only on failure.
     */
    ApiCallbacks.ResponseCallback bindCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String response) {
            try {
                JSONObject obj = new JSONObject(response);
                int statusCode = obj.getInt("statusCode");
                if (statusCode == 1) {
                    ToastUtil.show(BindObjectCardActivity.this, "绑定成功");
                    EventBus.getDefault().post(new Message2(3012));
                    finish();
                } else {
                    ErrorHandler.handle(BindObjectCardActivity.this, statusCode, new Throwable(obj.getString("message")));
                }
            } catch (Exception e) {
                // Unparsable JSON or a missing field is reported to ErrorHandler with code 105.
                ErrorHandler.handle(BindObjectCardActivity.this, 105, e);
            }
        }

        @Override
        public void onComplete() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_object_card);

        // Read before initViews, which branches on it.
        cardType = getIntent().getIntExtra("card_type", MEMBER_CARD_TYPE);

        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        barRight.setText("确定");
        barRight.setOnClickListener(clickListener);

        userNameView = (TextView) findViewById(R.id.bind_object_card_user_name);
        userNameView.setText(getIntent().getStringExtra("user_name"));

        userPhoneView = (TextView) findViewById(R.id.bind_object_card_user_phone);
        String phoneStr = getIntent().getStringExtra("user_phone");
        // A missing or empty phone shows placeholder text in a muted colour.
        if (phoneStr == null || phoneStr.equals("")) {
            userPhoneView.setText("未录入手机号码");
            userPhoneView.setTextColor(getResources().getColor(R.color.three_level));
        } else {
            userPhoneView.setText(phoneStr);
            userPhoneView.setTextColor(getResources().getColor(R.color.blue));
        }

        cardNoEdit = (EditText) findViewById(R.id.bind_object_card_card_no);

        tipView = (TextView) findViewById(R.id.bind_object_card_tip);

        unbindView = (TextView) findViewById(R.id.bind_object_card_unbind);

        String cardNoStr = getIntent().getStringExtra("card_no");
        cardNoEdit.setText(cardNoStr);
        // Puts the cursor after the prefilled number.
        cardNoEdit.setSelection(cardNoEdit.getText().length());
        cardNoEdit.clearFocus();

        if (cardType == MEMBER_CARD_TYPE) {
            // An absent card number, an empty one or the literal text "null" all mean no card is
            // bound yet. The screen then offers binding and hides unbind; otherwise it offers
            // replacing and wires up the unbind button.
            if (cardNoStr == null || cardNoStr.equals("") || cardNoStr.equals("null")) {
                titleView.setText("绑定实体会员卡");
                unbindView.setVisibility(View.GONE);
            } else {
                titleView.setText("更换实体会员卡");
                unbindView.setVisibility(View.VISIBLE);
                unbindView.setOnClickListener(clickListener);
            }
            // The tip is shown for member cards only.
            tipView.setVisibility(View.VISIBLE);
        } else if (cardType == TIMES_CARD_TYPE) {
            if (cardNoStr == null || cardNoStr.equals("") || cardNoStr.equals("null")) {
                titleView.setText("绑定实体次卡");
                unbindView.setVisibility(View.GONE);
            } else {
                titleView.setText("更换实体次卡");
                unbindView.setVisibility(View.VISIBLE);
                unbindView.setOnClickListener(clickListener);
            }
            tipView.setVisibility(View.GONE);
        }
    }
}
