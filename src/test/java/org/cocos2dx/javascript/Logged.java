package org.cocos2dx.javascript;

import org.robolectric.shadows.ShadowLog;

/** Reads what the app and the stand-ins wrote to the log in this test. */
final class Logged {
    static int count(String tag, String msg) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(msg)) {
                count++;
            }
        }
        return count;
    }
}
