/*
 * A Runnable that reposts itself on the main thread and counts ticks only while the screen is
 * showing and the player is signed in. initTimer posts it once, and run then checks both flags,
 * increments _tickNum, wraps it back to zero at TIME_INTERVAL, and reposts itself every STEP
 * milliseconds. Every field is static except _tickNum, so SdkUtil keeps a single instance and
 * drives the flags through onPause, onResume and setRun.
 */
package org.cocos2dx.javascript.org.Engine.Util;

import android.os.Handler;
import android.os.Looper;

public class UpdateOnlineTimer implements Runnable {

	//运行的时间间隔，单位为毫秒
	static private int STEP = 1;
	//handler用来实现循环计时
	static private Handler _handler = null;
	private static Runnable _runnable = null;
	//上报在线时长的时间间隔（计时次数）
	static private int TIME_INTERVAL = 5 * 60 * 1000;
	//上报在线时长的时间间隔计数
	private int _tickNum = 0;
	//当前游戏界面是否显示
	static private boolean _isResume = false;
	//当前是否处于在线状态
	static private boolean _isRun = false;
	//AppActivit实体对象
	private static AppActivity _appInstance = null;

	public void initTimer(AppActivity appInstance){
		_appInstance = appInstance;
		// Because _handler is static, only the first initTimer call starts the loop; later calls
		// just swap the activity.
		if(null == _handler){
			_isResume = true;
			_handler = new Handler(Looper.getMainLooper());
			//开始循环运行
			_handler.postDelayed(this,STEP);
		}
	}
    
    //界面暂停
    public void onPause() {
    	_isResume = false;
    }
    
    //界面恢复
    public void onResume() {
    	_isResume = true;
    }

    //设置是否处于在线状态
    public void setRun(boolean value){
    	_isRun = value;
    	if(false == value){
    		// Signing out or switching accounts resets the count, so the next session starts from
    		// zero.
    		_tickNum = 0;
    	}
    }
    
	@Override
	public void run() {
		if(_isResume && _isRun){
			_tickNum++;
			if(_tickNum >= TIME_INTERVAL){
				_tickNum = 0;
			}
		}
		// The repost happens whatever the flags are, so the loop keeps running for as long as the
		// process lives.
		_handler.postDelayed(this,STEP);
	}

}
