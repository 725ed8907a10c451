package sk.valmetor.fond.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the quote service that WebDataReader asks at its fixed address: an HTTP server on
 * localhost:18080, reached as the JVM's HTTP proxy (-Dhttp.proxyHost=localhost
 * -Dhttp.proxyPort=18080). GET /table.csv?s=T&a=&b=&c=&d=&e=&f= (start month 0-11, day, year;
 * then the end) answers the header and the rows of stubs/data/T.csv dated from the start to the
 * end day inclusive, newest first; 404 for a ticker with no data file.
 */
public class QuoteStub {

    public static final int PORT = 18080;

    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/table.csv", QuoteStub::odpovedz);
        server.start();
        return server;
    }

    private static void odpovedz(HttpExchange exchange) throws IOException {
        Map<String, String> parametre = new HashMap<>();
        for (String parameter : exchange.getRequestURI().getQuery().split("&")) {
            String[] cast = parameter.split("=", 2);
            parametre.put(cast[0], cast.length > 1 ? cast[1] : "");
        }
        Path subor = Paths.get("stubs", "data", parametre.get("s") + ".csv");
        if (!Files.isRegularFile(subor)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        LocalDate od = datum(parametre, "a", "b", "c");
        LocalDate po = datum(parametre, "d", "e", "f");

        List<String> riadky = Files.readAllLines(subor, StandardCharsets.UTF_8);
        StringBuilder odpoved = new StringBuilder(riadky.get(0)).append('\n');
        for (String riadok : riadky.subList(1, riadky.size())) {
            LocalDate den = LocalDate.parse(riadok.substring(0, 10));
            if (!den.isBefore(od) && !den.isAfter(po)) {
                odpoved.append(riadok).append('\n');
            }
        }
        byte[] telo = odpoved.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, telo.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(telo);
        }
    }

    private static LocalDate datum(Map<String, String> parametre, String mesiac, String den, String rok) {
        return LocalDate.of(Integer.parseInt(parametre.get(rok)),
                Integer.parseInt(parametre.get(mesiac)) + 1, Integer.parseInt(parametre.get(den)));
    }

}
