/*
 * Shows a searchable list of countries or areas with their dialing numbers and hands the picked
 * entry back to the activity that opened it. onCreate builds the views and helpers, wires the
 * listeners, then fills one shared list, mAllCountryList, from a string-array resource. Each entry
 * gets a sort key and a section letter, and the list is sorted with CountryComparator. Typing in
 * the search box switches the adapter between that full list and a filtered copy from
 * GetCountryNameSort.search. A tap maps the row position back through whichever list is currently
 * shown.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.choosearea.CharacterParserUtil;
import com.EvlaLio.MSchat.choosearea.CountryComparator;
import com.EvlaLio.MSchat.choosearea.CountrySortAdapter;
import com.EvlaLio.MSchat.choosearea.CountrySortModel;
import com.EvlaLio.MSchat.choosearea.GetCountryNameSort;
import com.EvlaLio.MSchat.utils.AppLanguageUtils;
import com.EvlaLio.MSchat.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryAreaActivity extends AppCompatActivity {
    String TAG = "CountryActivity";
    
    private ImageView iv_back;
    private TextView tv_title;
    private ListView country_lv_countryList;
    private TextInputEditText country_edt_search;
    /**
     * Full list filled once by getCountryList. With an empty search box, item clicks index
     * straight into it, so its order must match the rows the adapter shows.
     */
    private List<CountrySortModel> mAllCountryList;
    private ImageView country_iv_clearText;
    
    private CountryComparator pinyinComparator;
    private CountrySortAdapter adapter;
    private GetCountryNameSort countryChangeUtil;
    private CharacterParserUtil characterParserUtil;
    
    /**
     * Opens the picker for a result under request code 1130. The answer comes back with result
     * code 1129, not RESULT_OK, so callers must check for both numbers.
     */
    public static void chooseCountryArea(Activity activity) {
        Intent intent = new Intent(activity, CountryAreaActivity.class);
        ActivityCompat.startActivityForResult(activity, intent, 1130, null);
    }
    
    /**
     * Ends the picker with result code 1129 and the extras countryName and countryNumber, which
     * are the keys the caller reads.
     */
    private void chooseCountryAreaFinish(String countryName, String countryNmuber) {
        Intent intent = new Intent();
        intent.putExtra("countryName", countryName);
        intent.putExtra("countryNumber", countryNmuber);
        setResult(1129, intent);
        supportFinishAfterTransition();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because setListener and getCountryList both use the views,
        // adapter and helper objects it creates.
        setContentView(R.layout.coogame_country);
        initView();
        setListener();
        getCountryList();
    }
    
    @Override
    protected void attachBaseContext(Context baseContext) {
        // Runs before onCreate. The stored language preference, defaulting to "en", is used to
        // wrap the base context so that strings such as the title load in that language.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(baseContext);
        String language = sp.getString(baseContext.getString(R.string.app_language_pref_key), "en");
        baseContext = AppLanguageUtils.attachBaseContext(baseContext, language);
        
        // super has to receive the wrapped context, otherwise the language setting would not apply
        // to this activity's resources.
        super.attachBaseContext(baseContext);
    }
    
    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back_title_bar);
        tv_title = (TextView) findViewById(R.id.tv_title_bar);
        country_edt_search = (TextInputEditText) findViewById(R.id.country_et_search);
        country_lv_countryList = (ListView) findViewById(R.id.country_lv_list);
        country_iv_clearText = (ImageView) findViewById(R.id.country_iv_cleartext);
        
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.choose_country_or_area);
        mAllCountryList = new ArrayList<CountrySortModel>();
        pinyinComparator = new CountryComparator();
        countryChangeUtil = new GetCountryNameSort();
        characterParserUtil = new CharacterParserUtil();
        Collections.sort(mAllCountryList, pinyinComparator);
        // The adapter gets the same list object that getCountryList fills later; updateListView is
        // called then to show the loaded entries.
        adapter = new CountrySortAdapter(CountryAreaActivity.this, mAllCountryList);
        country_lv_countryList.setAdapter(adapter);
    }
    
    private void setListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                supportFinishAfterTransition();
            }
        });
        //清楚输入框
        country_iv_clearText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which already hides this button and
                // shows the full list. The sort and update here then run again over the full list.
                country_edt_search.setText("");
                Collections.sort(mAllCountryList, pinyinComparator);
                adapter.updateListView(mAllCountryList);
            }
        });
        //逐字监控输入框
        country_edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                String str = country_edt_search.getText().toString();
                if (str.equals("")) {
                    country_iv_clearText.setVisibility(View.INVISIBLE);
                } else {
                    country_iv_clearText.setVisibility(View.VISIBLE);
                }
                // Any non-empty query, even a single character, filters the list. For example,
                // typing "a" shows only the entries that search returns for "a", and deleting back
                // to empty shows mAllCountryList again.
                if (str.length() > 0) {
                    List<CountrySortModel> filterDateList = countryChangeUtil.search(str, mAllCountryList);
                    adapter.updateListView((ArrayList<CountrySortModel>) filterDateList);
                } else {
                    adapter.updateListView(mAllCountryList);
                }
                // Jumps to the first row after every change so the new results start at the top.
                country_lv_countryList.setSelection(0);
            }
        });
        //点击传回国家名称
        country_lv_countryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String editString = country_edt_search.getText().toString();
                String country = null;
                String countryPhoneNumber = null;
                // Runs the same search again with the current text, so position indexes the same
                // filtered list the adapter is showing. With an empty box, the full list lines up
                // with the rows directly.
                if (editString.length() > 0) {
                    List<CountrySortModel> filterDateList = (ArrayList<CountrySortModel>) countryChangeUtil.search(editString, mAllCountryList);
                    country = filterDateList.get(position).countryName;
                    countryPhoneNumber = filterDateList.get(position).countryNumber;
                } else {
                    country = mAllCountryList.get(position).countryName;
                    countryPhoneNumber = mAllCountryList.get(position).countryNumber;
                }
                chooseCountryAreaFinish(country, countryPhoneNumber);
            }
        });
        
    }
    //加载国家信息，用拼音排序
    private void getCountryList() {
        // Each array item must contain a name and a number joined by '*'. For example,
        // "Name*Number" splits into allStr[0] = "Name" and allStr[1] = "Number".
        String[] allList = getResources().getStringArray(R.array.country_code_list_en);
        Log.i("tag", "countrylist-->" + allList.length);
        for (String str : allList) {
            String[] allStr = str.split("\\*");
            String countryName = allStr[0];
            String coumrtyNumber = allStr[1];
            LogUtil.i("tag", "countryName-->" + countryName + "--coumrtyNumber-->" + coumrtyNumber);
            // The key from getSelling is stored in the model and also used to derive the section
            // letter below.
            String counteysorkey = characterParserUtil.getSelling(countryName);
            LogUtil.i("tag", "counteysorkey-->" + counteysorkey);
            CountrySortModel countryModel = new CountrySortModel(countryName, coumrtyNumber, counteysorkey);
            String sortLetter = countryChangeUtil.getSortLetterBySortKey(counteysorkey);
            LogUtil.i("tag", "sortLetter-->" + sortLetter);
            // When no letter can be derived from the sort key, the country name itself is tried
            // instead.
            if (sortLetter == null) {
                sortLetter = countryChangeUtil.getSortLetterBySortKey(countryName);
            }
            countryModel.sortLetters = sortLetter;
            mAllCountryList.add(countryModel);
        }
        // Sorting once after all items are added keeps the list order, and so the click positions,
        // in step with the adapter.
        Collections.sort(mAllCountryList, pinyinComparator);
        adapter.updateListView(mAllCountryList);
        Log.e(TAG, "changdu" + mAllCountryList.size());
    }
    
    
}
