/*
 * Shows every country from the bundled code.json as a checkable list and returns the ones the user
 * ticked to the calling activity. The caller passes list positions to pre-check in an int array.
 * initView loads the countries and fills the name list and the shared check map, then initData
 * hands both to MultiSelectAdapter, which flips map entries as boxes are clicked. On the back
 * arrow or the Back key, the ticked positions become a JSON array of name, locale and index
 * objects, which is set as an OK result.
 */
package com.melmetix.app.hk_app.search;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetix.app.hk_app.R;
import com.sahooz.library.Country;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryActivity extends AppCompatActivity {
    private ListView listView;
    /**
     * Country names shown by the adapter, in the same order as Country_arr, so a row position is
     * also an index into Country_arr.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Maps each row position to its ticked state, with one entry per country. The adapter holds
     * this same map object and writes to it on every checkbox click, so the result code reads the
     * user's edits from here.
     */
    private Map<Integer, Boolean> isCheck = new HashMap<>();
    private MultiSelectAdapter multiSelectAdapter;
    /**
     * Rebuilt from isCheck each time a result is made. It holds the ticked positions in the map's
     * key order, which a HashMap does not promise to be ascending.
     */
    private List<Integer> selectList = new ArrayList<>();
    ArrayList<Country> Country_arr;

    private Button selectAll;
    private Button selectOpposite;
    private Button submit;

    /**
     * Positions to tick when the screen opens. They are compared with list indices, not with the
     * country codes from code.json.
     */
    int[] id_array;
    /**
     * 1 when the ids came in under "shuju", 2 when under "new_shuju"; the back arrow and the Back
     * key pick the result key from it.
     */
    int   nage=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Intent            intent = getIntent();
        // The array may come under either extra. Whichever key it came in under decides the key of
        // the returned result.
        id_array = intent.getIntArrayExtra("shuju");

        if (id_array == null) {
            nage=2;
            id_array = intent.getIntArrayExtra("new_shuju");
        }
        ImageView fanhui = (ImageView) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with rows 0 and 4 ticked, data becomes two objects with index 0 and
                // index 4, each carrying that country's display name and locale.
                selectList.clear();
                JSONArray data=new JSONArray();
                for (int i : isCheck.keySet()) {
                    if (isCheck.get(i)) {
                        selectList.add(i);
                        JSONObject js=new JSONObject();
                        try {
                            js.put("name", Country_arr.get(i).name);
                            js.put("locale", Country_arr.get(i).locale);
                            js.put("index", i);
                            data.put(js);
                        } catch (JSONException e) {

                        }

                    }
                }
                Intent intent = new Intent();
                if (nage==1){
                    intent.putExtra("country_data_return", data.toString());
                }else if (nage==2){
                    intent.putExtra("new_country_data_return", data.toString());
                }

                // RESULT_OK is sent even when nothing is ticked; the extra is then the text of an
                // empty JSON array.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        initView();
        initData();

    }

    @Override
    public void onBackPressed() {
        //让点击手机返回键也让他保存这个状态
        selectList.clear();
        // Same steps as the back-arrow handler in onCreate, so any change to the result format has
        // to be made in both places.
        JSONArray data=new JSONArray();
        for (int i : isCheck.keySet()) {
            if (isCheck.get(i)) {
                selectList.add(i);
                JSONObject js=new JSONObject();
                try {
                    js.put("name",Country_arr.get(i).name);
                    js.put("locale", Country_arr.get(i).locale);
                    js.put("index",i);
                    data.put(js);
                } catch (JSONException e) {

                }

            }
        }
        Intent intent = new Intent();
        // nage is only ever 1 or 2, so this picks the same key as the if/else in the arrow
        // handler.
        intent.putExtra(nage == 1 ? "country_data_return" : "new_country_data_return", data.toString());

        setResult(RESULT_OK, intent);
        // the result has to be set before the activity finishes
        super.onBackPressed();
    }

    /**
     * Must run after id_array is read, because useLoop scans it, and before initData, because the
     * adapter reads list and isCheck.
     */
    private void initView() {
        listView = (ListView) findViewById(R.id.multi_lv_listview);
        // Clearing first keeps names from being listed twice if this runs again.
        list.clear();
        Country_arr=getAll();
        for (int i = 0; i < Country_arr.size(); i++) {
            list.add(Country_arr.get(i).name);
            Log.i("sdasdsa", "" + Arrays.asList(id_array).contains(i));
            // Example: if id_array is {0, 3}, rows 0 and 3 start ticked and every other row gets
            // false, so the adapter never meets a missing key.
            isCheck.put(i, useLoop(id_array,i));
        }
    }

    /**
     * Creates the adapter on the first call. Later calls only ask it to redraw, since it holds the
     * same list and map objects, which are changed in place.
     */
    private void initData() {
        //初始化集合
        if (multiSelectAdapter == null) {
            multiSelectAdapter = new MultiSelectAdapter(list, isCheck, this);
            listView.setAdapter(multiSelectAdapter);
        } else {
            multiSelectAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Linear scan of arr for targetValue; returns false for an empty array. It is called once per
     * country, so the cost is the country count times the array length.
     */
    public       boolean useLoop(int[] arr, int targetValue) {
        for(int s: arr){
            if(s==targetValue)
                return true;
        }
        return false;
    }
    private void initListener() {
        selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < list.size(); i++) {
                    isCheck.put(i, true);
                }
                initData();
            }
        });
        //点击反选
        selectOpposite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i : isCheck.keySet()) {
                    if (isCheck.get(i)) {
                        isCheck.put(i, false);
                    } else {
                        isCheck.put(i, true);
                    }
                }
                initData();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectList.clear();
                for (int i : isCheck.keySet()) {
                    if (isCheck.get(i)) {
                        selectList.add(i);
                    }
                }
                Toast.makeText(CountryActivity.this, selectList.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reads all of code.json into one string, then builds one Country per array element. On a read
     * or parse failure it prints the stack trace and returns the countries parsed so far, which
     * may be an empty list.
     */
    public ArrayList<Country> getAll() {

        ArrayList<Country> allCountries = new ArrayList<>();
        boolean            isCN = inChina(this);
        try {
            BufferedReader reader      = new BufferedReader(new InputStreamReader(this.getResources().getAssets().open("code.json")));
            StringBuilder  sb          = new StringBuilder();
            String         line        = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            JSONArray array = new JSONArray(sb.toString());
            for (int i = 0; i < array.length(); i++) {
                JSONObject object    = array.getJSONObject(i);
                String     locale    = object.getString("locale");
                int        resFlagId = 0;
                // The flag drawable is looked up by name: locale "HK" gives flag_hk. getIdentifier
                // returns 0 when no such drawable exists, and an empty locale keeps the 0 default.
                if (!TextUtils.isEmpty(locale)) {
                    String flagName = "flag_" + locale.toLowerCase();
                    resFlagId = this.getResources().getIdentifier(flagName, "drawable", this.getPackageName());
                }
                // The display name comes from the zh field when the device region is CN and from
                // en otherwise. The last argument always joins both with a hyphen.
                Country country = new Country(object.getInt("code"), object.getString(isCN ? "zh" : "en"), resFlagId, locale.toLowerCase(), object.getString("zh") + "-" + object.getString("en"));
                allCountries.add(country);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return allCountries;
    }

    /**
     * Uses the country of the current resource configuration's locale, compared with CN ignoring
     * case.
     */
    private static boolean inChina(Context context) {
        return "CN".equalsIgnoreCase(context.getResources().getConfiguration().locale.getCountry());
    }
}
