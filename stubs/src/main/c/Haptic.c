/*
 * Stand-in for the haptic device's native library "Haptic" (loaded by fenvotia.NativeHaptic).
 * A plain device: it initialises, its callback is alive, and it rests at its home position
 * (the translation that fenvotia.Haptic's offsets bring back to the origin) with an identity
 * rotation. Forces sent to it are ignored.
 */
#include <jni.h>

static const jdouble identidade[16] = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
static const jdouble home[3] = {0, -65.51071166992188, -88.11419677734375};

static jdoubleArray vetor(JNIEnv *env, const jdouble *dados, jsize n) {
	jdoubleArray a = (*env)->NewDoubleArray(env, n);
	(*env)->SetDoubleArrayRegion(env, a, 0, n, dados);
	return a;
}

JNIEXPORT jint JNICALL Java_fenvotia_NativeHaptic_verifyCallback(JNIEnv *env, jobject o) { return 0; }
JNIEXPORT jint JNICALL Java_fenvotia_NativeHaptic_initializeDevice(JNIEnv *env, jobject o) { return 1; }
JNIEXPORT void JNICALL Java_fenvotia_NativeHaptic_finishDevice(JNIEnv *env, jobject o) { }
JNIEXPORT void JNICALL Java_fenvotia_NativeHaptic_sendData(JNIEnv *env, jobject o, jdoubleArray d) { }
JNIEXPORT jdoubleArray JNICALL Java_fenvotia_NativeHaptic_receiveData(JNIEnv *env, jobject o) {
	return vetor(env, identidade, 16);
}
JNIEXPORT jdoubleArray JNICALL Java_fenvotia_NativeHaptic_receiveTranslation(JNIEnv *env, jobject o) {
	return vetor(env, home, 3);
}
