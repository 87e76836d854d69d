/*
 * Linux build of the native library NetworkInterfaceTools that
 * com.peldara.mxstudio.virtualdemo.jni.NetworkAdapterTools loads (libNetworkInterfaceToolsx64.so on
 * x86_64, libNetworkInterfaceTools.so elsewhere). It runs iproute2's ip, which needs root, on the
 * host adapter named by the environment variable VIRTUALDEMO_ADAPTER (lo when unset).
 */
#include <jni.h>
#include <arpa/inet.h>
#include <ifaddrs.h>
#include <net/if.h>
#include <netinet/in.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/wait.h>
#include <unistd.h>

#define DLL_OK 0
#define DLL_ERROR -1

static const char *adapter(void) {
    const char *name = getenv("VIRTUALDEMO_ADAPTER");
    return (name != NULL && *name != '\0') ? name : "lo";
}

/* The label under which the addresses that this library adds stand, so that clear_all finds them. */
static void label(char *buf, size_t size) {
    snprintf(buf, size, "%s:vd", adapter());
}

/* Runs ip with the given arguments, without a shell; 0 when it exits with 0, else -1. */
static int run_ip(char *const argv[]) {
    pid_t pid = fork();
    if (pid < 0)
        return DLL_ERROR;
    if (pid == 0) {
        execvp("ip", argv);
        _exit(127);
    }
    int status;
    if (waitpid(pid, &status, 0) < 0)
        return DLL_ERROR;
    return (WIFEXITED(status) && WEXITSTATUS(status) == 0) ? DLL_OK : DLL_ERROR;
}

static int prefix_length(struct in_addr mask) {
    return __builtin_popcount(mask.s_addr);
}

JNIEXPORT jint JNICALL Java_com_peldara_mxstudio_virtualdemo_jni_NetworkAdapterTools_dll_1initialize(JNIEnv *env, jobject self) {
    return if_nametoindex(adapter()) > 0 ? DLL_OK : DLL_ERROR;
}

/* Deletes every address added under this library's label, and the permanent neighbour entries. */
JNIEXPORT jint JNICALL Java_com_peldara_mxstudio_virtualdemo_jni_NetworkAdapterTools_dll_1clear_1all(JNIEnv *env, jobject self) {
    char lbl[IFNAMSIZ + 4];
    label(lbl, sizeof(lbl));
    char *flush_addr[] = { "ip", "-4", "addr", "flush", "dev", (char *)adapter(), "label", lbl, NULL };
    char *flush_neigh[] = { "ip", "neigh", "flush", "dev", (char *)adapter(), "nud", "permanent", NULL };
    int ret = run_ip(flush_addr);
    return (run_ip(flush_neigh) == DLL_OK && ret == DLL_OK) ? DLL_OK : DLL_ERROR;
}

/* Adds ip with netmask to the adapter and returns the adapter's interface index, or -1. */
JNIEXPORT jint JNICALL Java_com_peldara_mxstudio_virtualdemo_jni_NetworkAdapterTools_dll_1add_1network_1interface(JNIEnv *env, jobject self,
        jstring ip, jstring netmask) {
    const char *ip_text = (*env)->GetStringUTFChars(env, ip, NULL);
    const char *mask_text = (*env)->GetStringUTFChars(env, netmask, NULL);
    struct in_addr mask;
    int ret = DLL_ERROR;
    if (inet_pton(AF_INET, mask_text, &mask) == 1) {
        char address[64], lbl[IFNAMSIZ + 4];
        snprintf(address, sizeof(address), "%s/%d", ip_text, prefix_length(mask));
        label(lbl, sizeof(lbl));
        char *argv[] = { "ip", "addr", "add", address, "dev", (char *)adapter(), "label", lbl, NULL };
        if (run_ip(argv) == DLL_OK)
            ret = (int)if_nametoindex(adapter());
    }
    (*env)->ReleaseStringUTFChars(env, ip, ip_text);
    (*env)->ReleaseStringUTFChars(env, netmask, mask_text);
    return ret > 0 ? ret : DLL_ERROR;
}

