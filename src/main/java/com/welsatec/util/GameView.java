/*
 * Carries the view's events to g. The GL thread's renderer callbacks become g.init, g.resize and
 * g.oneframe. Touches become one g.onTouch per affected pointer, and accelerometer readings go to
 * g.OnAccelerometer. The sensor listener is registered only from onResume to onPause, and both of
 * those also tell g whether the game is paused.
 */
package com.welsatec.util;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** The game's surface: draws the engine through g, and hands it touches and the accelerometer. */
public class GameView extends GLSurfaceView implements GLSurfaceView.Renderer, SensorEventListener {

	private final SensorManager mSensorManager;
	private boolean mInit = false;

	public GameView(Context context, Activity activity) {
		super(context);
		mSensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		setRenderer(this);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		// The first size after the view is made goes to g.init and every later one to g.resize.
		// For example, 800x480 then 1024x600 gives init(800, 480) then resize(1024, 600, false).
		if (!mInit) {
			mInit = true;
			g.init(w, h);
		} else {
			g.resize(w, h, false);
		}
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		g.oneframe();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		boolean move = action == MotionEvent.ACTION_MOVE;
		// A move carries every pointer's position, so all pointers are sent. Other actions concern
		// only the pointer at the action index, so a second finger lifting sends just index 1.
		int first = move ? 0 : event.getActionIndex();
		int last = move ? event.getPointerCount() - 1 : first;
		for (int p = first; p <= last; p++) {
			g.onTouch(action, event.getPointerId(p), (int) event.getX(p), (int) event.getY(p));
		}
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		mSensorManager.unregisterListener(this);
		g.onPause(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		Sensor accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometer != null) {
			mSensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		}
		g.onPause(false);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		g.OnAccelerometer(event.values[0], event.values[1], event.values[2]);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
