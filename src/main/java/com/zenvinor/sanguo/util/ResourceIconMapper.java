/*
 * Translates numeric code strings from game records into display text, drawable resource ids, or
 * backgrounds set directly on views. The methods share no state and each stands alone. Most parse
 * the code with Integer.valueOf or Integer.parseInt, so a null or non-numeric code throws
 * NumberFormatException unless the method checks for null first. An unmatched code falls to 0, an
 * empty string, a fallback id, or no change to the view. Several methods reuse the same ids in
 * different orders.
 */
package com.zenvinor.sanguo.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.model.EquInfo;

public class ResourceIconMapper {

    /**
     * Codes 1 to 4 give the same ids that setQualityBackground applies, and setRankBackground
     * applies them in reverse code order. Other codes give 0.
     */
    public static int getGradeIcon(String category) {
        switch (Integer.valueOf(category).intValue()) {
            case 1:
                return 2130839433;
            case 2:
                return 2130839418;
            case 3:
                return 2130839411;
            case 4:
                return 2130839430;
            default:
                return 0;
        }
    }

    public static String getTypeName(String type) {
        switch (Integer.valueOf(type).intValue()) {
            case 1:
                return "兵器";
            case 2:
                return "防具";
            case 3:
                return "饰品";
            default:
                return "";
        }
    }

    public static String getCategoryName(String category) {
        switch (Integer.valueOf(category).intValue()) {
            case 1:
                return "单体攻击";
            case 2:
                return "群体攻击";
            case 3:
                return "秘籍";
            default:
                return "";
        }
    }

    /**
     * Unmatched codes keep the initial id. Cases 1..3 and the default share ids with
     * getEquIcon's non-upgraded branch.
     */
    public static int getCategoryIcon(String category) {
        int n = 2130837723;
        switch (Integer.valueOf(category).intValue()) {
            case 1:
                n = 2130837997;
                break;
            case 2:
                n = 2130839355;
                break;
            case 3:
                n = 2130837582;
                break;
        }
        return n;
    }

    /**
     * Codes 2, 3, 5, 6 and 7 have their own ids; 1, 4 and any other value take the default.
     */
    public static int getStarIcon(String starLevel) {
        switch (Integer.valueOf(starLevel).intValue()) {
            case 2:
                return 2130837662;
            case 3:
                return 2130837664;
            case 5:
                return 2130837666;
            case 6:
                return 2130837665;
            case 7:
                return 2130837661;
            default:
                return 2130837663;
        }
    }

    /**
     * A null code returns the fallback id without parsing. The two branches map codes 1 to 4 onto
     * the same four ids in opposite order, so shouldAdjust reverses the sequence. In both
     * branches, unmatched codes take the id of code 1 in the adjusted branch.
     */
    public static int getFrameIcon(String defaultFrame, boolean shouldAdjust) {
        int n;
        if (defaultFrame != null) {
            n = 2130838498;
            if (shouldAdjust) {
                switch (Integer.valueOf(defaultFrame).intValue()) {
                    case 1:
                        return 2130837947;
                    case 2:
                        return 2130837583;
                    case 3:
                        return 2130839354;
                    case 4:
                        return n;
                    default:
                        return 2130837947;
                }
            } else {
                switch (Integer.valueOf(defaultFrame).intValue()) {
                    case 1:
                        return n;
                    case 2:
                        return 2130839354;
                    case 3:
                        return 2130837583;
                    case 4:
                        return 2130837947;
                    default:
                        return 2130837947;
                }
            }
        } else {
            return 2130837947;
        }

    }

    /**
     * Reuses ids from getFrameIcon. For codes 1 and 2, a positive typeIndicator picks the first id
     * and zero or a negative value picks the second. Code 3 and unmatched codes ignore the
     * indicator.
     */
    public static int getSkillIcon(String skillType, int typeIndicator) {
        switch (Integer.valueOf(skillType).intValue()) {
            case 1:
                if (typeIndicator > 0) {
                    return 2130838035;
                } else {
                    return 2130838498;
                }
            case 2:
                if (typeIndicator > 0) {
                    return 2130838498;
                } else {
                    return 2130839354;
                }
            case 3:
                return 2130837583;
            default:
                return 2130837947;
        }

    }

