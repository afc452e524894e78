/*
 * Declares the static native entry points that Java code calls in the game's native library.
 */
package com.welsatec.util;

/**
 * These methods have no Java bodies; calling one before its library is loaded throws
 * UnsatisfiedLinkError.
 */
public class g {

	public static native void OnAccelerometer(float gravX, float gravY, float gravZ);
	public static native void OnConsole(String cmd, String content);

	public static native boolean a(int index);
	public static native boolean b(int index);
	public static native void f(int index, String msg);
	public static native String i(int index);

	public static native void init(int w, int h);
	public static native void onPause(boolean flag);
	public static native void onTouch(int action, int nFinger, int x, int y);
	
	public static native void oneframe();
	
	public static native void resize(int w, int h, boolean bForceResize);
	
}
