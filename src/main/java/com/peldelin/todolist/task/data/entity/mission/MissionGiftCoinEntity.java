/*
 * Gift coin mission entry whose displayed number is the mission's gold count with a plus sign, so
 * 50 becomes "+50". It also keeps a separately set coin text in an observable field, and
 * getAlreadyShowCoin returns that same text.
 */
package com.peldelin.todolist.task.data.entity.mission;

import androidx.databinding.ObservableField;

import com.peldelin.todolist.task.util.TimeUtil;

public class MissionGiftCoinEntity extends com.peldelin.todolist.task.data.entity.MissionWithRecordEntity {
    public final ObservableField<String> coinNumber= new ObservableField<>();

    @Override
    public String getDisplayNumber() {
        return "+" + getMissionEntity().getGold_count();
    }

    /**
     * True once TimeUtil's distance to the next time is zero or negative.
     */
    public boolean isDistanceNextTime0() {
        return TimeUtil.getDistanceNextTime(this) <= 0 ;
    }

    public String getCoinNumberValue() {
        return this.coinNumber.get();
    }

    public void setCoinNumberValue(String displayNumber) {
        this.coinNumber.set(displayNumber);
    }

    @Override
    public String getAlreadyShowCoin() {
        return this.coinNumber.get();
    }


}
