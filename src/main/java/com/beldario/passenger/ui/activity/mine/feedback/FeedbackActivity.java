/*
 * Screen where the user types feedback of up to 100 characters and submits it through
 * FeedbackPresenter. A text watcher caps the length, keeps a counter label in the form "n/100" and
 * enables the submit button only while the field is not empty. A click sends the trimmed text, and
 * a successful result clears the field and shows a toast.
 */
package com.beldario.passenger.ui.activity.mine.feedback;

import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseActivity;

import app.contract.FeedbackContract;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackContract.View {

    @BindView(R.id.feedback_et)
    public EditText editText;

    @BindView(R.id.feedback_tv_num)
    public TextView tvNum;

    @BindView(R.id.feedback_btn)
    public Button btn;

    /**
     * Upper bound used both to cut input and as the denominator of the counter label.
     */
    private static final int maxLength = 100;

    private int selectionStart;
    private int selectionEnd;

    @OnClick(R.id.feedback_btn)
    public void onClick() {
        //提交反馈
        getPresenter().submitFeedback(editText.getText().toString().trim());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_feedback;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        setTitle(R.string.title_feedback);
    }

    // 输入框
    @OnTextChanged(value = R.id.feedback_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        selectionStart = editText.getSelectionStart();
        selectionEnd = editText.getSelectionEnd();
        // Over the limit, the range from one before the selection start to the selection end is
        // deleted, which removes the character just typed at the cursor; for example 101
        // characters with the cursor at 101 deletes range 100 to 101, leaving 100. The deletion
        // re-enters this callback, and the counter is only updated on a pass where the length is
        // within the limit.
        if (editable.length() > maxLength) {
            editable.delete(selectionStart - 1, selectionEnd);
        } else {
            tvNum.setText(editable.length() + "/" + maxLength);
        }
        btn.setEnabled(editable.length() > 0);
    }

    @Override
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    public void onFeedbackResult(boolean isSuccess) {
        if (isSuccess) {
            editText.setText("");
            showToast(R.string.feedback_success);
        }
    }
}
