// Replacement for hiteshsondhi88 FFmpeg-Android (not served; its bundled ARM ffmpeg binary can't
// run here): hands the same command line to the machine's own ffmpeg (Debian's, found on PATH or
// named by the FFMPEG_BINARY environment variable). loadBinarySync().execute() checks that it
// runs; executeSync(cmd, handler).execute() runs the command on the calling thread and reports as
// the library did: onStart, onProgress for each line ffmpeg prints, then onSuccess or onFailure
// with all of the output, then onFinish. One command at a time.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FFmpeg {
    private static FFmpeg instance;

    private volatile Process running;
    private boolean busy;
    private String binary;

    private FFmpeg() {
    }

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) instance = new FFmpeg();
        return instance;
    }

    /**
     * The loading step of the library, run on the caller's thread.
     */
    public LoadTask loadBinarySync() {
        return new LoadTask();
    }

    public ExecuteTask executeSync(String[] cmd, FFmpegExecuteResponseHandler handler) {
        return new ExecuteTask(cmd, handler);
    }

    public synchronized boolean isFFmpegCommandRunning() {
        return busy;
    }

    /**
     * Stops the running command; its handler gets onFailure and onFinish.
     */
    public boolean killRunningProcesses() {
        Process process = running;
        if (process == null) return false;
        process.destroy();
        return true;
    }

    private static String findBinary() {
        String configured = System.getenv("FFMPEG_BINARY");
        if (configured != null && new File(configured).canExecute()) return configured;
        String path = System.getenv("PATH");
        if (path == null) return null;
        for (String dir : path.split(File.pathSeparator)) {
            File candidate = new File(dir, "ffmpeg");
            if (candidate.isFile() && candidate.canExecute()) return candidate.getPath();
        }
        return null;
    }

    public class LoadTask {
        /**
         * Fails with FFmpegNotSupportedException when no ffmpeg is found or it doesn't run.
         */
        public void execute() throws FFmpegNotSupportedException {
            String found = findBinary();
            if (found == null) {
                throw new FFmpegNotSupportedException("no ffmpeg on this machine (install ffmpeg or set FFMPEG_BINARY)");
            }
            try {
                Process probe = new ProcessBuilder(found, "-version").redirectErrorStream(true).start();
                drain(probe);
                if (!probe.waitFor(30, TimeUnit.SECONDS) || probe.exitValue() != 0) {
                    probe.destroy();
                    throw new FFmpegNotSupportedException("ffmpeg at " + found + " does not run");
                }
            } catch (IOException e) {
                throw new FFmpegNotSupportedException("ffmpeg at " + found + " does not run: " + e.getMessage());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new FFmpegNotSupportedException("interrupted while checking ffmpeg");
            }
            binary = found;
        }
    }

    public class ExecuteTask {
        private final String[] cmd;
        private final FFmpegExecuteResponseHandler handler;

        ExecuteTask(String[] cmd, FFmpegExecuteResponseHandler handler) {
            this.cmd = cmd;
            this.handler = handler;
        }

        /**
         * A second command while one runs, or a command before the binary was loaded, fails
         * through the handler (onFailure, onFinish) without running.
         */
        public void execute() {
            handler.onStart();
            String bin = binary;
            if (bin == null) {
                handler.onFailure("ffmpeg binary not loaded");
                handler.onFinish();
                return;
            }
            synchronized (FFmpeg.this) {
                if (busy) {
                    handler.onFailure("FFmpeg command is already running");
                    handler.onFinish();
                    return;
                }
                busy = true;
            }
            List<String> command = new ArrayList<>();
            command.add(bin);
            for (String arg : cmd) command.add(arg);
            StringBuilder output = new StringBuilder();
            boolean success;
            try {
                Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                running = process;
                process.getOutputStream().close();
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = readLine(reader)) != null) {
                        output.append(line).append('\n');
                        handler.onProgress(line);
                    }
                }
                success = process.waitFor() == 0;
            } catch (IOException e) {
                output.append(e.getMessage());
                success = false;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                output.append("interrupted");
                success = false;
            } finally {
                running = null;
                synchronized (FFmpeg.this) {
                    busy = false;
                }
            }
            if (success) {
                handler.onSuccess(output.toString());
            } else {
                handler.onFailure(output.toString());
            }
            handler.onFinish();
        }
    }

    /**
     * ffmpeg ends its progress lines with '\r', not '\n'; either ends a line here, so each
     * progress update is reported as it comes.
     */
    private static String readLine(BufferedReader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = reader.read()) != -1) {
            if (c == '\n' || c == '\r') {
                if (sb.length() > 0) return sb.toString();
                continue;
            }
            sb.append((char) c);
        }
        return sb.length() > 0 ? sb.toString() : null;
    }

    private static void drain(Process process) throws IOException {
        byte[] buffer = new byte[4096];
        while (process.getInputStream().read(buffer) != -1) {
            // discard
        }
    }
}
