/*
 * Stand-in for the app's native library libnativesecure, which is absent. Each native method of
 * Appconfig returns the absolute URL of the stand-in server's endpoint for that call
 * (stubs/server: <server>/<method name>), encoded as URL-safe Base64 without padding, as the
 * callers decode it. <server> is the system property watch.server, else the environment variable
 * WATCH_SERVER, else http://127.0.0.1:8089.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";

static void b64url(const unsigned char *in, size_t n, char *out) {
    size_t i = 0;
    for (; i + 2 < n; i += 3) {
        *out++ = B64[in[i] >> 2];
        *out++ = B64[((in[i] & 3) << 4) | (in[i + 1] >> 4)];
        *out++ = B64[((in[i + 1] & 15) << 2) | (in[i + 2] >> 6)];
        *out++ = B64[in[i + 2] & 63];
    }
    if (n - i == 1) {
        *out++ = B64[in[i] >> 2];
        *out++ = B64[(in[i] & 3) << 4];
    } else if (n - i == 2) {
        *out++ = B64[in[i] >> 2];
        *out++ = B64[((in[i] & 3) << 4) | (in[i + 1] >> 4)];
        *out++ = B64[(in[i + 1] & 15) << 2];
    }
    *out = 0;
}

static jstring endpoint(JNIEnv *env, const char *name) {
    char base[512] = "http://127.0.0.1:8089";
    const char *envBase = getenv("WATCH_SERVER");
    if (envBase && *envBase) snprintf(base, sizeof base, "%s", envBase);
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring prop = (jstring) (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, "watch.server"));
    if (prop) {
        const char *p = (*env)->GetStringUTFChars(env, prop, NULL);
        if (*p) snprintf(base, sizeof base, "%s", p);
        (*env)->ReleaseStringUTFChars(env, prop, p);
    }
    size_t len = strlen(base);
    while (len && base[len - 1] == '/') base[--len] = 0;
    char url[600], enc[801];
    snprintf(url, sizeof url, "%s/%s", base, name);
    b64url((const unsigned char *) url, strlen(url), enc);
    return (*env)->NewStringUTF(env, enc);
}

#define ENDPOINT(name) \
    JNIEXPORT jstring JNICALL Java_com_lanmedor_dailywatch_earn_Appconfig_##name(JNIEnv *env, jclass cls) { \
        (void) cls; \
        return endpoint(env, #name); \
    }

ENDPOINT(appid)
ENDPOINT(addialogue)
ENDPOINT(callvideocall)
ENDPOINT(getgamelist)
ENDPOINT(insertwithdraw)
ENDPOINT(getwithdrawlist)
ENDPOINT(quickpay)
ENDPOINT(downloadcountstatus)
ENDPOINT(downloadcountfunny)
ENDPOINT(downloadcountfunnyglobal)
ENDPOINT(jsonstatusvideo)
ENDPOINT(jsonfunnyvideo)
ENDPOINT(jsonfunnyworldvideo)
ENDPOINT(devlopernativeads)
