package com.lm.apicloud.module.douquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lm.apicloud.module.douquan.R;
import com.lm.apicloud.module.videoplayer.Jzvd;

/**
 * The douQuan screen's player: Jzvd with its touch overlay (rl_touch_help, hidden until a video is
 * set up) and whether it is playing.
 */
public class MyVideoPlayer extends Jzvd {
    public View rl_touch_help;

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        rl_touch_help = findViewById(R.id.mo_douquan_jz_touch_help);
    }

    public boolean isPlay() {
        return playing;
    }
}
