/*
 * Builds the mission list from two bundled asset JSON files and applies remote settings to the
 * task table. Those settings are daily limits for the float-coin missions and per-mission reward
 * amounts keyed by p_id. Each file is loaded independently, so a broken file drops only its own
 * missions.
 */
package com.peldelin.todolist.task.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldelin.todolist.task.CoinSdk;
import com.peldelin.todolist.task.data.database.CoinSystemDataBase;
import com.peldelin.todolist.task.data.entity.MissionEntity;
import com.peldelin.todolist.task.data.entity.MissionRecordEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：任务加载类
 */
public class MissionLoader {
    public static List<MissionEntity> loadMissions() {
        List<MissionEntity> missions = new ArrayList<>();
        final Context ctx = CoinSdk.getAppContext();
        // Default missions come first and app missions after, so list order follows file order.
        loadMissionFile(missions, ctx, "missionlist/defaultmission.json");
        loadMissionFile(missions, ctx, "missionlist/appmission.json");
        return missions;
    }

    private static void loadMissionFile(List<MissionEntity> missions, Context ctx, String file) {
        try {
            // If parsing fails partway, missions already added from this file stay in the list.
            // close is skipped when an exception is thrown before it.
            InputStream is = ctx.getAssets().open(file);
            String jsonStr = readStream(is);
            is.close();
            JsonParser parser = new JsonParser();
            JsonObject jsonObject = parser.parse(jsonStr).getAsJsonObject();
            // The file must be an object with a "missions" array. If the array is missing, the
            // loop throws NullPointerException, the catch logs it and the file adds nothing.
            JsonArray jsonArray = jsonObject.getAsJsonArray("missions"); // 取出missions对应的k-v
            for (JsonElement e : jsonArray) {
                Gson gson = new Gson();
                // Each element is serialized back to text and mapped onto MissionEntity by field
                // name.
                missions.add(gson.fromJson(e.toString(), MissionEntity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads UTF-8 text line by line and appends "\n" after each line, so the result ends with a
     * newline even when the input did not. An IOException returns what was read so far. The stream
     * is not closed here; the caller closes it.
     */
    public static String readStream(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * count must be a decimal integer string, otherwise Integer.parseInt throws. The four p_ids
     * are the float-coin missions of the floatcoins case below.
     */
    public static void updateFloatCoinDailyMaxCount(String count) {
        // For example, "5" sets the daily max of p_ids 2, 3, 4 and 5 to 5. A parse failure throws
        // before any row changes.
        int dailyMaxCount = Integer.parseInt(count);
        CoinSystemDataBase.getInstance().getTaskDao().updateDailyMaxCount(dailyMaxCount, 2);
        CoinSystemDataBase.getInstance().getTaskDao().updateDailyMaxCount(dailyMaxCount, 3);
        CoinSystemDataBase.getInstance().getTaskDao().updateDailyMaxCount(dailyMaxCount, 4);
        CoinSystemDataBase.getInstance().getTaskDao().updateDailyMaxCount(dailyMaxCount, 5);
    }

    /**
     * One task lookup per record; the result has the same size and order as the input, duplicates
     * included.
     */
    public static List<Integer> getPIds(List<MissionRecordEntity> missionRecordEntityList) {
        List<Integer> pIds = new ArrayList<>();
        for (int i = 0; i < missionRecordEntityList.size(); i++) {
            pIds.add(CoinSystemDataBase.getInstance().getTaskDao().getMission(missionRecordEntityList.get(i).getMission_id()).getP_id());
        }
        return pIds;
    }

    /**
     * Each known key writes its value, passed through unchanged, as gold_count_real of its
     * missions' p_ids. Unknown keys are ignored.
     */
    public static void applyRemoteRewards(Map<String, String> map){
        // Updates run in the map's iteration order. A null key makes the String switch throw
        // NullPointerException.
        for(Map.Entry<String, String> entry : map.entrySet()){
            String mapKey = entry.getKey();
            String mapValue = entry.getValue();
            switch (mapKey) {
                case "checkin": // 签到
                    CoinSystemDataBase.getInstance().getTaskDao().updateGoldCountReal(mapValue, 7);
                    break;
                case "luckywheel": // 幸运大转盘
                    CoinSystemDataBase.getInstance().getTaskDao().updateGoldCountReal(mapValue, 10);
                    break;
                case "watchad": // 观看视频
                    CoinSystemDataBase.getInstance().getTaskDao().updateGoldCountReal(mapValue, 8);
                    break;
                case "chengyu": // 猜成语
                    CoinSystemDataBase.getInstance().getTaskDao().updateGoldCountReal(mapValue, 9);
                    break;
                case "newuser": // 新人红包
                    CoinSystemDataBase.getInstance().getTaskDao().updateGoldCountReal(mapValue, 6);
                    break;
                case "checkin7": // 7天签到
                    CoinSystemDataBase.getInstance().getTaskDao().updateGoldCountReal(mapValue, 12);
                    break;
                case "luckywheelX2": // 幸运大转盘
                    CoinSystemDataBase.getInstance().getTaskDao().updateGoldCountReal(mapValue, 11);
                    break;
                // luckywheel20, 40, 60 and 80 map to p_ids 13, 14, 15 and 16 in that order.
                case "luckywheel20": // 幸运大转盘
                    CoinSystemDataBase.getInstance().getTaskDao().updateGoldCountReal(mapValue, 13);
                    break;
                case "luckywheel40":
                    CoinSystemDataBase.getInstance().getTaskDao().updateGoldCountReal(mapValue, 14);
                    break;
                case "luckywheel60":
                    CoinSystemDataBase.getInstance().getTaskDao().updateGoldCountReal(mapValue, 15);
                    break;
                case "luckywheel80":
                    CoinSystemDataBase.getInstance().getTaskDao().updateGoldCountReal(mapValue, 16);
                    break;
                // The same value goes to all four float-coin p_ids, which are the ones
                // updateFloatCoinDailyMaxCount also changes.
                case "floatcoins": // 浮标任务
                    CoinSystemDataBase.getInstance().getTaskDao().updateGoldCountReal(mapValue, 2);
                    CoinSystemDataBase.getInstance().getTaskDao().updateGoldCountReal(mapValue, 3);
                    CoinSystemDataBase.getInstance().getTaskDao().updateGoldCountReal(mapValue, 4);
                    CoinSystemDataBase.getInstance().getTaskDao().updateGoldCountReal(mapValue, 5);
                    break;
            }
        }
    }


}
