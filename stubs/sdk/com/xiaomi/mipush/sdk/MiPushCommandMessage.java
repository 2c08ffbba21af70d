// Stand-in for the MiPush SDK's MiPushCommandMessage (not served by any registry): the result of a command
// (register, set-alias, ...), read from the broadcast's extras by PushMessageReceiver.
package com.xiaomi.mipush.sdk;

import java.util.List;

public class MiPushCommandMessage {
    private final String command;
    private final List<String> commandArguments;
    private final long resultCode;
    private final String reason;

    MiPushCommandMessage(String command, List<String> commandArguments, long resultCode, String reason) {
        this.command = command;
        this.commandArguments = commandArguments;
        this.resultCode = resultCode;
        this.reason = reason;
    }

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    /** 0 on success. */
    public long getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }
}
