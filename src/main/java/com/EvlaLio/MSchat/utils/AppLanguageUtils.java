package com.EvlaLio.MSchat.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.choosearea.ConstantLanguages;

import java.util.Locale;

/**
 * Applies the app language ("en" or "zh-hant", see ConstantLanguages). The choice is saved by
 * SettinhLanguageActivity in the preferences file named after app_language_pref_key;
 * changeAppLanguage also copies it into the default preferences, where some screens read it.
 */
public class AppLanguageUtils {

    /**
     * @return a context in the given language; for a value that is no language, the saved
     * choice is used, and with none saved the context is returned unchanged
     */
    public static Context attachBaseContext(Context context, String language) {
        Locale locale = toLocale(language);
        if (locale == null) {
            String key = context.getString(R.string.app_language_pref_key);
            locale = toLocale(context.getSharedPreferences(key, Context.MODE_PRIVATE).getString(key, ""));
        }
        if (locale == null) {
            return context;
        }
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    /**
     * Switches the resources of context and of the application to language and records it in
     * the default preferences.
     */
    public static void changeAppLanguage(Context context, String language) {
        Locale locale = toLocale(language);
        if (locale == null) {
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.app_language_pref_key), language).apply();
        Locale.setDefault(locale);
        update(context.getResources(), locale);
        update(context.getApplicationContext().getResources(), locale);
    }

    private static void update(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private static Locale toLocale(String language) {
        if (ConstantLanguages.ENGLISH.equals(language)) {
            return Locale.ENGLISH;
        }
        if (ConstantLanguages.TRADITIONAL_CHINESE.equals(language)) {
            return Locale.TRADITIONAL_CHINESE;
        }
        return null;
    }
}
