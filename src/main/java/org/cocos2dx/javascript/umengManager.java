/*
 * Wraps Umeng analytics for the game: a lazily created shared instance configures the SDK, then
 * forwards custom events, level progress, item use and lifecycle calls to MobclickAgent and
 * UMGameAgent. Event methods read the static appContext, which only init or uMGameAgent with type
 * 0 sets, so one of those must run before events are sent.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;

public class umengManager {
    private  static umengManager instance ;
    private static String TAG = "umengManager";
    private static Context appContext;

    /**
     * Not synchronized; builds the instance on the first call and returns that same one
     * afterwards.
     */
    public static umengManager getInstance() {
        if (instance == null){
            instance = new umengManager();
        }
        return instance;
    }

    /**
     * Index 0 holds the device id and index 1 the MAC; a null context or a thrown exception leaves
     * the unfilled entries null.
     */
    public static String[] getTestDeviceInfo(Context context){
        String[] deviceInfo = new String[2];
        if(context != null){
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception e){ }
        }
        return deviceInfo;
    }



    public  void  init(Application context){
        UMConfigure.init(context,"YOUR_UMENG_APPKEY","kuaishou",UMConfigure.DEVICE_TYPE_PHONE,"");
        UMConfigure.setLogEnabled(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // 细化管理统计模式,设置session间隔时间
        MobclickAgent.setSessionContinueMillis(1 * 60 * 1000);
        appContext = context;
    }


    public  void onEvent(String id,String key){
        Log.e(TAG,"onEvent"+id);
        MobclickAgent.onEvent(appContext, id,key);
    }

    /**
     * Sends the event with a one-entry attribute map built from key and val.
     */
    public void onEventMap(String id,String key,String val){
        Log.e(TAG,"onEventMap"+id+" key"+key+" val"+val);
        HashMap<String,String> map = new HashMap<>();
        map.put(key,val);
        MobclickAgent.onEvent(appContext,id,map);
    }

    /**
     * Prefixes the level with lv, so level 3 with type 1 finishes lv3; types other than 0, 1 or 2
     * are ignored.
     */
    public void statisticsLevel(String level,int type){
        Log.e(TAG,"statisticsLevel level "+level+" type "+type);
       if(type ==0){
           UMGameAgent.startLevel("lv"+level);
           Log.e(TAG,"startLevel "+level);
       }else if(type ==1){
           UMGameAgent.finishLevel("lv"+level);
           Log.e(TAG,"finishLevel"+level);
       }else if(type ==2){
           UMGameAgent.failLevel("lv"+level);
           Log.e(TAG,"failLevel"+level);
       }
    }


    public void statisticsUsePro(String id){
        Log.e(TAG,"statisticsUsePro "+id);
        UMGameAgent.use(id,1,1);
    }

    /**
     * Type 0 stores the context and initializes the game agent, 1 and 2 forward resume and pause,
     * and other values do nothing.
     */
    public void uMGameAgent(Context context,int type){
        if(type == 0){
            appContext = context;
            UMGameAgent.init(context);
        }else if(type == 1){
            UMGameAgent.onResume(context);
        }else if(type == 2){
            UMGameAgent.onPause(context);
        }
    }
}
