/*
 * Stand-in for the app's native "keys" library: hands GetKeys the Base64 text that it decodes,
 * the address of the lyrics backend stand-in (stubs/lyricsbackend) on this machine, its
 * credential, and an image address.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_cymerix_adapter_GetKeys_getURL(JNIEnv *env, jobject keys) {
    return (*env)->NewStringUTF(env, "aHR0cDovL2xvY2FsaG9zdDo4NzY1L2xhdGVzdA==");
}

JNIEXPORT jstring JNICALL Java_com_cymerix_adapter_GetKeys_getAuthentication(JNIEnv *env, jobject keys) {
    return (*env)->NewStringUTF(env, "QmVhcmVyIGxhdGVzdC1seXJpY3MtcmVhZGVy");
}

JNIEXPORT jstring JNICALL Java_com_cymerix_adapter_GetKeys_getImage(JNIEnv *env, jobject keys) {
    return (*env)->NewStringUTF(env, "aHR0cDovL2xvY2FsaG9zdDo4NzY1L2ltYWdlcy8=");
}
