/*
 * Sets up a portrait registration form with a cancelable loading dialog, a back button, text
 * fields, a region spinner and a country picker on the code field. Picking a country stores its
 * locale in nationality and writes its dialing code into the code field. isPhoneNumberValid checks
 * a number against a region with libphonenumber.
 */
package com.melmetix.app.hk_app;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.android.tu.loadingdialog.LoadingDailog;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.sahooz.library.Country;
import com.sahooz.library.CountryPicker;
import com.sahooz.library.OnPick;

public class Maid_RegisterActivity extends AppCompatActivity {


    private ImageButton fanhui;
    private EditText first_name,last_name,phone,email,passwd,code;

    private Spinner pinner;



    private LoadingDailog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maid__register);
        // Locks this screen to portrait orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        dialog = new LoadingDailog.Builder(Maid_RegisterActivity.this)
                .setMessage("Loading...")
                .setCancelable(true)
                .create();






        fanhui = (ImageButton) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Maid_RegisterActivity.this.finish();

            }
        });
        first_name = (EditText)findViewById(R.id.first_name);
        last_name = (EditText)findViewById(R.id.last_name);
        phone = (EditText)findViewById(R.id.phone);
        email = (EditText)findViewById(R.id.email);
        passwd = (EditText)findViewById(R.id.passwd);
        code = (EditText)findViewById(R.id.code);

        // Tapping the code field opens a CountryPicker dialog. Example: picking a country whose
        // code is 852 sets the field text to "+852" and nationality to that country's locale.
        code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CountryPicker.newInstance(null, new OnPick() {
                    @Override
                    public void onPick(Country country) {
                        nationality = country.locale;
                        code.setText("+"+country.code);
                    }
                }).show(getSupportFragmentManager(), "country");
            }
        });
        String type = getIntent().getStringExtra("type");
        // Region labels for the spinner, with the all-regions label at index 0, which is selected
        // at start.
        String[] ss = {"全部", "香港", "澳門", "中國", "台灣", "星加坡", "馬來西亞", "日本", "韓國", "其他地區"};
        pinner = (Spinner)findViewById(R.id.spinner_a);
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, android.R.id.text1, ss);
        pinner.setAdapter(adapter);
        pinner.setSelection(0, true);



    }
    /**
     * Defaults to "hk" until the user picks a country, then holds the picked country's locale.
     */
    String nationality = "hk";
    /**
     * countryCode is the default region, used when phoneNum has no leading "+"; a parse failure
     * returns false instead of throwing. Example: ("91234567", "HK") is parsed as a number in that
     * region and then checked against its metadata.
     */
    public static boolean isPhoneNumberValid(String phoneNum, String countryCode) {
        System.out.println("isPhoneNumberValid: " + phoneNum + "/" + countryCode);
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(phoneNum, countryCode);
            boolean isValid = phoneUtil.isValidNumber(phoneNumber);
            return isValid;
        } catch (NumberParseException e) {
            System.err.println("isPhoneNumberValid NumberParseException was thrown: " + e.toString());
            return false;
        }
    }
}
