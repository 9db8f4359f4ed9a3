/*
 * Shows a prompt that depends on the role and, on the first shake after each resume, opens a shake
 * screen chosen by Constantss.getr_type(). ShakeUtils is resumed and paused along with the
 * fragment. The canOpen flag keeps repeated shake events from launching the screen more than once
 * per visit.
 */
package com.melmetix.app.hk_app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melmetix.app.hk_app.Shake.ShakeUtils;
import com.melmetix.app.hk_app.Shake.Shake_Boss_HomeActivity;
import com.melmetix.app.hk_app.Shake.Shake_HomeActivity;

public class LShakeFragment extends Fragment {

    private View view;
    private TextView neiorong;

    private ShakeUtils mShakeUtils;

    /**
     * Cleared by the first shake and set again only in onResume, so one launch happens per visit.
     */
    boolean canOpen = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_lshake, container, false);

        mShakeUtils = new ShakeUtils(getContext());
        neiorong = (TextView) view.findViewById(R.id.neiorong);

        // Role value 1 is tested here, whereas LMyFragment branches on value 2.
        if (Constantss.getr_type() == 1) {
            neiorong.setText(getString(R.string.Maid_Shake_Content));
        } else {
            neiorong.setText(getString(R.string.Boss_Shake_Content));
        }


        mShakeUtils.setOnShakeListener(new ShakeUtils.OnShakeListener() {
            @Override
            public void onShake() {
                if (canOpen) {
                    canOpen = false;

                    Intent intent;
                    if (Constantss.getr_type() == 1) {
                        intent = new Intent(getContext(), Shake_Boss_HomeActivity.class);
                    } else {
                        intent = new Intent(getContext(), Shake_HomeActivity.class);
                    }
                    LShakeFragment.this.startActivityForResult(intent, 1);
                }


            }
        });

        return view;
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-arms the shake launch when the fragment returns, e.g. after the opened screen closes.
        canOpen = true;
        mShakeUtils.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with mShakeUtils.onResume() so ShakeUtils follows the fragment's pause and resume
        // cycle.
        mShakeUtils.onPause();
    }
}
