package com.melmetix.app.hk_app.Tonghua;

import com.melmetix.app.hk_app.R;

/** Voice call screen: hangs up with socket frame 8064, closed by the broadcast "com.melmetix.app.hk_app.Tonghua". */
public class YuyinActivity extends TonghuaActivity {

    public YuyinActivity() {
        super(R.layout.activity_yuyin, "com.melmetix.app.hk_app.Tonghua", 8064);
    }
}
