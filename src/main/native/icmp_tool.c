/*
 * Linux build of the native library icmp_tool that com.peldara.mxstudio.tool.ICMPTool loads
 * (libicmp_toolx64.so on x86_64, libicmp_tool.so elsewhere). Pings with raw ICMP echo sockets,
 * which need root.
 */
#include <jni.h>
#include <arpa/inet.h>
#include <netinet/in.h>
#include <netinet/ip.h>
#include <netinet/ip_icmp.h>
#include <poll.h>
#include <stdio.h>
#include <string.h>
#include <sys/socket.h>
#include <time.h>
#include <unistd.h>

static unsigned short next_id = 0;

static unsigned short checksum(const void *data, int len) {
    const unsigned short *p = data;
    unsigned long sum = 0;
    for (; len > 1; len -= 2)
        sum += *p++;
    if (len == 1)
        sum += *(const unsigned char *)p;
    sum = (sum >> 16) + (sum & 0xffff);
    sum += sum >> 16;
    return (unsigned short)~sum;
}

static long now_ms(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return ts.tv_sec * 1000L + ts.tv_nsec / 1000000L;
}

/*
 * Sends up to tries echo requests to addr, each waiting timeout_ms for its reply. Each call has
 * its own socket and identifier, and takes only a reply from addr with its identifier and
 * sequence number. Returns 1 at the first reply, 0 when none comes, -1 when no socket opens.
 */
static int ping(struct in_addr addr, int timeout_ms, int tries) {
    int sock = socket(AF_INET, SOCK_RAW, IPPROTO_ICMP);
    if (sock < 0)
        return -1;
    unsigned short id = (unsigned short)(getpid() ^ __sync_fetch_and_add(&next_id, 1));
    struct sockaddr_in to;
    memset(&to, 0, sizeof(to));
    to.sin_family = AF_INET;
    to.sin_addr = addr;

    for (int seq = 1; seq <= tries; seq++) {
        struct icmphdr request;
        memset(&request, 0, sizeof(request));
        request.type = ICMP_ECHO;
        request.un.echo.id = htons(id);
        request.un.echo.sequence = htons(seq);
        request.checksum = checksum(&request, sizeof(request));
        if (sendto(sock, &request, sizeof(request), 0, (struct sockaddr *)&to, sizeof(to)) < 0)
            continue;

        long deadline = now_ms() + timeout_ms;
        long left;
        while ((left = deadline - now_ms()) > 0) {
            struct pollfd pfd = { sock, POLLIN, 0 };
            if (poll(&pfd, 1, (int)left) <= 0)
                break;
            unsigned char buf[1500];
            struct sockaddr_in from;
            socklen_t fromlen = sizeof(from);
            ssize_t n = recvfrom(sock, buf, sizeof(buf), 0, (struct sockaddr *)&from, &fromlen);
            if (n < (ssize_t)sizeof(struct iphdr))
                continue;
            int iplen = ((struct iphdr *)buf)->ihl * 4;
            if (n < iplen + (ssize_t)sizeof(struct icmphdr))
                continue;
            struct icmphdr *reply = (struct icmphdr *)(buf + iplen);
            if (reply->type == ICMP_ECHOREPLY && from.sin_addr.s_addr == addr.s_addr
                    && reply->un.echo.id == htons(id) && reply->un.echo.sequence == htons(seq)) {
                close(sock);
                return 1;
            }
        }
    }
    close(sock);
    return 0;
}

static int parse_ip(JNIEnv *env, jstring ip, struct in_addr *addr) {
    if (ip == NULL)
        return 0;
    const char *text = (*env)->GetStringUTFChars(env, ip, NULL);
    if (text == NULL)
        return 0;
    int ok = inet_pton(AF_INET, text, addr) == 1;
    (*env)->ReleaseStringUTFChars(env, ip, text);
    return ok;
}

JNIEXPORT jint JNICALL Java_com_peldara_mxstudio_tool_ICMPTool_dll_1initialize(JNIEnv *env, jobject self) {
    return 0;
}

/*
 * Pings every address from FromIP to ToIP inclusive and prints each one that answers on a line of
 * its own. Returns how many answered, or -1 when either address can't be parsed.
 */
JNIEXPORT jint JNICALL Java_com_peldara_mxstudio_tool_ICMPTool_dll_1ip_1search_1device(JNIEnv *env, jobject self,
        jstring fromIP, jstring toIP, jint timeout, jint retry) {
    struct in_addr from, to;
    if (!parse_ip(env, fromIP, &from) || !parse_ip(env, toIP, &to))
        return -1;
    int found = 0;
    for (unsigned long long host = ntohl(from.s_addr); host <= ntohl(to.s_addr); host++) {
        struct in_addr addr;
        addr.s_addr = htonl((uint32_t)host);
        char text[INET_ADDRSTRLEN];
        if (ping(addr, timeout, 1 + retry) == 1 && inet_ntop(AF_INET, &addr, text, sizeof(text))) {
            printf("%s\n", text);
            fflush(stdout);
            found++;
        }
    }
    return found;
}

JNIEXPORT jint JNICALL Java_com_peldara_mxstudio_tool_ICMPTool_dll_1ping_1multiple_1times(JNIEnv *env, jobject self,
        jstring ip, jstring mac, jint alive_times, jint max_times) {
    struct in_addr addr;
    if (!parse_ip(env, ip, &addr))
        return -1;
    return ping(addr, alive_times, max_times);
}
