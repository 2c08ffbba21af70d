// Stand-in for the MiPush SDK's LoggerInterface (not served by any registry): where MiPush writes its log lines.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}
