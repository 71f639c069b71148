/*
 * Bridges the game's script layer and a platform SDK. Script code registers callback ids through
 * registerFunc, and commands go out through PlatformUtil.visitCmd. SDK replies come back through
 * the listener built in initSDK to cmdRespon, which switches the shared online timer on or off and
 * then forwards every reply to the engine through cmdResult. All state is static, so
 * initAppInstance must run before initSDK, cmdRespon, openURL, copyToClipboard, onPause and
 * onResume, because each of these dereferences _appInstance or _updateOnlineTimer. When useSdk is
 * false, initSDK does nothing and both id getters return "000".
 */
package org.cocos2dx.javascript.org.Engine.Util;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.peltetra.framework.UserWrapper;
import com.peltetra.framework.cmd.Constants;
import com.peltetra.framework.cmd.PlatformListener;
import com.peltetra.framework.cmd.PlatformUtil;
import com.peltetra.framework.controller.impl.RSDKPlatform;
import com.peltetra.framework.controller.info.AnalyticsInfo;

import org.cocos2dx.javascript.Util.GameEngineFactory;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkUtil {
    private static boolean _initSdkFlag = false;
    //App实体
    private static AppActivity _appInstance;
    private static RSDKPlatform mRSDKPlatform = null;
    /**
     * Created once in initAppInstance and shared by cmdRespon, onPause and onResume; those calls
     * throw NullPointerException if they come first.
     */
    private static UpdateOnlineTimer _updateOnlineTimer;

    private static final String TAG = "SdkUtil";
    //是否有调用了SDK
    public static boolean useSdk = true;
    public static String _currentLoginPluginId = "0";
	private static int switchLuaFunctionId = -1;
    //lua回调函数标识
    private static int luaFunctionId;
    private static int bindAccountLuaFunctionId;
    private static int payLuaFunctionId;
    static private int _gameServerID = -1;
    static private int _gameUserID = -1;
    static private AnalyticsInfo _payAnalyticsInfo;
    

    //------------------------------------------------- Android SDK --------------------------------------------------------------

    private static String privateKey = "YOUR_PRIVATE_KEY";
    /**
     * Passed together with appSecret and privateKey to PlatformUtil.initSDK.
     */
    private static String appKey = "YOUR_APP_KEY";
    private static String appSecret = "YOUR_APP_SECRET";
    private static String quitText = "quit";
    private static String confirmText = "confirm";
    private static String cancelText = "cancel";

    /**
     * The text returned by PlatformUtil.visitCmd is dropped here; getBaseAppId and getSubAppId
     * call PlatformUtil directly because they need that reply.
     */
    public static void visitCmd(String cmd, String info) throws JSONException{
        showLog("=========visitCmd=========cmd："+cmd+"====info："+info  );
        PlatformUtil.visitCmd(cmd, info);
    }
    /**
     * 处理SDK返回的数据，调用lua的回调
     * @param cmd
     * @param code
     * @param info
     */
    public static void cmdRespon(String cmd, String code, String info){
        showLog("======cmdRespon==========cmd："+cmd+"============code："+code+"========info："+info);
        // The online timer runs from a successful sign-in until sign-out or an account switch.
        if(cmd.equals(Constants.SDK_CMD_LOGIN) && code.equals(String.valueOf(UserWrapper.ACTION_RET_LOGIN_SUCCESS))){
            _updateOnlineTimer.setRun(true);
        }else if(cmd.equals(Constants.SDK_CMD_LOGOUT) || cmd.equals(Constants.SDK_CMD_ACCOUNTSWITCH)){
            _updateOnlineTimer.setRun(false);
        }
        // Every reply reaches the engine, including the ones that changed the timer above.
        cmdResult(cmd, code, info);
    }
    /**
     * 由lua掉用注册lua回调函数(+)
     * @param functionId
     */
    public static void registerListenFuncID(int functionId){
        showLog("listenFunctionid=["+functionId+"]");
        // The int id is passed on as its decimal text, the same string form that
        // registerListenFunc takes directly.
        GameEngineFactory.getInstance().registerFunc(String.valueOf(functionId));
    }

    /**
     * Registers a JSON text with listenFunctionName and listenClassName keys through the same
     * registerFunc used for plain script ids.
     */
    public static void registerUnityListenFuncID(String unityFunctionId,String className){
        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put("listenFunctionName",unityFunctionId);
            params.put("listenClassName",className);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // The JSON text itself becomes the registered key, so both names travel in one string.
        GameEngineFactory.getInstance().registerFunc(params.toString());
    }

    /**
     * 由lua掉用注册lua回调函数(+)
     * @param function
     */
    public static void registerListenFunc(String function){
        showLog("listenFunction=["+function +"]");
        GameEngineFactory.getInstance().registerFunc(function);
    }

    /**
     * 处理SDK返回的数据，调用lua的回调
     * @param cmd
     * @param code
     * @param info
     */
    public static void cmdResult(String cmd, String code, String info){
        showLog("cmdRespon cmd=["+cmd+"], code=["+code+"], info=["+info+"]");
        // The activity stored by initAppInstance goes along with the reply; it is still null if
        // initAppInstance has not run.
        GameEngineFactory.getInstance().cmdResult(_appInstance, cmd, code, info);
    }

    /***
     * 初始化_appInstance变量
     * @param appInstance
     * */
    public static void initAppInstance(AppActivity appInstance){
        // A later call replaces the stored activity but keeps the existing timer object.
        _appInstance = appInstance;
        if(_updateOnlineTimer == null){
            _updateOnlineTimer = new UpdateOnlineTimer();
        }
        _updateOnlineTimer.initTimer(appInstance);
    }

    /**
     * 初始化SdK
     * @param appInstance
     */
    public static void initSDK(AppActivity appInstance){
        Log.d("debug","AppActivity====>"+_appInstance);
        Log.d("debug","AppActivity====>"+_appInstance.toString());
        // Reset at the start of every attempt, including attempts that stop early below.
        _initSdkFlag = false;
        if(!useSdk){
            return;
        }
        // The dialog appears only when neither Wi-Fi nor mobile data is reported; in that case SDK
        // setup is skipped and both buttons end the process.
        if(!GameDotUtil.isWiFi(_appInstance)){
            if(!GameDotUtil.isMobileData(_appInstance)){
                AlertDialog.Builder builder = new AlertDialog.Builder(_appInstance);
                builder.setMessage("您当前的网络不可用，请打开网络重新登录游戏");
                builder.setTitle("提示");
                builder.setIcon(android.R.drawable.ic_dialog_info);
                // 打开网络设置后退出
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = null;
                        // Above API level 10 the settings action string is used; older devices are
                        // sent to the wireless settings component by name.
                        if (Build.VERSION.SDK_INT > 10) {
                            intent = new Intent("android.settings.WIRELESS_SETTINGS");
                        } else {
                            intent = new Intent();
                            ComponentName comp = new ComponentName("com.android.settings",
                                    "com.android.settings.WirelessSettings");
                            intent.setComponent(comp);
                            intent.setAction("android.intent.action.VIEW");
                        }
                        _appInstance.startActivity(intent);
                        // The process exits right after settings open, so the player has to start
                        // the game again once the network is back.
                        System.exit(0);
                    }
                });
                //取消
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.exit(0);
                    }
                });
                // 显示
                builder.show();
                return;
            }
        }
        mRSDKPlatform = RSDKPlatform.getInstance();
        // Every SDK callback goes through cmdRespon, so the timer state changes before the engine
        // sees the reply.
        PlatformListener listener = new PlatformListener() {
            public void callback(String cmd, String code, String info) {
                cmdRespon(cmd, code, info);
            }
        };
        showLog("ak ------------- >> " + appKey);
        showLog("as ------------- >> " + appSecret);
        showLog("pk ------------- >> " + privateKey);
        // Replies to this setup arrive later and asynchronously through the listener, not as a
        // return value.
        PlatformUtil.initSDK(_appInstance, appKey, appSecret, privateKey, listener);
        Log.d("debug","initSDK====>");
    }

    public static String getBaseAppId() {
        showLog("======获取母包id");
        if(!useSdk){
            return "000";
        }
        String baseappid = "000";
        try {
            // An empty reply and a JSONException both fall back to "000".
            String temp = PlatformUtil.visitCmd(Constants.SDK_CMD_GET_BASE_APP_ID,"");
            if(!temp.equals("")){
                baseappid = temp;
            }else{
                baseappid = "000";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            baseappid = "000";
        }
        return baseappid;

    }
    public static String getSubAppId() {
        showLog("======获取子渠道id");
        if(!useSdk){
            return "000";
        }
        String subappid = "000";
        try {
            String temp = PlatformUtil.visitCmd(Constants.SDK_CMD_GET_SUB_APP_ID,"");
            // The literal reply "subappid" is treated like an empty one: a reply of "subappid"
            // yields "000", while "123" yields "123".
            if(!temp.equals("") && !temp.equals("subappid")){
                subappid = temp;
            }else{
                subappid = "000";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            subappid = "000";
        }
        return subappid;
    }

    public static void openURL(String url) {
        // If no installed app can handle the URI, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(url));
        _appInstance.startActivity(intent);
    }

    /**
     * 获取是么是否调用了SDK
     * @return
     */
    public static String getUseSdk(){
        showLog("getUseSdk===="+useSdk);
        // The script side receives the text "true" or "false".
        return useSdk+"";
    }


    public static void copyToClipboard(final String info){
        showLog("copyToClipboard===="+info);
        // The background thread only posts work to the main looper, so the clipboard itself is
        // touched on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(new Runnable() {
                    public void run() {
                        ClipboardManager c = (ClipboardManager) _appInstance.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Null or empty text leaves the clipboard unchanged.
                        if(info == null || info.equals("")){
                            showLog("game msg is null ==="+info);
                        }else{
                            c.setPrimaryClip(ClipData.newPlainText("Label",info));
                        }
                    }
                });
            }
        }).start();
    }


    /***
     * 获取系统时间戳
     * @param preMsg 前置字符串
     ***/
    public static void unixtimestamp(String preMsg){
        // The value is in milliseconds, not seconds.
        long unixtimestamp = System.currentTimeMillis ();
        showLog(preMsg + unixtimestamp);
    }

    public static void exitGame(){
        try {
            // Any exception is swallowed, so a failed exit request goes unreported.
            PlatformUtil.visitCmd(Constants.SDK_CMD_EXITGAME,"");
        } catch (Exception e) {

        }
    }
    public static String getAPKExpansionFilesInfo() {
		return AppActivity.getAPKExpansionFilesInfo();
	}
    
    public static void downloadNewPackage(String filePath){
    }

    public static void onPause(){
        // Pausing only stops the counting; the timer keeps reposting itself.
        _updateOnlineTimer.onPause();
    }



    public static void onResume(){
        _updateOnlineTimer.onResume();
    }
    private static void showLog(String msg){
    }
}
