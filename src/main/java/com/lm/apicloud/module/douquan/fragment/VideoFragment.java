/*
 * Shows one short video with its product card and action buttons, and starts, pauses and resumes
 * playback as the fragment is shown or hidden. initView reads a DouQuan from the arguments under
 * PRODUCT. It keeps both the object and its Gson JSON, fills the watch count and product view, and
 * sets up the player with the video URL; loadData then starts playback. Clicks on the text and
 * share buttons pass that JSON with a type code to DouQuanModules.sendClickEvent, the hide
 * controls toggle the right-side panel, and the close button finishes the host activity. Pausing,
 * resuming and releasing go through static calls on Jzvd and MyVideoPlayer, while starting goes
 * through this fragment's own player.
 */
package com.lm.apicloud.module.douquan.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lm.apicloud.module.douquan.DouQuanModules;
import com.lm.apicloud.module.douquan.R;
import com.lm.apicloud.module.douquan.model.DouQuanModel;
import com.lm.apicloud.module.douquan.widget.MyVideoPlayer;
import com.lm.apicloud.module.douquan.widget.ProductView;
import com.lm.apicloud.module.videoplayer.Jzvd;

public class VideoFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "VideoFragment";
    /**
     * Argument key under which the caller must put a Parcelable DouQuan; without it url stays
     * null, the player is never set up and click events carry a null JSON string.
     */
    public static final String PRODUCT = "PRODUCT";

    /**
     * Video address taken from the DouQuan; it is both the Glide source for the thumbnail and the
     * player source.
     */
    private String url;
    private MyVideoPlayer txvVideo;
    private ImageButton videoFinish;
    private TextView watch_num, wen_an, share, hide;
    private ImageView hide_bg;
    private ProductView mProductView;
    private View right_view;

    private DouQuanModel.DouQuan mDouQuan; // 当前播放的豆圈模型，为了做点击事件时需要
    private String mDouQuanStr; // 当前播放的豆圈模型的Json格式，为了做点击事件时需要
    /**
     * Created lazily, only once a DouQuan has actually arrived in the arguments.
     */
    private Gson mGson;

    public VideoFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mo_douquan_fm_video;
    }

    @Override
    protected void initView(View view) {
        txvVideo = (MyVideoPlayer) view.findViewById(R.id.mo_douquan_txv_video);
        videoFinish = (ImageButton) view.findViewById(R.id.mo_douquan_video_finish);
        mProductView = (ProductView) view.findViewById(R.id.mo_douquan_product_view);
        right_view = view.findViewById(R.id.mo_douquan_right_view);
        hide_bg = (ImageView) view.findViewById(R.id.mo_douquan_hide_bg);
        watch_num = (TextView) view.findViewById(R.id.mo_douquan_watch_num);
        wen_an = (TextView) view.findViewById(R.id.mo_douquan_wen_an);
        share = (TextView) view.findViewById(R.id.mo_douquan_share);
        hide = (TextView) view.findViewById(R.id.mo_douquan_hide);//隐藏
        videoFinish.setOnClickListener(this);
        watch_num.setOnClickListener(this);
        hide_bg.setOnClickListener(this);
        wen_an.setOnClickListener(this);
        share.setOnClickListener(this);
        hide.setOnClickListener(this);
        if (getArguments() != null) {
            mDouQuan = getArguments().getParcelable(PRODUCT);
            if (mDouQuan != null) {
                if (mGson == null) mGson = new Gson();
                url = mDouQuan.getVideo_url();
                // Serialized once here so every later click sends the same JSON without encoding
                // it again.
                mDouQuanStr = mGson.toJson(mDouQuan);
                watch_num.setText(mDouQuan.getWatch_num());
                mProductView.setDouQuan(mDouQuan);
            }
        }
        // A null or empty url skips the thumbnail, the touch helper and setUp, which receives the
        // url as both of its arguments.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getActivity()).load(url).into(txvVideo.thumbImageView);
            txvVideo.rl_touch_help.setVisibility(View.VISIBLE);
            txvVideo.setUp(url, url);
        }
        Log.i(TAG, "进来了-url= " + url);
    }

    @Override
    protected void loadData() {
        Log.i(TAG, "loadData----- ");
        txvVideo.startVideo();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Log.w(TAG, "onClick-id=" + id);
        // The string codes "1" (text) and "2" (share) tell the receiver which action was tapped;
        // mDouQuanStr is null if no product was passed.
        if (R.id.mo_douquan_wen_an == id) {  // 文案点击事件
            DouQuanModules.sendClickEvent("1", mDouQuanStr);
        } else if (R.id.mo_douquan_share == id) { // 分享点击事件
            DouQuanModules.sendClickEvent("2", mDouQuanStr);
        } else if (R.id.mo_douquan_hide == id || R.id.mo_douquan_hide_bg == id) {  // 隐藏点击事件
            // The label text is the toggle state: "隐藏" means the panel is shown, "显示" means
            // hidden, and any other text leaves everything unchanged; INVISIBLE keeps the panel's
            // layout space.
            CharSequence text = hide.getText();
            if (TextUtils.equals(text, "隐藏")) {
                right_view.setVisibility(View.INVISIBLE);
                hide.setText("显示");
                hide_bg.setBackgroundResource(R.mipmap.mo_douquan_product_show_bg);
            } else if (TextUtils.equals(text, "显示")) {
                right_view.setVisibility(View.VISIBLE);
                hide.setText("隐藏");
                hide_bg.setBackgroundResource(R.mipmap.mo_douquan_product_hide_bg);
            }
        } else if (R.id.mo_douquan_video_finish == id) {  // 关闭Activity点击事件
            if (getActivity() != null) getActivity().finish();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.w(TAG, "setUserVisibleHint-isVisibleToUser=" + isVisibleToUser + "," + this);
        if (txvVideo != null) {
            if (isVisibleToUser) {
                // 暂停的视频接着放
                Jzvd.goOnPlayOnResume();
                restartVideo();
            } else {
                // 暂停视频
                Jzvd.goOnPlayOnPause();
            }
        }
    }

    @Override
    public void onResume() {
        Log.w(TAG, "onResume--- " + txvVideo.isPlay() + "," + this);
        super.onResume();
        if (txvVideo != null) {
            // 暂停的视频接着放
            MyVideoPlayer.goOnPlayOnResume();
            if (getRootView() != null) {
                // Restart runs 1000 ms after the resume call; restartVideo rechecks isPlay and
                // isUIVisible when it fires, so a fragment hidden in the meantime does not start.
                getRootView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        restartVideo();
                    }
                }, 1000);
            }
        }
    }

    /**
     * Starts only when the player exists, is not already playing and the inherited isUIVisible
     * flag is true, so the paths from setUserVisibleHint and onResume do not start the same video
     * twice.
     */
    private void restartVideo() {
        Log.w(TAG, "getRootView-post-- " + txvVideo.isPlay() + "," + isUIVisible + "," + this);
        if (txvVideo != null && !txvVideo.isPlay() && isUIVisible) {
            txvVideo.startVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.w(TAG, "onPause--- " + this);
        if (txvVideo != null) {
            // 暂停视频
            MyVideoPlayer.goOnPlayOnPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.w(TAG, "onDestroy--- " + this);
        if (txvVideo != null) {
            // Releases through a static call on MyVideoPlayer rather than through txvVideo itself.
            MyVideoPlayer.releaseAllVideos();
        }
    }
}
