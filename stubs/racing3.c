/*
 * Stand-in for libracing3, the native game engine behind com.welsatec.util.g (a whole game, not rebuilt):
 * no drawing, no game logic; each call is logged through android.util.Log (tag racing3), as to logcat.
 * g.i(n) answers a token that only names n; g.b(n) answers false.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void logcall(JNIEnv *env, const char *fmt, ...) {
	char buf[512];
	va_list ap;
	va_start(ap, fmt);
	vsnprintf(buf, sizeof buf, fmt, ap);
	va_end(ap);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "racing3"), (*env)->NewStringUTF(env, buf));
}

JNIEXPORT void JNICALL Java_com_welsatec_util_g_OnAccelerometer(JNIEnv *env, jclass c, jfloat x, jfloat y, jfloat z) {
	logcall(env, "OnAccelerometer(%g, %g, %g)", x, y, z);
}

JNIEXPORT void JNICALL Java_com_welsatec_util_g_OnConsole(JNIEnv *env, jclass c, jstring cmd, jstring content) {
	const char *a = (*env)->GetStringUTFChars(env, cmd, NULL);
	const char *b = (*env)->GetStringUTFChars(env, content, NULL);
	logcall(env, "OnConsole(%s, %s)", a, b);
	(*env)->ReleaseStringUTFChars(env, cmd, a);
	(*env)->ReleaseStringUTFChars(env, content, b);
}

JNIEXPORT jboolean JNICALL Java_com_welsatec_util_g_b(JNIEnv *env, jclass c, jint index) {
	logcall(env, "b(%d) = false", index);
	return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_welsatec_util_g_f(JNIEnv *env, jclass c, jint index, jstring msg) {
	const char *m = (*env)->GetStringUTFChars(env, msg, NULL);
	logcall(env, "f(%d, %s)", index, m);
	(*env)->ReleaseStringUTFChars(env, msg, m);
}

JNIEXPORT jstring JNICALL Java_com_welsatec_util_g_i(JNIEnv *env, jclass c, jint index) {
	char token[16];
	snprintf(token, sizeof token, "i%d", index);
	return (*env)->NewStringUTF(env, token);
}

JNIEXPORT void JNICALL Java_com_welsatec_util_g_init(JNIEnv *env, jclass c, jint w, jint h) {
	logcall(env, "init(%d, %d)", w, h);
}

JNIEXPORT void JNICALL Java_com_welsatec_util_g_onPause(JNIEnv *env, jclass c, jboolean flag) {
	logcall(env, "onPause(%s)", flag ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_welsatec_util_g_onTouch(JNIEnv *env, jclass c, jint action, jint finger, jint x, jint y) {
	logcall(env, "onTouch(%d, %d, %d, %d)", action, finger, x, y);
}

JNIEXPORT void JNICALL Java_com_welsatec_util_g_oneframe(JNIEnv *env, jclass c) {
	logcall(env, "oneframe()");
}

JNIEXPORT void JNICALL Java_com_welsatec_util_g_resize(JNIEnv *env, jclass c, jint w, jint h, jboolean force) {
	logcall(env, "resize(%d, %d, %s)", w, h, force ? "true" : "false");
}
