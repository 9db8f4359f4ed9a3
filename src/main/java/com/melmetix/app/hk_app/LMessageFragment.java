/*
 * Shows a screen with two tabs, interview requests and notifications, each backed by a child
 * fragment in a ViewPager. Tab selection moves the pager and records the index in indexx, and
 * swiping the pager selects the matching tab, so the two stay in step. A search bar shown by the
 * search button sends the typed text on Enter to the child of the current tab. A tab change, and
 * every resume after the first, calls init on both children through z_init.
 */
package com.melmetix.app.hk_app;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melmetix.app.hk_app.Message.InterviewFragment;
import com.melmetix.app.hk_app.Message.MessageFragment;

import java.util.ArrayList;
import java.util.List;

public class LMessageFragment extends Fragment {
    private TabLayout mTabLayout;
    private ViewPager viewpager;
    private View view;
    RelativeLayout header;
    InterviewFragment interviewFragment;
    MessageFragment messageFragment;
    ImageButton button_searchd;
    TextView guanbi;
    TextView name;
    EditText title;
    LinearLayout LinearLayout_sousuo;
    public LMessageFragment() {
        // Required empty public constructor
    }
    int name_left=0 ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_lmessage, container, false);
        header = (RelativeLayout)view.findViewById(R.id.header);
        LinearLayout_sousuo = (LinearLayout)view.findViewById(R.id.LinearLayout_sousuo);
        button_searchd = (ImageButton) view.findViewById(R.id.button_searchd);
        guanbi = (TextView)view.findViewById(R.id.guanbi);
        name = (TextView)view.findViewById(R.id.name);
        title = (EditText)view.findViewById(R.id.title);
        // Only a real Enter key event counts; editor actions that come with a null event return
        // false and are left to the default handling.
        title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    // indexx 0 searches interviews, and any other value searches notifications.
                    if(indexx==0){
                        interviewFragment.searchChart(textView.getText().toString());
                    }else {
                        messageFragment.searchChart(textView.getText().toString());
                    }

                    return true;
                }


                return false;
            }
        });


        guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               button_searchd.setVisibility(View.VISIBLE);
               name.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the bar's space in the layout; the typed text is not cleared, so
                // it is still there when the bar is reopened.
                LinearLayout_sousuo.setVisibility(View.INVISIBLE);
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });


        // Swaps the title and button for the search bar without focusing it or opening the
        // keyboard.
        button_searchd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button_searchd.setVisibility(View.INVISIBLE);
                name.setVisibility(View.INVISIBLE);
                LinearLayout_sousuo.setVisibility(View.VISIBLE);

            }
        });



        mTabLayout =  (TabLayout) view.findViewById(R.id.mTabLayout);
        //配置tab标题
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.Interview_Request2)));
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.Notifications2)));
        // The listener is added after both tabs, so the automatic selection of the first tab,
        // which happens before viewpager is set, is not passed to it.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());
                // Kept for the Enter handler above; it starts at 0, which matches the pager's
                // first page.
                indexx=tab.getPosition();

                z_init();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.i("MainActivity", "onTabUnselected: " + tab.getText());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.i("MainActivity", "onTabReselected: " + tab.getText());
            }
        });


        // The child manager makes the two pages children of this fragment rather than of the
        // activity.
        FragmentManager fragmentManager = getChildFragmentManager();
        //配置fragment对象
        // Made once and kept as this fragment's children, so a view made again shows the same two.
        if (viewList.isEmpty()) {
            interviewFragment = new InterviewFragment();
            viewList.add(interviewFragment);
            messageFragment = new MessageFragment();
            viewList.add(messageFragment);
        }

        // A new adapter is made each time the view is built, but it wraps the same viewList.
        myPagerAdapter = new MyPagerAdapter(fragmentManager,viewList);
        viewpager = (ViewPager) view.findViewById(R.id.viewpager);
        viewpager.setAdapter(myPagerAdapter);
        viewpager.setCurrentItem(0);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Selecting the tab runs onTabSelected, which updates indexx and reloads both
                // lists; setCurrentItem there asks for the page that is already shown. Selecting
                // the tab that is already selected goes to onTabReselected instead, so the two
                // listeners do not call each other again.
                mTabLayout.getTabAt(i).select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        return view;

    }
    ArrayList<Fragment> viewList = new ArrayList<>() ;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Hands out the stored fragment instances, so getItem returns the same object for a position
     * every time and getCount is the list size, 2 here.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private FragmentManager fragmetnmanager;
        private List<Fragment> listfragment;
        public MyPagerAdapter(FragmentManager fm, List<Fragment> listfragment) {
            super(fm);
            this.fragmetnmanager = fm;
            this.listfragment = listfragment;
        }
        @Override
        public Fragment getItem(int position) {

            return listfragment.get(position);
        }
        @Override
        public int getCount() {
            return listfragment.size();
        }
    }
    /**
     * Current tab index, 0 or 1; it changes only through onTabSelected.
     */
    int indexx = 0;
    int resumeCount = 0 ;
    /**
     * resumeCount only grows, so every resume after the first, for example on returning from
     * another screen, reloads both lists.
     */
    public void onResume() {
        super.onResume();
        // Skip the reload on the first resume
        if(resumeCount != 0) {
            z_init();
        }
        resumeCount++;
    }
    /**
     * Needs onCreateView to have run, because both child fields are set there; both children are
     * reloaded whichever tab is showing.
     */
    public void z_init() {
        interviewFragment.init();
        messageFragment.init();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


}
