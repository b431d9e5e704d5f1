// Stand-in for the maker's process library (com.oh.memory.process.models, not to be fetched): a
// running app process read from /proc: a = its name (/proc/<pid>/cmdline), b = its pid, d = its
// user id (/proc/<pid>/status). A process that is not an app's throws AndroidAppProcess.b.
package com.oh.memory.process.models;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AndroidAppProcess {
    public final String a;
    public final int b;
    public final int d;

    /** Not an app's process: its name has no '.', or it runs under a system user id. */
    public static final class b extends Exception {
        public b(int pid) {
            super("not an app process: " + pid);
        }
    }

    public AndroidAppProcess(int pid) throws IOException, b {
        this.b = pid;
        String cmdline = new String(Files.readAllBytes(new File("/proc/" + pid + "/cmdline").toPath()), StandardCharsets.UTF_8);
        int end = cmdline.indexOf('\0');
        this.a = (end >= 0 ? cmdline.substring(0, end) : cmdline).trim();
        int uid = -1;
        for (String line : Files.readAllLines(new File("/proc/" + pid + "/status").toPath(), StandardCharsets.UTF_8)) {
            if (line.startsWith("Uid:")) {
                uid = Integer.parseInt(line.substring(4).trim().split("\\s+")[0]);
            }
        }
        this.d = uid;
        if (!a.contains(".") || uid < 10000) {
            throw new b(pid);
        }
    }
}