    /**
     * A null type returns the code-1 id of the isLessThan branch without parsing. The two branches
     * map codes 1 to 4 onto the same four ids in opposite orders. Code 5 gives one id in both, and
     * other codes give 0.
     */
    public static int getBadgeIcon(String badgeType, boolean isLessThan) {
        int n = 2130838264;
        int n2 = 2130838265;
        int n3 = 2130838261;
        int n4 = 2130838262;
        int n5 = 2130838316;
        if (badgeType == null) {
            return n4;
        }
        if (isLessThan) {
            switch (Integer.valueOf(badgeType).intValue()) {
                case 1:
                    return n4;
                case 2:
                    return n3;
                case 3:
                    return n2;
                case 4:
                    return n;
                case 5:
                    return n5;
                default:
                    return 0;
            }
        } else {
            switch (Integer.valueOf(badgeType).intValue()) {
                case 1:
                    return n;
                case 2:
                    return n2;
                case 3:
                    return n3;
                case 4:
                    return n4;
                case 5:
                    return n5;
                default:
                    return 0;
            }
        }

    }

    /**
     * Codes 2 and 3 have their own ids, and anything else takes the initial one.
     */
    public static int getLevelIcon(String equLevel) {
        int n;
        n = 2130839322;
        switch (Integer.parseInt(equLevel)) {
            case 2:
                return 2130837885;
            case 3:
                return 2130838526;
            default:
                return n;
        }

    }

    /**
     * Matches getBadgeIcon with isLessThan false in all but two cases. Code 1 with a positive
     * typeIndicator returns an id used nowhere else in this class, and code 2 with a positive
     * typeIndicator returns the code-1 id.
     */
    public static int getMarkIcon(String type, int typeIndicator) {
        int n = 2130838264;
        switch (Integer.valueOf(type).intValue()) {
            case 1:
                if (typeIndicator > 0) {
                    return 2130838263;
                }
                return n;
            case 2:
                if (typeIndicator <= 0) {
                    return 2130838265;
                }
                return n;
            case 3:
                return 2130838261;
            case 4:
                return 2130838262;
            case 5:
                return 2130838316;
            default:
                return 0;
        }

    }

    /**
     * Each check that passes overwrites the icon and text set by the one before, so count has the
     * highest priority, then arts, defense and attack. When none qualifies, the views are left
     * untouched.
     */
    public static void showNonZeroStats(String attack, String defense, String arts, String count, ImageView iconView, TextView statValue) {
        // The first three values are tested by their first character, so "05" counts as zero,
        // while count is compared whole. An empty attack, defense or arts string makes substring
        // throw StringIndexOutOfBoundsException.
        String attackHead = attack.substring(0, 1);
        String defenseHead = defense.substring(0, 1);
        String artsHead = arts.substring(0, 1);

        if (!"0".equals(attackHead)) {
            iconView.setImageResource(2130837936);
            statValue.setText(attack);
        }

        if (!"0".equals(defenseHead)) {
            iconView.setImageResource(2130837884);
            statValue.setText(defense);
        }

        if (!"0".equals(artsHead)) {
            iconView.setImageResource(2130838420);
            statValue.setText(arts);
        }

        if (!"0".equals(count)) {
            iconView.setImageResource(2130838557);
            statValue.setText(count);
        }
    }

    /**
     * Codes outside 1..4 leave the current background unchanged.
     */
    public static void setQualityBackground(Context qualityBg, View backgroundView, String qualityType) {
        switch (Integer.valueOf(qualityType).intValue()) {
            case 1:
                backgroundView.setBackgroundResource(2130839433);
                break;
            case 2:
                backgroundView.setBackgroundResource(2130839418);
                break;
            case 3:
                backgroundView.setBackgroundResource(2130839411);
                break;
            case 4:
                backgroundView.setBackgroundResource(2130839430);
                break;
        }
    }

