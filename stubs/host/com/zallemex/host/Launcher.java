// Launcher on the device stand-in: starts the app under Robolectric and takes a user's commands from standard input or -Dcommands.
package com.zallemex.host;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Starts the API server stand-in and the app's launcher activity on a {@link Device}, then runs the
 * commands below one a line (or those of -Dcommands="a;b;c"), the device running between them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    static final String HELP = "commands: print | click <id-or-text> | longclick <id-or-text> | type <id> <text>"
            + " | scroll [<id>] | back | wait <ms> | start <Activity-or-uri> [key=value ...] | shot <file.png>"
            + " | page [load <title> | error | link <url> | download <url> | call <method> [<arg> ...]] | quit";

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        BlockingQueue<String> commands = new LinkedBlockingQueue<>();
        String given = System.getProperty("commands", "");
        if (!given.isEmpty()) {
            commands.addAll(Arrays.asList((given + ";quit").split(";")));
        } else {
            Thread reader = new Thread(() -> {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                    for (String line; (line = in.readLine()) != null; ) {
                        commands.add(line);
                    }
                } catch (Exception ignored) {
                }
                commands.add("quit");
            });
            reader.setDaemon(true);
            reader.start();
        }
        Device device = new Device();
        System.out.println("API server stand-in at " + device.server.url() + "\n" + HELP);
        device.launch();
        for (String line; ; ) {
            line = commands.poll();
            if (line == null) {
                device.run(100);
                continue;
            }
            line = line.trim();
            System.out.println("> " + line);
            if (line.equals("quit")) {
                break;
            }
            try {
                command(device, line);
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
            device.run(300);
        }
        device.stop();
    }

    private static void command(Device device, String line) throws Exception {
        String[] word = line.split("\\s+", 2);
        String arg = word.length > 1 ? word[1] : null;
        switch (word[0]) {
            case "print":
                device.screen().forEach(System.out::println);
                break;
            case "click":
                device.click(arg);
                break;
            case "longclick":
                device.longClick(arg);
                break;
            case "type":
                String[] field = arg.split("\\s+", 2);
                device.type(field[0], field.length > 1 ? field[1] : "");
                break;
            case "scroll":
                device.scroll(arg);
                break;
            case "back":
                device.back();
                break;
            case "wait":
                device.run(Long.parseLong(arg));
                break;
            case "start":
                String[] intent = arg.split("\\s+");
                device.start(intent[0], Arrays.copyOfRange(intent, 1, intent.length));
                break;
            case "page":
                page(device, arg == null ? new String[]{""} : arg.split("\\s+", 2));
                break;
            case "shot":
                device.shot(new File(arg));
                System.out.println("saved " + new File(arg).getAbsolutePath());
                break;
            default:
                System.out.println(HELP);
        }
    }

    /** The web page the device stands in for: shows the URL the app asked for, or loads, fails, follows a link, calls the app. */
    private static void page(Device device, String[] word) throws Exception {
        String rest = word.length > 1 ? word[1] : "";
        switch (word[0]) {
            case "load":
                device.pageLoad(rest);
                break;
            case "error":
                device.pageError();
                break;
            case "link":
                device.pageLink(rest);
                break;
            case "download":
                device.pageDownload(rest, null);
                break;
            case "call":
                String[] call = rest.split("\\s+");
                Object[] args = new Object[call.length - 1];
                for (int i = 1; i < call.length; i++) {
                    args[i - 1] = call[i].matches("-?\\d{1,9}") ? (Object) Integer.parseInt(call[i]) : call[i];
                }
                device.pageCall(call[0], args);
                break;
            default:
                System.out.println("page: " + device.pageUrl());
        }
    }
}
