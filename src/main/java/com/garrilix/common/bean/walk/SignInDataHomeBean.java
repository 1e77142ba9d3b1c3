/*
 * Reads the week's sign-in days from a reply into a list of per-day cells. The fields are private
 * with getters only, except today and itemType, which are filled in after parsing.
 */
package com.garrilix.common.bean.walk;

import java.util.ArrayList;
import java.util.List;

/** The week of daily sign-in: each day's gold, which day is today and which are signed. */
public class SignInDataHomeBean {
    /**
     * An absent daily_gold leaves this list empty.
     */
    private List<DailyGold> daily_gold = new ArrayList<>();

    public List<DailyGold> getDaily_gold() { return daily_gold; }

    /** One day; today's day number and the cell type (1: the last day's) are set by the dialog. */
    public static class DailyGold {
        private int day;
        private int gold;
        private boolean is_today;
        private boolean signed;
        private int jlsp_num;
        /**
         * transient keeps today and itemType out of Gson's reading, so both stay 0 until they are
         * set.
         */
        private transient int today;
        private transient int itemType;

        public int getDay() { return day; }
        public int getGold() { return gold; }
        public boolean is_today() { return is_today; }
        public boolean isSigned() { return signed; }
        public int getJlsp_num() { return jlsp_num; }
        public int getToday() { return today; }
        public void setToday(int today) { this.today = today; }
        public int getItemType() { return itemType; }
        public void setItemType(int itemType) { this.itemType = itemType; }
    }
}
