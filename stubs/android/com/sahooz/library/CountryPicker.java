// Stand-in for the sahooz country picker library (not served by any registry): a dialog listing the countries of assets/code.json, built in code.
package com.sahooz.library;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CountryPicker extends DialogFragment {
    private OnPick onPick;

    public static CountryPicker newInstance(Bundle args, OnPick onPick) {
        CountryPicker picker = new CountryPicker();
        picker.setArguments(args);
        picker.onPick = onPick;
        return picker;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        final List<Country> countries = load(context);
        List<String> rows = new ArrayList<>();
        for (Country c : countries) {
            rows.add(c.name + "  +" + c.code);
        }
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onPick != null) {
                    onPick.onPick(countries.get(position));
                }
                dismiss();
            }
        });
        return list;
    }

    /** Names are Chinese when the device region is CN, English otherwise. */
    private static List<Country> load(Context context) {
        List<Country> countries = new ArrayList<>();
        boolean zh = "CN".equalsIgnoreCase(context.getResources().getConfiguration().locale.getCountry());
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("code.json"), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            JSONArray array = new JSONArray(sb.toString());
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                String locale = o.getString("locale");
                int flag = context.getResources().getIdentifier("flag_" + locale.toLowerCase(), "drawable", context.getPackageName());
                countries.add(new Country(o.getInt("code"), o.getString(zh ? "zh" : "en"), flag, locale,
                        o.getString("zh") + "-" + o.getString("en")));
            }
        } catch (IOException | JSONException e) {
        }
        return countries;
    }
}
