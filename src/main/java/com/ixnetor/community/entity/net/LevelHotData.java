/*
 * Holds level hot data: a levelMd5 string and a list of LevelEntity entries, each pairing a level
 * number with an icon, a color and a score.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.community.entity.base.BaseHotDataBean;

import java.util.Iterator;
import java.util.List;

public class LevelHotData extends BaseHotDataBean {

    private String levelMd5;

    /**
     * level : 63
     * color : 昵称颜色
     */

    private List<LevelEntity> data;

    public String getLevelMd5() {
        return levelMd5;
    }

    public List<LevelEntity> getData() {
        return data;
    }

    /**
     * Scans the list in order and returns the first entry whose level equals the argument. If
     * nothing matches, for example asking for level 63 when no entry has it, it returns null.
     * getData must not be null here, or the iterator call throws.
     */
    public LevelEntity findLevelEntityByLevel(int level) {
        LevelEntity result = null;
        Iterator<LevelEntity> iterator = getData().iterator();
        while (iterator.hasNext()) {
            LevelEntity levelEntity = iterator.next();
            if (levelEntity.getLevel() == level) {
                result = levelEntity;
                break;
            }
        }
        return result;
    }

    public static class LevelEntity {
        private int level;
        private String icon;
        private String color;

        /**
         * Starts at -1 rather than 0, so a score that is never assigned reads as -1.
         */
        private int score = -1;

        public int getScore() {
            return score;
        }

        public int getLevel() {
            return level;
        }

        public String getIcon() {
            return icon;
        }

        public String getColor() {
            return color;
        }
    }
}
