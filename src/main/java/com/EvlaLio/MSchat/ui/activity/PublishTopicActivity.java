/*
 * Screen for writing and posting a topic of at most 30 length units, where ASCII characters weigh
 * half a unit and all other characters weigh one. After each edit, a text watcher on the input
 * trims over-length or disallowed input and refreshes the remaining-count label. The publish
 * button sends the text through a TopicNewRequest and closes the screen when the server answers
 * with code "0". The publish button's clickable flag guards against double submission: it is
 * cleared before the request and restored in both callbacks.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.engine.video.TopicNewRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布话题
 */

public class PublishTopicActivity extends BaseActivity {


    TextView abolish;
    TextView publish;
    TextView title_bar;
    EditText publish_topic_ed;
    TextView publish_topic_tv;

    RelativeLayout publish_house_rela;

    //最大字数
    private final static int MAX_COUNT = 30;


    @Override
    protected void init() {

    }

    @Override
    protected void initData() {
        // Needs the view fields already bound; it registers the watcher and shows the starting
        // count, which is 30 for an empty box.
        abolish.setVisibility(View.VISIBLE);
        publish.setVisibility(View.VISIBLE);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setText(R.string.publish_topic);
        publish_topic_ed.addTextChangedListener(mTextWatcher);
        setLeftCount();
    }


    @Override
    protected int getRootView() {
        return R.layout.activity_publish_topic;
    }

    @Override
    protected void setListener() {
        abolish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSoftKeybord(publish_topic_ed, baseContext);
                finish();
            }
        });
        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only non-empty text is sent. Publish is made unclickable first, so repeated taps
                // cannot start a second request while one is pending.
                if (!publish_topic_ed.getText().toString().isEmpty()){
                    publish.setClickable(false);
                    closeSoftKeybord(publish_topic_ed,baseContext);
                    publicTopic();
                }else {
                    ToastUtil.showToast("话题不能为空");
                }
            }
        });
    }

    /**
     * 描述：关闭键盘事件
     */
    public static void closeSoftKeybord(EditText mEditText, Context mContext) {
        // Hides the soft keyboard for the window that holds mEditText; the flag 0 passes no extra
        // hide options.
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * 发布话题
     */
    private void publicTopic() {
        Map map = new HashMap();
        // Appending an empty string turns the Editable into its plain text for the request map.
        map.put("content",publish_topic_ed.getText() + "");
        new TopicNewRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String result) {
                LogUtil.i("newTopic", "response--->"+result);
                try {
                    // The body is read as JSON and its msg is shown whatever the code; only code
                    // "0" closes the screen. A body without msg throws JSONException, which skips
                    // both the toast and finish but still re-enables the button below.
                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.getString("msg");
                    ToastUtil.showToast(msg);
                    switch (code) {
                        case "0":
                            finish();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                publish.setClickable(true);
            }

            @Override
            public void onFail(String code, String info) {
                publish.setClickable(true);
                // Code "201" gets a fixed message saying the topic is already in use; any other
                // failure shows the server's info text.
                if (code.equals("201")){
                    ToastUtil.showToast("该话题已经被使用了");
                }else {
                    ToastUtil.showToast(info);
                }
            }
        });

    }


    /**
     * 判断是否包含表情等非普通字符
     */
    public static boolean containsEmoji(String string) {
        // Returns true as soon as one char falls outside the ranges isEmojiCharacter accepts. For
        // example, the surrogate halves that make up emoji lie in 0xD800–0xDFFF and are rejected.
        // An empty string returns false.
        int len = string.length();
        for (int i = 0; i < len; i++) {
            char hs = string.charAt(i);
            if (!isEmojiCharacter(hs))
                return true;
        }
        return false;
    }

    /**
     * 计算输入长度，非ASCII字符计为1，ASCII字符计为0.5
     */
    private long calculateLength(CharSequence c) {
        // Counts a half for chars 1 to 126 and one for everything else, then rounds half up. "abc"
        // gives 1.5 and returns 2, and "你好" returns 2, so 60 ASCII chars or 30 Chinese chars reach
        // MAX_COUNT.
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = (int) c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        return Math.round(len);
    }

    /**
     * 刷新剩余输入字数
     */
    private void setLeftCount() {
        // Remaining units are MAX_COUNT minus the rounded length; ten ASCII letters weigh 5, so
        // the label reads 25.
        String point = String.valueOf((MAX_COUNT - calculateLength(publish_topic_ed.getText().toString())));
        publish_topic_tv.setText(String.valueOf(point));
    }

    /**
     * 判断字符是否为非表情的普通字符
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // Returns true for NUL, tab, newline, carriage return and any char in the listed ranges; a
        // char outside them makes containsEmoji report the text.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        // Cursor positions captured at the start of afterTextChanged and moved back by one for
        // each deleted char.
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = publish_topic_ed.getSelectionStart();
            editEnd = publish_topic_ed.getSelectionEnd();
            // The watcher detaches itself while it deletes, because each s.delete would otherwise
            // call afterTextChanged again from inside this call.
            publish_topic_ed.removeTextChangedListener(mTextWatcher);
            // 超出最大字数时删除多余输入
            while (calculateLength(s.toString()) > MAX_COUNT) {
                publish_topic_tv.setTextColor(getResources().getColor(R.color.text_end));
                // Deletes the char just before the cursor, one per pass, until the weighted length
                // fits; meanwhile the count label turns to the text_end color.
                s.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
            }
            // The color goes back to text_num only below 30; at exactly 30 it keeps whatever color
            // it had.
            if (calculateLength(s.toString()) < MAX_COUNT){
                publish_topic_tv.setTextColor(getResources().getColor(R.color.text_num));
            }

            // Also strips chars before the cursor while the whole text is a lone space or a lone
            // newline, or holds any char that containsEmoji rejects.
            while (s.toString().equals(" ") || containsEmoji(s.toString()) || s.toString().equals("\n")) {
                s.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
            }
            // Puts the cursor where the deletions left it, then re-attaches the watcher and
            // refreshes the remaining count.
            publish_topic_ed.setSelection(editStart);
            // 恢复监听器
            publish_topic_ed.addTextChangedListener(mTextWatcher);
            setLeftCount();
        }
    };

}