/* Deletes ip from the adapter with the prefix that it has; -1 when it isn't there. */
JNIEXPORT jint JNICALL Java_com_peldara_mxstudio_virtualdemo_jni_NetworkAdapterTools_dll_1remove_1network_1interface(JNIEnv *env, jobject self,
        jstring ip) {
    const char *ip_text = (*env)->GetStringUTFChars(env, ip, NULL);
    struct in_addr target;
    int prefix = -1;
    struct ifaddrs *list, *it;
    if (inet_pton(AF_INET, ip_text, &target) == 1 && getifaddrs(&list) == 0) {
        size_t len = strlen(adapter());
        for (it = list; it != NULL; it = it->ifa_next) {
            if (it->ifa_addr == NULL || it->ifa_addr->sa_family != AF_INET || it->ifa_netmask == NULL)
                continue;
            /* An address under a label is listed by the label, such as lo:vd. */
            if (strncmp(it->ifa_name, adapter(), len) != 0 || (it->ifa_name[len] != '\0' && it->ifa_name[len] != ':'))
                continue;
            if (((struct sockaddr_in *)it->ifa_addr)->sin_addr.s_addr == target.s_addr) {
                prefix = prefix_length(((struct sockaddr_in *)it->ifa_netmask)->sin_addr);
                break;
            }
        }
        freeifaddrs(list);
    }
    int ret = DLL_ERROR;
    if (prefix >= 0) {
        char address[64];
        snprintf(address, sizeof(address), "%s/%d", ip_text, prefix);
        char *argv[] = { "ip", "addr", "del", address, "dev", (char *)adapter(), NULL };
        ret = run_ip(argv);
    }
    (*env)->ReleaseStringUTFChars(env, ip, ip_text);
    return ret;
}

/* Sets a permanent neighbour entry ip to mac (12 hex digits, or with colons) on the interface nic_index. */
JNIEXPORT jint JNICALL Java_com_peldara_mxstudio_virtualdemo_jni_NetworkAdapterTools_dll_1set_1arp(JNIEnv *env, jobject self,
        jint nic_index, jstring ip, jstring mac) {
    char dev[IF_NAMESIZE];
    if (ip == NULL || mac == NULL || if_indextoname((unsigned int)nic_index, dev) == NULL)
        return DLL_ERROR;
    const char *ip_text = (*env)->GetStringUTFChars(env, ip, NULL);
    const char *mac_text = (*env)->GetStringUTFChars(env, mac, NULL);
    char lladdr[18];
    if (strlen(mac_text) == 12) {
        snprintf(lladdr, sizeof(lladdr), "%.2s:%.2s:%.2s:%.2s:%.2s:%.2s",
                mac_text, mac_text + 2, mac_text + 4, mac_text + 6, mac_text + 8, mac_text + 10);
    } else {
        snprintf(lladdr, sizeof(lladdr), "%s", mac_text);
    }
    char *argv[] = { "ip", "neigh", "replace", (char *)ip_text, "lladdr", lladdr, "dev", dev, "nud", "permanent", NULL };
    int ret = run_ip(argv);
    (*env)->ReleaseStringUTFChars(env, ip, ip_text);
    (*env)->ReleaseStringUTFChars(env, mac, mac_text);
    return ret;
}

/* Deletes the neighbour entry for ip on the adapter. */
JNIEXPORT jint JNICALL Java_com_peldara_mxstudio_virtualdemo_jni_NetworkAdapterTools_dll_1delete_1arp(JNIEnv *env, jobject self,
        jstring ip) {
    if (ip == NULL)
        return DLL_ERROR;
    const char *ip_text = (*env)->GetStringUTFChars(env, ip, NULL);
    char *argv[] = { "ip", "neigh", "del", (char *)ip_text, "dev", (char *)adapter(), NULL };
    int ret = run_ip(argv);
    (*env)->ReleaseStringUTFChars(env, ip, ip_text);
    return ret;
}
