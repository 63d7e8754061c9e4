package com.lm.apicloud.module.douquan;

import android.content.Intent;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.lm.apicloud.module.douquan.fragment.VideoFragment;
import com.lm.apicloud.module.douquan.model.DouQuanModel;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The douQuan module. open shows the video screen for the entry at index of list; the screen's
 * click events go back to the script through the context of the last open.
 */
public class DouQuanModules extends UZModule {
    private static UZModuleContext mModuleContext;

    public DouQuanModules(UZWebView webView) {
        super(webView);
    }

    public void jsmethod_open(final UZModuleContext param) {
        JSONArray list = param.optJSONArray("list");
        int index = param.optInt("index");
        String errorPram = list == null || list.length() == 0 ? "list"
                : index < 0 || index >= list.length() ? "index" : null;
        if (errorPram != null) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", -1);
                ret.put("msg", errorPram + "参数不正确");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            param.error(null, ret, true);
            return;
        }
        DouQuanModel model = new Gson().fromJson("{\"list\":" + list + "}", DouQuanModel.class);
        mModuleContext = param;
        Intent intent = new Intent(context(), VideoActivity.class);
        intent.putExtra(VideoFragment.PRODUCT, (Parcelable) model.getList().get(index));
        startActivity(intent);
    }

    /** Sends {type, data} to the script, keeping the callback for the next event. */
    public static void sendClickEvent(String type, String douQuan) {
        if (mModuleContext == null) {
            return;
        }
        JSONObject ret = new JSONObject();
        try {
            ret.put("type", type);
            ret.put("data", douQuan == null ? JSONObject.NULL : new JSONObject(douQuan));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mModuleContext.success(ret, false);
    }
}
