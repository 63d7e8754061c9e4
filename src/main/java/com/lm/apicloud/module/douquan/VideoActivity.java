package com.lm.apicloud.module.douquan;

import android.app.Activity;
import android.os.Bundle;

import com.lm.apicloud.module.douquan.fragment.VideoFragment;

/**
 * The video screen: shows VideoFragment, visible to the user, with the entry that DouQuanModules
 * puts in the intent under VideoFragment.PRODUCT.
 */
public class VideoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            VideoFragment fragment = new VideoFragment();
            fragment.setArguments(getIntent().getExtras());
            fragment.setUserVisibleHint(true);
            getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
