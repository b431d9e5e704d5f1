/*
 * Starts one shell process, writes each command as a line followed by exit, then reads all of
 * stdout and stderr and waits for the exit code.
 */
package com.quarivik.warmweather.home;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Runs shell commands through sh (or su for root) and collects the exit code and output. */
public final class ShellUtils {
    private ShellUtils() {
    }

    public static CommandResult execCommand(String[] commands, boolean isRoot, boolean isNeedResultMsg) {
        try {
            Process process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            // Closing the input stream after exit ends the shell's input, so the reads below can
            // reach end of stream.
            try (OutputStream input = process.getOutputStream()) {
                for (String command : commands) {
                    // Null entries in commands are skipped.
                    if (command != null) {
                        input.write((command + "\n").getBytes(StandardCharsets.UTF_8));
                    }
                }
                input.write("exit\n".getBytes(StandardCharsets.UTF_8));
            }
            String success = read(process.getInputStream());
            String error = read(process.getErrorStream());
            int result = process.waitFor();
            // Without isNeedResultMsg the output is still read, but only the exit code is
            // returned.
            return isNeedResultMsg ? new CommandResult(result, success, error) : new CommandResult(result, null, null);
        } catch (IOException | InterruptedException e) {
            // A failure to start, write, read or wait yields exit code -1 with the exception text
            // as the error.
            return new CommandResult(-1, null, e.toString());
        }
    }

    private static String read(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
    }
}
