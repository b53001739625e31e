/* Stand-in for the customised EaseUI 3.x library (com.hyphenate.easeui), not served by Maven Central: only the members this app calls or overrides. */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 输入栏：语音/键盘切换、输入框（或“按住 说话”）、更多（+）、发送
 */
public class EaseChatPrimaryMenu extends LinearLayout {
    final Button voiceToggleButton;
    final EditText editText;
    final Button speakButton;
    final Button moreButton;
    final Button sendButton;

    public EaseChatPrimaryMenu(Context context) {
        this(context, null);
    }

    public EaseChatPrimaryMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        voiceToggleButton = new Button(context);
        voiceToggleButton.setText("语音");
        addView(voiceToggleButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setMaxLines(4);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        speakButton = new Button(context);
        speakButton.setText("按住 说话");
        speakButton.setVisibility(GONE);
        addView(speakButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        moreButton = new Button(context);
        moreButton.setText("+");
        addView(moreButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        sendButton = new Button(context);
        sendButton.setText("发送");
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        voiceToggleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVoiceMode(speakButton.getVisibility() != VISIBLE);
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    void setVoiceMode(boolean voice) {
        speakButton.setVisibility(voice ? VISIBLE : GONE);
        editText.setVisibility(voice ? GONE : VISIBLE);
        voiceToggleButton.setText(voice ? "键盘" : "语音");
    }

    /** 在光标处插入文字 */
    public void onTextInsert(CharSequence text) {
        setVoiceMode(false);
        int start = Math.max(editText.getSelectionStart(), 0);
        editText.getEditableText().insert(start, text);
        editText.requestFocus();
    }
}
