/*
 * Starts an Android activity by running the shell command am start as a child process and reports
 * success only when that process exits with status 0. launchActivity builds and runs the command,
 * and waitForSuccess blocks on the exit code. On every path, the finally block closes the process
 * streams and destroys the process.
 */
package com.zenvinor.sanguo.util;

import java.io.IOException;

public class ActivityLauncher {

    /**
     * 启动指定的Activity
     * @return am 命令正常结束时返回 true
     */
    public static boolean launchActivity(String packageName, String activityName) {

        // 启动指定Activity
        String command = "am start -n " + packageName + "/" + activityName + " \n";
        boolean result = false;
        Process process = null;

        try {
            // Runtime.exec(String) splits the command on whitespace, so the trailing space and
            // newline add no argument.
            process = Runtime.getRuntime().exec(command);
            return waitForSuccess(process);
        } catch (IOException e1) {
            e1.printStackTrace();
            return result;
        } finally {
            if (process != null) {
                try {
                    process.getInputStream().close();
                    process.getErrorStream().close();
                    process.getOutputStream().close();
                } catch (IOException ignored) {
                }
                process.destroy();
            }
        }
    }

    private static boolean waitForSuccess(Process process) {
        boolean result = false;
        try {
            int ret = process.waitFor();
            switch (ret) {
                case 0:
                    result = true;
                    break;
                default:
                    break;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return result;
    }
}
