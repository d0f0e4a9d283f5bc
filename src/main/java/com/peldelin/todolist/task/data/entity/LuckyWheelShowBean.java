/*
 * Holds two percentage strings, usually filled from JSON by Gson, and turns each into a random
 * show-or-hide flag. After getBeanFromJson parses the bean, a caller must run initShow before
 * reading the two show flags, because until then they stay false. Each flag is rolled on its own,
 * so one, both or neither may come out true.
 */
package com.peldelin.todolist.task.data.entity;

import com.google.gson.Gson;
import com.peldelin.todolist.task.util.NumberUtil;

import java.util.Random;

public class LuckyWheelShowBean {
    private String withdrawuser;
    private String nowithdrawuser;
    private boolean withdrawuser_show;
    private boolean nowithdrawuser_show;

    public String getWithdrawuser() {
        return withdrawuser;
    }

    public void setWithdrawuser(String withdrawuser) {
        this.withdrawuser = withdrawuser;
    }

    public String getNowithdrawuser() {
        return nowithdrawuser;
    }

    public void setNowithdrawuser(String nowithdrawuser) {
        this.nowithdrawuser = nowithdrawuser;
    }

    /**
     * Gson matches fields by their names, so JSON keys must be spelled withdrawuser and
     * nowithdrawuser exactly as written. Matching _show keys would also be read, but initShow
     * overwrites them.
     */
    public static LuckyWheelShowBean getBeanFromJson(String source) {
        return new Gson().fromJson(source, LuckyWheelShowBean.class);
    }

    /**
     * Each call rerolls both flags, so calling it a second time can change what is shown.
     */
    public void initShow() {
        withdrawuser_show = isShouldShow(withdrawuser);
        nowithdrawuser_show = isShouldShow(nowithdrawuser);
    }

    /**
     * Draws an integer from 1 to 100 and shows when it is at or below the percentage. For "30",
     * draws from 1 to 30 show, about a 30 percent chance. "0" never shows, "100" or more always
     * shows, and a value that NumberUtil.isNumeric rejects hides.
     */
    private Boolean isShouldShow(String percentage) {
        Boolean show = false;

        if (NumberUtil.isNumeric(percentage)) {
            int percentageInt = Integer.parseInt(percentage);
            Random random = new Random();
            int randomInt = random.nextInt(100) + 1;
            if (randomInt <= percentageInt) {
                show = true;
            } else {
                show = false;
            }

        } else {
            show = false;
        }

        return show;

    }

    public boolean isWithdrawuser_show() {
        return withdrawuser_show;
    }

    public void setWithdrawuser_show(boolean withdrawuser_show) {
        this.withdrawuser_show = withdrawuser_show;
    }

    public boolean isNowithdrawuser_show() {
        return nowithdrawuser_show;
    }

    public void setNowithdrawuser_show(boolean nowithdrawuser_show) {
        this.nowithdrawuser_show = nowithdrawuser_show;
    }
}
