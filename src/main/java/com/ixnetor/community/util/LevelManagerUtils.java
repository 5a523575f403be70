package com.ixnetor.community.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.LevelHotData;

/**
 * The user level (wealth level) rules: name colour, level icon, crown and the zhai-level badge.
 *
 * The level table is the level hot data the server sends (LevelHotData, cached by
 * HotDataUpdateHelper under "hot_data_level_version2"): each entry gives a level's name colour and
 * icon. Where the table is missing or has no usable entry, the local rule applies: levels fall in
 * bands of ten (1-10, 11-20, 21-30, 31-40, 41 and above), each band with its own colour and local
 * icon; level 0 (no level) is white on dark backgrounds and dark grey on white ones.
 */
public class LevelManagerUtils {

    /** The preference key HotDataUpdateHelper stores the level table under. */
    static final String LEVEL_HOT_DATA_KEY = "hot_data_level_version2";

    static final int NO_LEVEL_COLOR = 0xFFFFFFFF;
    static final int NO_LEVEL_COLOR_WHITE_BG = 0xFF333333;
    /** Band colours, lowest band first (the same colours as the local icons). */
    static final int[] BAND_COLORS = {0xFF5DB75D, 0xFF3D8FE6, 0xFF9A5CE8, 0xFFF28C1B, 0xFFE8383A};
    static final int[] BAND_ICONS = {R.mipmap.icon_level_local_1, R.mipmap.icon_level_local_2, R.mipmap.icon_level_local_3,
            R.mipmap.icon_level_local_4, R.mipmap.icon_level_local_5};
    /** Crowns per band of five levels; the last one covers every level above 35. */
    static final int[] CROWN_ICONS = {R.mipmap.icon_rich_crown_1, R.mipmap.icon_rich_crown_2, R.mipmap.icon_rich_crown_3,
            R.mipmap.icon_rich_crown_4, R.mipmap.icon_rich_crown_5, R.mipmap.icon_rich_crown_6, R.mipmap.icon_rich_crown_7,
            R.mipmap.icon_rich_crown_8};
    /** Zhai-level badges for levels 2 to 6; higher levels use the last one. */
    static final int[] ZHAI_LEVEL_GIFS = {R.raw.zhai_level_2, R.raw.zhai_level_3, R.raw.zhai_level_4, R.raw.zhai_level_5,
            R.raw.zhai_level_6};

    private static LevelManagerUtils instance;

    private String cachedJson;
    private LevelHotData cachedTable;

    private LevelManagerUtils() {
    }

    public static synchronized LevelManagerUtils getInstance() {
        if (instance == null) {
            instance = new LevelManagerUtils();
        }
        return instance;
    }

    /**
     * The name colour of a level. whiteBackground picks the no-level colour that stays readable
     * on a white background.
     */
    public int getColorByLevel(int level, boolean whiteBackground) {
        LevelHotData.LevelEntity entity = findEntity(level);
        if (entity != null && ColorUtils.isColor(entity.getColor())) {
            return ColorUtils.parseColor(entity.getColor());
        }
        if (level <= 0) {
            return whiteBackground ? NO_LEVEL_COLOR_WHITE_BG : NO_LEVEL_COLOR;
        }
        return BAND_COLORS[band(level)];
    }

    /**
     * The bundled icon of a level's band (levels below 1 count as level 1).
     */
    public int getLevelIconByLevelInLocal(int level) {
        return BAND_ICONS[band(Math.max(1, level))];
    }

    /**
     * The level's icon URL from the level table, or "" when the table has none.
     */
    public String getIconUrlByLevel(int level) {
        LevelHotData.LevelEntity entity = findEntity(level);
        if (entity == null || StringUtils.isEmpty(entity.getIcon())) {
            return "";
        }
        return UiTool.getSrcPic(entity.getIcon());
    }

    /**
     * The raw GIF resource of a zhai-level badge (levels 2 and up; lower levels get the level 2
     * badge, levels above 6 the level 6 badge).
     */
    public int getZhaiLevelGift(int level) {
        int index = Math.min(Math.max(level, 2), 6) - 2;
        return ZHAI_LEVEL_GIFS[index];
    }

    /**
     * Colours a view by level: a TextView's text, any other view's background.
     */
    public void updateLevelUiColor(int level, View view, boolean whiteBackground) {
        if (view == null) {
            return;
        }
        int color = getColorByLevel(level, whiteBackground);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
            return;
        }
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(color);
        } else if (background != null) {
            background.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else {
            view.setBackgroundColor(color);
        }
    }

    /**
     * Shows the level icon: the table's icon when it has one (the local icon shows meanwhile),
     * else the local icon.
     */
    public void updateLevelUiIcon(int level, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        int local = getLevelIconByLevelInLocal(level);
        String url = getIconUrlByLevel(level);
        if (!url.isEmpty() && imageView instanceof YzImageView) {
            ImageLoaderHelper.getInstance().showSmallImage(url, (YzImageView) imageView, local);
        } else {
            imageView.setImageResource(local);
        }
    }

    /**
     * The crown of a wealth level: one crown per band of five levels (1-5, 6-10, ... 31-35, and
     * one for everything above 35), with the level's position inside its band as label ("2" for
     * level 7; above 35 the label counts on: level 45 shows "10"). Below level 1 both are hidden.
     */
    public void updateLevelCrown(int richLevel, ImageView crown, TextView label) {
        if (richLevel <= 0) {
            if (crown != null) {
                crown.setImageResource(0);
                crown.setVisibility(View.GONE);
            }
            if (label != null) {
                label.setText("");
                label.setVisibility(View.GONE);
            }
            return;
        }
        int band = Math.min((richLevel - 1) / 5, CROWN_ICONS.length - 1);
        if (crown != null) {
            crown.setImageResource(CROWN_ICONS[band]);
            crown.setVisibility(View.VISIBLE);
        }
        if (label != null) {
            label.setText(String.valueOf(richLevel - band * 5));
            label.setVisibility(View.VISIBLE);
        }
    }

    static int band(int level) {
        return Math.min((level - 1) / 10, BAND_COLORS.length - 1);
    }

    private LevelHotData.LevelEntity findEntity(int level) {
        LevelHotData table = getLevelTable();
        if (table == null || table.getData() == null) {
            return null;
        }
        return table.findLevelEntityByLevel(level);
    }

    /**
     * The cached level table, parsed again only when the stored text changed.
     */
    private synchronized LevelHotData getLevelTable() {
        if (BaseApplication.context == null) {
            return null;
        }
        String json = SharedPrefUtils.readString(LEVEL_HOT_DATA_KEY);
        if (json == null) {
            cachedJson = null;
            cachedTable = null;
        } else if (!json.equals(cachedJson)) {
            cachedJson = json;
            try {
                cachedTable = JsonUtils.getBean(LevelHotData.class, json);
            } catch (RuntimeException e) {
                cachedTable = null;
            }
        }
        return cachedTable;
    }
}
