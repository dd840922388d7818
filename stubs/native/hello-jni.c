/*
 * Stand-in for the app's missing native library libhello-jni.so (its source is not available
 * and it is not rebuilt from the original). What the real library did is unknown and nothing
 * is decoded here: unimplementedStringFromJNI() and code() just return fixed, non-secret
 * placeholder strings for each activity that declares them.
 */
#include <jni.h>

#define HELLO_JNI(cls) \
    JNIEXPORT jstring JNICALL \
    Java_com_ac_remote_control_air_conditioner_temperature_activity_##cls##_unimplementedStringFromJNI( \
            JNIEnv *env, jobject thiz) { \
        (void) thiz; \
        return (*env)->NewStringUTF(env, "placeholder-key"); \
    } \
    JNIEXPORT jstring JNICALL \
    Java_com_ac_remote_control_air_conditioner_temperature_activity_##cls##_code( \
            JNIEnv *env, jobject thiz) { \
        (void) thiz; \
        return (*env)->NewStringUTF(env, "local"); \
    }

HELLO_JNI(RemoteTVActivity)
HELLO_JNI(RemoteACActivity)
HELLO_JNI(RemoteSTBActivity)
HELLO_JNI(RemoteDVDActivity)
HELLO_JNI(RemotePROJActivity)
HELLO_JNI(RemoteCAMERActivity)
HELLO_JNI(RemoteAVActivity)
HELLO_JNI(MainMenuActivity)
