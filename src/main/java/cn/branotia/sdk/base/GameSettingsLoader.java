/*
 * Loads settings through the inherited loadDataFromResource and returns null, because callers only
 * need the side effect.
 */
package cn.branotia.sdk.base;

import android.app.Activity;

class GameSettingsLoader extends ApkInfoLoader {

    GameSettingsLoader(Activity activity) {
        super(activity);
    }

    @Override
    protected Object run() {
        loadDataFromResource();
        return null;
    }
}
