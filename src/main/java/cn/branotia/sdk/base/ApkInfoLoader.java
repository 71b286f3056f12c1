/*
 * Loads the game's startup settings once an Activity is available and stores them as JSON in
 * SpUtil for later requests. loadDataFromResource runs two steps in order. First, loadGameConfig
 * reads U9_GAME_ID and U9_GAME_KEY from manifest meta-data, merges them into the InitRequest
 * parsed from the U9SDK/Init.xml asset and saves it under KEY_INIT_DATA. Then loadSourceInfo
 * builds an AppConfig from the HumeSDK channel, or from U9SDK/SourceInfo.xml when the channel
 * yields nothing, and saves it under KEY_APP_CONFIG. Missing or unreadable settings are signalled
 * with SdkConfigException.
 */
package cn.branotia.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import cn.branotia.u9kt.model.AppConfig;

import cn.branotia.u9kt.bean.postBean.InitRequest;
import cn.branotia.u9kt.util.LogUtil;
import cn.branotia.u9kt.util.SpUtil;
import cn.branotia.u9kt.util.XmlParser;

import com.bytedance.hume.readapk.HumeSDK;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Reads game settings from manifest meta-data and from the U9SDK assets, and saves the results to
 * SpUtil.
 */
public abstract class ApkInfoLoader extends BaseTask<Object> {
    private static final String TAG = "h";
    private Activity activity;

    public ApkInfoLoader(Activity activity) {
        this.activity = activity;
    }

    protected Context getContext() {
        return this.activity;
    }

    /**
     * Any Exception from either step is logged and swallowed. Because loadGameConfig runs first,
     * an exception thrown there means loadSourceInfo never runs and KEY_APP_CONFIG is left as it
     * was.
     */
    protected void loadDataFromResource() {
        String packageName = getContext().getPackageName();
        try {
            loadGameConfig(getContext(), packageName);
            loadSourceInfo(getContext());
        } catch (Exception e) {
            LogUtil.error(TAG, "loadDataFromResource:" + e.getMessage() + "," + e.toString());
        }
    }

    /**
     * Splits the HumeSDK channel on '-' into userId (first part) and sourceId (second part), so a
     * channel "12-34" gives userId "12" and sourceId "34". An empty channel returns null. A
     * channel with no '-' makes get(1) throw, which the catch also turns into null, so the caller
     * falls back to the XML asset.
     */
    private AppConfig buildSourceInfo() {
        try {
            String channel = HumeSDK.getChannel(getContext());
            String version = HumeSDK.getVersion();
            if (!TextUtils.isEmpty(channel)) {
                String[] list = channel.split("-");
                List<String> asList = Arrays.asList(list);
                if (asList != null && asList.size() > 0) {
                    AppConfig appConfig = new AppConfig();
                    appConfig.userId = asList.get(0);
                    appConfig.sourceId = asList.get(1);
                    appConfig.version = version;
                    return appConfig;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    private void loadSourceInfo(Context context) {
        InputStream inputStream = null;
        try {
            // The asset is opened before the HumeSDK check, so a missing SourceInfo.xml ends in
            // SdkConfigException even when the channel alone would have supplied the data.
            inputStream = context.getAssets().open("U9SDK/SourceInfo.xml");
            // Channel info from HumeSDK takes precedence over the asset file
            AppConfig srcInfo = buildSourceInfo();
            if (srcInfo == null) {
                srcInfo = XmlParser.parseSourceInfo(inputStream);
            }
            if (srcInfo != null) {
                Log.e(TAG, "read SourceInfo.xml,UserId:" + srcInfo.userId + ", SourceId:" + srcInfo.sourceId + ", Version:" + srcInfo.version);
                SpUtil.putString(SpUtil.KEY_APP_CONFIG, new Gson().toJson(srcInfo), this.activity);
            }
        } catch (IOException e) {
            throw new SdkConfigException("Should put resource file(U9SDK/SourceInfo.xml) in asset directory, and check the content!!!");
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * The id is stored in field g and the key in field sn of the saved InitRequest. A manifest
     * with no meta-data at all leaves ai.metaData null, so the first get throws and
     * loadDataFromResource logs it.
     */
    private void loadGameConfig(Context context, String packageName) throws PackageManager.NameNotFoundException {
        ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        // A missing key stays null, so the check below rejects it as it does an empty value.
        String gameId = Objects.toString(ai.metaData.get("U9_GAME_ID"), null);
        String gameKey = Objects.toString(ai.metaData.get("U9_GAME_KEY"), null);
        if (TextUtils.isEmpty(gameId) || TextUtils.isEmpty(gameKey)) {
            throw new SdkConfigException("Should configure AndroidManifest meteData <U9_GAME_ID> and <U9_GAME_KEY>");
        }
        // Failures while reading Init.xml are dropped here: the method returns normally and
        // KEY_INIT_DATA is not written. When the request is written, it is saved with the
        // application context rather than the activity.
        try {
            InitRequest initRequest = loadInitInfo(context);
            if (initRequest != null) {
                initRequest.g = gameId;
                initRequest.sn = gameKey;
                SpUtil.putString(SpUtil.KEY_INIT_DATA, new Gson().toJson(initRequest), AppHelper.application);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns null when the XML parses to nothing, while an unreadable asset becomes
     * SdkConfigException. The stream is closed in finally on every path, and errors from close are
     * ignored.
     */
    private InitRequest loadInitInfo(Context context) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("U9SDK/Init.xml");
            InitRequest initRequest = XmlParser.parseInitInfo(inputStream);
            if (initRequest == null) {
                return null;
            }
            Log.e(TAG, "read init.xmlRA:" + initRequest.ra + ",Version:" + initRequest.v);
            return initRequest;
        } catch (IOException e) {
            throw new SdkConfigException("Should put resource file(U9SDK/Init.xml) in asset directory, and check the content!!!");
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
