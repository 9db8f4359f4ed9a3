/*
 * Listens to accelerometer readings and reacts to strong movement with sounds and a callback. The
 * caller starts and stops listening through onResume and onPause, mirroring an activity's
 * lifecycle. Each reading above 25 on any axis restarts one clip. A reading above SENSOR_VALUE
 * (40) also stops that clip, plays a second clip on a separate player and calls the registered
 * OnShakeListener.
 */
package com.melmetix.app.hk_app.Shake;

import android.content.Context;
import android.content.res.AssetManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.melmetix.app.hk_app.R;

public class ShakeUtils implements SensorEventListener {
	Context context;
	private AssetManager assetManager;
	int cishu = 0;
	private boolean jinqu = false;
	MediaPlayer mMediaPlayer1 = null;
	Vibrator vibrator;

	/**
	 * 速度阈值value值越大，需要越大的力气来摇晃手机
	 */
	private static final int SENSOR_VALUE = 40;
	private SensorManager mSensorManager = null;
	/** 摇晃监听接口 */
	private OnShakeListener mOnShakeListener = null;
	/**
	 * Starts as an empty player so that the first strong shake has an existing player to release
	 * before it is replaced.
	 */
	MediaPlayer mMediaPlayer = new MediaPlayer();

	public ShakeUtils(Context context) {
		this.context = context;
		// 获得传感器管理器
		mSensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);

		vibrator = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);

	}

	public void setOnShakeListener(OnShakeListener listener) {
		mOnShakeListener = listener;
	}

	/**
	 * 为了方便与Activity的生命周期保持一致.
	 */
	public void onResume() {
		// Registration stays active until onPause unregisters this object, so each onResume call
		// should be paired with an onPause call.
		mSensorManager.registerListener(this,
				mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	public void onPause() {
		mSensorManager.unregisterListener(this);
	}

	/**
	 * 传感器精度变化时回调
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/**
	 * 当数据变化时的动作
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		// 当前检测传感器种类
		int type = event.sensor.getType();
		// 对应的事件参数，只有3个
		float[] values = event.values;
		// 如果为加速传感器
		if (type == Sensor.TYPE_ACCELEROMETER) {

			System.out.println("sensor value ==  " + values[0] + " " + values[1]
					+ " " + values[2]);
			// Any axis above 25 restarts the shake sound. The previous player is stopped and released
			// first so clips do not overlap, and a new MediaPlayer is created for every such reading.
			if (Math.abs(values[0]) > 25 || Math.abs(values[1]) > 25
					|| Math.abs(values[2]) > 25) {

				if (mMediaPlayer1 != null) {
					mMediaPlayer1.stop();
					mMediaPlayer1.release();
				}
				mMediaPlayer1 = MediaPlayer.create(context, R.raw.shake);
				mMediaPlayer1.start();
			}

			// Any value above 40 is also above 25, so the branch above has just created
			// mMediaPlayer1. For example, x = 45 starts the shake clip, which is then stopped at
			// once while the result clip plays.
			if (Math.abs(values[0]) > SENSOR_VALUE
					|| Math.abs(values[1]) > SENSOR_VALUE
					|| Math.abs(values[2]) > SENSOR_VALUE) {

				mMediaPlayer1.stop();
				mMediaPlayer.release();
				mMediaPlayer = MediaPlayer.create(context,
						R.raw.shakeresult);
				mMediaPlayer.start();
				// The listener is optional; without one, only the sounds play.
				if (mOnShakeListener != null) {
					mOnShakeListener.onShake();
				}

			}
		}
	}

	/**
	 * 动摇监听接口
	 */
	public interface OnShakeListener {
		public void onShake();
	}
}
