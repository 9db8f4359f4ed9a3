package com.melmetix.app.hk_app.Home;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link JobInfoFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class JobInfoFragment extends Fragment {


    /**
     * The system needs a public no-argument constructor to recreate the fragment after a
     * configuration change or process restart.
     */
    public JobInfoFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
