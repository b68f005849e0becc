package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stands in for the app's backend, which can't be had here: the member and rental API
 * (restful/api/*), car/detail, the photo store (ropo-car-api/blob) and the content images, and
 * the billing service (CreditTrade/*, see Billing). In memory, on this machine, one port.
 *
 * Start it with {@code java backend.BackendServer <port>} (the README has the Maven command) or,
 * in a test, {@code BackendServer.start(0)} and {@link #stop()}. Staff decide document reviews:
 * {@link #setStatus} or, on the console, {@code status <membernum> <C31|C32|C4>}.
 */
public class BackendServer {
    /** One of the phrases that make the app log out (tool/checkStatus/LogoutTools). */
    static final String LOGOUT = "存取代碼錯誤, 請重新登入!";

    final Content content = new Content();
    final Members members = new Members(this);
    final Rentals rentals = new Rentals(this);
    /** The billing service (CreditTrade). */
    public final Billing billing = new Billing();
    private HttpServer http;
    private ExecutorService threads;

    /** Starts a server on 127.0.0.1 at the port (0 = a free one). */
    public static BackendServer start(int port) throws IOException {
        final BackendServer server = new BackendServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.threads = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }
        });
        server.http.setExecutor(server.threads);
        server.http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                server.handle(exchange);
            }
        });
        server.http.start();
        log("listening on " + server.getUrl());
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The address to give the app's ksg.server setting, e.g. http://127.0.0.1:8080/ */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        threads.shutdownNow();
    }

    /**
     * Staff's decision on a member: after documents (C30) C31 under review, C32 rejected or C4
     * approved; also C6 forced logout or C7 blacklist.
     */
    public synchronized void setStatus(String membernum, String status) {
        members.setStatus(membernum, status);
    }

    /** Moves a car, as its telematics would report it after a drive, to a station. */
    public synchronized void moveCar(String platenum, String parknum, double km) {
        rentals.moveCar(platenum, parknum, km);
    }

    /** The last phone ("R1") or e-mail ("R2") code sent to a member, as the log shows it. */
    public synchronized String getCode(String membernum, String changetype) {
        return members.code(membernum, changetype);
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Req r = new Req(exchange, getPort());
            Object reply;
            synchronized (this) {
                reply = route(r);
            }
            r.send(reply);
        } catch (Exception e) {
            e.printStackTrace();
            byte[] text = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, text.length);
            exchange.getResponseBody().write(text);
        } finally {
            exchange.close();
        }
    }

    private Object route(Req r) {
        String p = r.path;
        if (p.startsWith("/restful/api/")) {
            String name = p.substring("/restful/api/".length());
            try {
                Object reply = members.handle(name, r);
                if (reply == null) reply = rentals.handle(name, r);
                if (reply == null) reply = content.handle(name, r);
                return reply == null ? Req.Raw.notFound() : reply;
            } catch (Req.Fail f) {
                return Req.map("rc", "1", "reason", f.getMessage());
            }
        }
        try {
            if (p.startsWith("/CreditTrade/")) return billing.handle(p.substring(p.lastIndexOf('/') + 1), r);
            if (p.equals("/car/detail")) return rentals.carDetail(r);
            if (p.startsWith("/ropo-car-api/blob")) return content.blob(r);
            if (p.startsWith("/images/")) return content.image(p.substring("/images/".length()));
        } catch (Req.Fail f) {
            return Req.map("status", 400, "message", f.getMessage());
        }
        return Req.Raw.notFound();
    }

    /** Starts the server on the port given (default 8080) and reads staff lines from the console. */
    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080);
        log("console: status <membernum> <C31|C32|C4|C6|C7>, move <platenum> <parknum> <km>, quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            String[] w = line.trim().split("\\s+");
            try {
                if (w[0].equals("status") && w.length == 3) {
                    server.setStatus(w[1], w[2]);
                } else if (w[0].equals("move") && w.length == 4) {
                    server.moveCar(w[1], w[2], Double.parseDouble(w[3]));
                } else if (w[0].equals("quit")) {
                    break;
                } else if (!w[0].isEmpty()) {
                    log("unknown line: " + line);
                }
            } catch (RuntimeException e) {
                log(e.getMessage());
            }
        }
        if (line != null) {
            server.stop();
            return;
        }
        // no console (started in the background): keep serving
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            server.stop();
        }
    }
}
