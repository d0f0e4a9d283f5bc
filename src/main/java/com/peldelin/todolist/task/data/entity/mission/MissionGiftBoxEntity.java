/*
 * Gift box mission entry that shows its remaining interval text as the number and allows clicking
 * while today's record count is below the mission's daily maximum.
 */
package com.peldelin.todolist.task.data.entity.mission;

import com.peldelin.todolist.task.util.TimeUtil;

public class MissionGiftBoxEntity extends com.peldelin.todolist.task.data.entity.MissionWithRecordEntity {
    @Override
    public String getDisplayNumber() {
        if (isOverDailyMax()) {
            return "";
        }

        String intervalTime = TimeUtil.getIntervalTimeText(this);

        if (intervalTime.equals("")) {
            return "";
        }

        return intervalTime;
    }

    @Override
    public boolean isClickable() {
        int currentCount = getDailyRecordcount();

        if (getMissionEntity().getDaily_max_count() <= currentCount) {
            return false;
        } else {
            // The first claim of the day ignores the interval; later claims need isInIntervalTime
            // to be false.
            if (currentCount > 0) {
                return !isInIntervalTime();
            }

            return true;
        }
    }
}
