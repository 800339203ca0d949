/* Stand-in for the Unity game's native code (libmain.so): it implements GameTmActivity's native
 * methods, keeps the registered callback object and writes each call with its arguments to the
 * Android log under the tag "libmain". */
#include <jni.h>
#include <stdio.h>

static jobject callback;

static void logcall(JNIEnv *env, const char *text) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "libmain"),
                                (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_lorriria_android_GameTmActivity_registerCallBack(JNIEnv *env, jobject self, jobject obj) {
    if (callback != NULL) {
        (*env)->DeleteGlobalRef(env, callback);
    }
    callback = (*env)->NewGlobalRef(env, obj);
    logcall(env, "registerCallBack");
}

JNIEXPORT void JNICALL Java_com_lorriria_android_GameTmActivity_PAYINFOEX(JNIEnv *env, jobject self, jint info) {
    char text[32];
    snprintf(text, sizeof text, "PAYINFOEX %d", info);
    logcall(env, text);
}

JNIEXPORT void JNICALL Java_com_lorriria_android_GameTmActivity_DoResult(JNIEnv *env, jobject self, jint resultType, jint number) {
    char text[48];
    snprintf(text, sizeof text, "DoResult %d %d", resultType, number);
    logcall(env, text);
}
