// Stands in for the app's own backend (README.md, "Stand-ins"): runs it on its own.
//   java -cp ... com.pelvotor.hiiker.backend.BackendMain <seed.json> [port]
// Prints the base URL and serves until the process is stopped.
package com.pelvotor.hiiker.backend;

import java.nio.file.Path;

public final class BackendMain {
    private BackendMain() {
    }

    public static void main(String[] args) throws InterruptedException {
        if (args.length < 1 || args.length > 2) {
            System.err.println("usage: BackendMain <seed.json> [port]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        String url = Backend.start(Path.of(args[0]), port);
        System.out.println("backend stand-in at " + url);
        Thread.currentThread().join();
    }
}
