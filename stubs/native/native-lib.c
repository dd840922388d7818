/*
 * Stand-in for the app's missing native library libnative-lib.so (its source is not available
 * and it is not rebuilt from the original). What the real library did is unknown and nothing
 * is decoded here: gethelp(String) and gethelpunfixed(String, int) return their string
 * argument unchanged.
 */
#include <jni.h>

#define GETHELP(pkg, cls) \
    JNIEXPORT jstring JNICALL \
    Java_com_ac_remote_control_air_conditioner_temperature_##pkg##_##cls##_gethelp( \
            JNIEnv *env, jobject thiz, jstring s) { \
        (void) env; \
        (void) thiz; \
        return s; \
    }

GETHELP(activity, SplashActivity)
GETHELP(activity, SaveRemoteActivity)
GETHELP(newactivity, SelectTvActivity)
GETHELP(newactivity, SelectAcActivity)
GETHELP(newactivity, SelectAvActivity)
GETHELP(newactivity, SelectDslrActivity)
GETHELP(newactivity, SelectDvdActivity)

JNIEXPORT jstring JNICALL
Java_com_ac_remote_control_air_conditioner_temperature_activity_RemotePairedActivity_gethelpunfixed(
        JNIEnv *env, jobject thiz, jstring s, jint len) {
    (void) env;
    (void) thiz;
    (void) len;
    return s;
}
