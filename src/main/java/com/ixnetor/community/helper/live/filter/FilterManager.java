/*
 * Holds the single current beauty-filter configuration and restores it from shared preferences. It
 * applies the configuration to either a StreamManager or a CustomizedCameraRenderer, depending on
 * which initFilterManager overload was called. Each apply also writes the configuration back as
 * JSON under one preference key. A saved configuration is reused only when its filterType equals
 * the requested one; otherwise a level-3 preset of the requested type replaces it. The stream path
 * handles types 1 and 2, and the renderer path only type 1.
 */
package com.ixnetor.community.helper.live.filter;

import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.helper.beauty.CustomizedCameraRenderer;
import com.ixnetor.community.helper.live.streamer.StreamManager;

public class FilterManager {
    private static FilterManager instance;
    private int mFilterType;
    private StreamManager streamManager;
    /**
     * getCurrentFilterConfig returns this same object, so changes callers make to it are what
     * setSkinFilter later applies and saves.
     */
    private AbsFilterConfig currentFilterConfig;
    private CustomizedCameraRenderer surfaceView;

    public static FilterManager getInstance() {
        if (null == instance) instance = new FilterManager();
        return instance;
    }

    private FilterManager() {
    }

    public void initFilterManager(int filterType, StreamManager streamManager) {
        this.mFilterType = filterType;
        this.streamManager = streamManager;

        String json = SharedPrefUtils.readString("SHARE_KEY_BG_BEAUTY_FILTER_ENTITY");
        if (StringUtils.isNotEmpty(json)) {
            // Parses the JSON as the base class only to read filterType, then parses it again as
            // the concrete subclass once the type is known.
            AbsFilterConfig filterConfig = JsonUtils.getBean(AbsFilterConfig.class, json);
            if (filterType == filterConfig.filterType) {
                switch (filterConfig.filterType) {
                    case 1:
                        currentFilterConfig = JsonUtils.getBean(PgFilterConfig.class, json);
                        PgFilterConfig config = (PgFilterConfig) currentFilterConfig;
                        // If a saved type-1 config has slimFace or bigEyes at -1, both are set to
                        // 50 before it is applied and saved back.
                        if (config.slimFace == -1 || config.bigEyes == -1) {
                            config.slimFace = 50;
                            config.bigEyes = 50;
                        }
                        break;
                    case 2:
                        currentFilterConfig = JsonUtils.getBean(QiniuFilterConfig.class, json);
                        break;
                }
                updateFilter();
                return;
            }
        }
        // Reached when nothing is saved or the saved type differs. The preset then overwrites the
        // saved entry.
        loadPreset(filterType, 3);
    }

    public void initFilterManager(int filterType, CustomizedCameraRenderer surfaceView) {
        this.mFilterType = filterType;
        this.surfaceView = surfaceView;

        String json = SharedPrefUtils.readString("SHARE_KEY_BG_BEAUTY_FILTER_ENTITY");
        if (StringUtils.isNotEmpty(json)) {
            AbsFilterConfig filterConfig = JsonUtils.getBean(AbsFilterConfig.class, json);
            if (filterType == filterConfig.filterType) {
                // Only type 1 is parsed here. A matching saved entry of any other type leaves
                // currentFilterConfig as it was before the call, and updateFilterBySingle does
                // nothing if that is null.
                switch (filterConfig.filterType) {
                    case 1:
                        currentFilterConfig = JsonUtils.getBean(PgFilterConfig.class, json);
                        break;
                }
                updateFilterBySingle();
                return;
            }
        }
        loadPresetBySingleCall(filterType, 3);
    }

    private void updateFilterBySingle() {
        if (null != currentFilterConfig) {
            surfaceView.setBeautyFilterConfig(currentFilterConfig);

            SharedPrefUtils.write("SHARE_KEY_BG_BEAUTY_FILTER_ENTITY", JsonUtils.formatToJson(currentFilterConfig));
        }
    }

    /**
     * Renderer-path counterpart of loadPreset. Any type other than 1 is logged as an error and
     * leaves the config unchanged.
     */
    private void loadPresetBySingleCall(int filterType, int types) {
        switch (filterType) {
            case 1:
                currentFilterConfig = new PgFilterConfig();
                currentFilterConfig.filterType = filterType;
                currentFilterConfig.loadPresetLevel(types);
                updateFilterBySingle();
                break;
            default:
                LogUtils.e("不能识别的滤镜类型");
                break;
        }
    }

    /**
     * Reapplies and saves the current config through the StreamManager. Does nothing before a
     * config exists.
     */
    public void setSkinFilter() {
        if (null != currentFilterConfig) {
            updateFilter();
        }
    }

    public AbsFilterConfig getCurrentFilterConfig() {
        return currentFilterConfig;
    }

    /**
     * Applies the config to the stream, then saves the same object as JSON.
     */
    private void updateFilter() {
        if (null != currentFilterConfig) {
            streamManager.setBeauty(currentFilterConfig);

            SharedPrefUtils.write("SHARE_KEY_BG_BEAUTY_FILTER_ENTITY", JsonUtils.formatToJson(currentFilterConfig));
        }
    }

    /**
     * Builds a fresh config of the requested type at preset level types. Unknown types log an
     * error and return without changing or saving anything.
     */
    private void loadPreset(int filterType, int types) {
        switch (filterType) {
            case 1:
                currentFilterConfig = new PgFilterConfig();
                break;
            case 2:
                currentFilterConfig = new QiniuFilterConfig();
                break;
            default:
                LogUtils.e("不能识别的滤镜类型");
                return;
        }
        currentFilterConfig.filterType = filterType;
        currentFilterConfig.loadPresetLevel(types);
        updateFilter();
    }
}