    public static void setRankBackground(Context qualityBg, View backgroundView, String level) {
        switch (Integer.valueOf(level).intValue()) {
            case 1:
                backgroundView.setBackgroundResource(2130839430);
                break;
            case 2:
                backgroundView.setBackgroundResource(2130839411);
                break;
            case 3:
                backgroundView.setBackgroundResource(2130839418);
                break;
            case 4:
                backgroundView.setBackgroundResource(2130839433);
                break;
        }
    }

    /**
     * With a zero or negative typeIndicator, every code gets the same drawable as in
     * setFrameBackground. A positive indicator gives code 1 a drawable of its own and gives code 2
     * the drawable that code 1 gets in the zero case.
     */
    public static void setTierBackground(Context qualityBg, View backgroundView, String tier, int typeIndicator) {
        switch (Integer.valueOf(tier).intValue()) {
            case 1:
                if (typeIndicator > 0) {
                    backgroundView.setBackgroundDrawable(qualityBg.getResources().getDrawable(2130838293));
                    break;
                } else {
                    backgroundView.setBackgroundDrawable(qualityBg.getResources().getDrawable(2130838294));
                    break;
                }
            case 2:
                if (typeIndicator > 0) {
                    backgroundView.setBackgroundDrawable(qualityBg.getResources().getDrawable(2130838294));
                    break;
                } else {
                    backgroundView.setBackgroundDrawable(qualityBg.getResources().getDrawable(2130838295));
                    break;
                }
            case 3:
                backgroundView.setBackgroundDrawable(qualityBg.getResources().getDrawable(2130838290));
                break;
            case 4:
                backgroundView.setBackgroundDrawable(qualityBg.getResources().getDrawable(2130838292));
                break;
            default:
                backgroundView.setBackgroundDrawable(qualityBg.getResources().getDrawable(2130838295));
                break;
        }
    }

    /**
     * Unmatched codes get the same drawable as code 2.
     */
    public static void setFrameBackground(Context qualityBg, View backgroundView, String frameType) {
        switch (Integer.valueOf(frameType).intValue()) {
            case 1:
                backgroundView.setBackgroundDrawable(qualityBg.getResources().getDrawable(2130838294));
                break;
            case 2:
                backgroundView.setBackgroundDrawable(qualityBg.getResources().getDrawable(2130838295));
                break;
            case 3:
                backgroundView.setBackgroundDrawable(qualityBg.getResources().getDrawable(2130838290));
                break;
            case 4:
                backgroundView.setBackgroundDrawable(qualityBg.getResources().getDrawable(2130838292));
                break;
            default:
                backgroundView.setBackgroundDrawable(qualityBg.getResources().getDrawable(2130838295));
                break;
        }
    }

    /**
     * Integer.valueOf's result is unboxed for the switch, and codes outside 1..4 return 0.
     */
    public static int getSlotFrame(String desCl) {
        int qualityColorResource = 0;

        switch (Integer.valueOf(desCl)) {
            case 1:
                qualityColorResource = 2130839427;
                break;
            case 2:
                qualityColorResource = 2130839425;
                break;
            case 3:
                qualityColorResource = 2130839422;
                break;

            case 4:
                qualityColorResource = 2130839426;
                break;
        }

        return qualityColorResource;
    }

    public static int getEquIcon(EquInfo equInfo) {
        int n = 0;
        // Rank and refining level go through GameUtils.parseIntSafe instead of Integer.valueOf.
        // Ranks 1 and 2 take a separate id when refiningLevel is above 0.
        switch (GameUtils.parseIntSafe(equInfo.equRank)) {
            case 1:
                if (GameUtils.parseIntSafe(equInfo.refiningLevel) > 0) {
                    n = 2130838519;
                } else {
                    n = 2130837997;
                }
                break;
            case 2:
                if (GameUtils.parseIntSafe(equInfo.refiningLevel) > 0) {
                    n = 2130838520;
                } else {
                    n = 2130839355;
                }
                break;
            case 3:
                n = 2130837582;
                break;
            default:
                n = 2130837723;
        }

        return n;
    }
}
