package com.melmetix.app.hk_app.Tonghua;

import com.melmetix.app.hk_app.R;

/**
 * Video call screen: hangs up with socket frame 8054, closed by the broadcast
 * "com.melmetix.app.hk_app.Tonghua.ShiPingActivity".
 */
public class ShiPingActivity extends TonghuaActivity {

    public ShiPingActivity() {
        super(R.layout.activity_shi_ping, "com.melmetix.app.hk_app.Tonghua.ShiPingActivity", 8054);
    }
}
