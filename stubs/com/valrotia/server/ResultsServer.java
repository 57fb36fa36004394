package com.valrotia.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the results server, which can't be had here: a small local HTTP server (the JDK's)
 * on a free loopback port that serves the draws of a data file, stubs/results.json, at the path of
 * the results URL, and 404 elsewhere.
 */
public final class ResultsServer {

    public static final String PATH = "/czech-lotteries/results";

    private ResultsServer() {
    }

    public static HttpServer start(Path dataFile) throws IOException {
        byte[] body = Files.readAllBytes(dataFile);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals(PATH);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            if (found) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    // The URL to give the app as results.url
    public static String url(HttpServer server) {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + PATH;
    }

}
