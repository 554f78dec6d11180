/*
 * Six-box verification code input: typing goes into one EditText, and after each change the
 * watcher copies its text one character per TextView box, outlines the box for the next character
 * in orange and the rest in gray, and tells a registered listener the code once it reaches
 * CODE_LENGTH. The constructors inflate and look up the views before attaching the watcher, so the
 * watcher always finds them.
 */
package com.beldario.passenger.widget.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldario.passenger.R;

/**
 * 验证码输入框
 */
public class VerifyCodeView extends RelativeLayout {
    /**
     * Sizes the box array and bounds the mirroring loop; the six lookups in initViews fill only
     * indices 0 to 5, so the two must agree.
     */
    private static int CODE_LENGTH = 6;
    private EditText editText;
    private TextView[] textViews;
    private String code;

    private Context context;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        addTextWatcher();
    }

    /**
     * 初始化界面布局
     */
    private void initViews() {
        // Attaches the inflated children directly to this layout, which is why the findViewById
        // calls below search this view.
        LayoutInflater.from(context).inflate(R.layout.layout_view_verify, this, true);
        textViews = new TextView[CODE_LENGTH];
        textViews[0] = (TextView) findViewById(R.id.view_verify_tv_0);
        textViews[1] = (TextView) findViewById(R.id.view_verify_tv_1);
        textViews[2] = (TextView) findViewById(R.id.view_verify_tv_2);
        textViews[3] = (TextView) findViewById(R.id.view_verify_tv_3);
        textViews[4] = (TextView) findViewById(R.id.view_verify_tv_4);
        textViews[5] = (TextView) findViewById(R.id.view_verify_tv_5);
        editText = (EditText) findViewById(R.id.view_verify_et);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }


    /**
     * 添加文本监听
     */
    private void addTextWatcher() {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the whole text back from the EditText instead of using s, stores it in
                // code, and treats a null text as empty.
                code = editText.getText() == null ? "" : editText.getText().toString();
                if (code.length() > 0) {
                    editText.setCursorVisible(false);
                    editText.setLongClickable(false);
                } else {
                    editText.setCursorVisible(true);
                    editText.setLongClickable(true);
                }
                // Runs before the boxes are repainted, and fires on every change while the length
                // is at least CODE_LENGTH, not only the first time it is reached.
                if (inputCompleteListener != null && code.length() >= CODE_LENGTH) {
                    inputCompleteListener.onCodeComplete(code);
                }
                for (int i = 0; i < CODE_LENGTH; i++) {
                    if (i < code.length()) {
                        textViews[i].setText(String.valueOf(code.charAt(i)));
                    } else {
                        textViews[i].setText("");
                    }
                    // Highlights the box where the next character goes: with 3 characters box 3
                    // turns orange; with 6, i never equals the length, so no box is highlighted.
                    if (i == code.length()) {
                        textViews[i].setBackgroundResource(R.drawable.shape_stroke_orange_noradius);
                    } else {
                        textViews[i].setBackgroundResource(R.drawable.shape_stroke_gray_noradius);
                    }
                }
            }
        });

    }

    /**
     * 清空内容
     */
    public void clear() {
        // Goes through the watcher, which empties every box, turns the first one orange and shows
        // the cursor again.
        editText.setText("");
    }

    /**
     * 输入完成回调
     */
    public interface OnInputCompleteListener {
        void onCodeComplete(String code);
    }


    /**
     * 输入完成
     */
    private OnInputCompleteListener inputCompleteListener;

    public void setOnInputCompleteListener(OnInputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

}
