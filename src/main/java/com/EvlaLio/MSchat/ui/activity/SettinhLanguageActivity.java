/*
 * Lets the user switch the app between Chinese and English. The choice is kept twice: as an int in
 * the private "language" preferences, which initData reads to pre-check a radio button, and as a
 * language tag in the store named by app_language_pref_key, which attachBaseContext reads to build
 * this screen's context. A checked change writes both, sets BaseApp.lan and restarts the app from
 * SplashActivity.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.utils.ActivityUtil;
import com.EvlaLio.MSchat.utils.AppLanguageUtils;

import java.util.Locale;

public class SettinhLanguageActivity extends BaseActivity {
    RadioGroup rg_languange;
    RadioButton rb_chinese;
    RadioButton rb_english;
    ImageView iv_back;
    TextView tv_title;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    int language = 0;//0代表系统，1代表中文，2 代表英文

    @Override
    protected int getRootView() {
        return R.layout.activity_settinh_language;
    }

    @Override
    protected void init() {

        // initData and the checked-change listener both use sp and editor, so init must run before
        // them.
        sp = getSharedPreferences("language",MODE_PRIVATE);
        editor = sp.edit();

    }

    @Override
    protected void initData() {
        initTitle();
        // With no stored choice (0) the buttons follow the device locale: a "zh" locale checks
        // Chinese, and anything else, such as "fr", checks English. Values 1 and 2 check their
        // buttons directly, and any other value leaves both unchecked.
        language= sp.getInt("language", 0);
        if (language == 0) {
            if (Locale.getDefault().getLanguage().equals("zh")) {
                rb_chinese.setChecked(true);
            }else {
                rb_english.setChecked(true);
            }
        }else if (language == 1) {
            rb_chinese.setChecked(true);
        }else if (language == 2) {
            rb_english.setChecked(true) ;
        }
    }

    @Override
    protected void setListener() {
        rg_languange.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case commits the int before onChangeAppLanguage restarts the app, so the
                // new screen pre-checks the same button; the tag saved is "zh-hant" while
                // BaseApp.lan gets "zh".
                switch (checkedId) {
                    case R.id.rb_chinese:
                        editor.putInt("language", 1);
                        editor.commit();
                        onChangeAppLanguage("zh-hant");
                        BaseApp.lan = "zh";
                        break;
                    case R.id.rb_english:
                        editor.putInt("language", 2);
                        editor.commit();
                        onChangeAppLanguage("en");
                        BaseApp.lan = "en";
                        break;
                    }

            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // This screen is built in the language that onChangeAppLanguage stores under the pref key.
        String key = newBase.getString(R.string.app_language_pref_key);
        // When no tag has been saved yet, the empty-string default is what gets passed to
        // AppLanguageUtils.
        Context context = AppLanguageUtils.attachBaseContext(newBase, newBase.getSharedPreferences(key, MODE_PRIVATE).getString(key, ""));
        super.attachBaseContext(context);
    }

    private void initTitle() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(getString(R.string.select_language));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 改变APP语言
     *
     * @param lauguage---切换到的语言
     */
    public void onChangeAppLanguage(String lauguage) {
        SharedPreferences sharedPreferences = getSharedPreferences(
                getString(R.string.app_language_pref_key),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(getString(R.string.app_language_pref_key), lauguage);//用于记录当前app的语言
        edit.commit();

        // changeAppLanguage核心方法
        AppLanguageUtils.changeAppLanguage(this, lauguage);
        // Finishing activities through ActivityUtil and then starting SplashActivity rebuilds the
        // app's screens under the new language, rather than leaving older screens in the previous
        // one.
        ActivityUtil.finishAllActivity();
        ActivityCompat.startActivity(this, new Intent(this, SplashActivity.class), null);
    }
}
