package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server (not available): a small in-memory server on this machine that
 * answers every address in com.elberio.iblock.config.ApiUrls. State is seeded from
 * stubs/server/seed.json (or the file named by the "iblock.seed" property), relative to the
 * working directory.
 * <p>
 * Run from the repository root (port defaults to 8089):
 * <pre>
 * G=$HOME/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar
 * javac -d target/server -cp $G stubs/server/*.java &amp;&amp; java -cp target/server:$G server.Main 8089
 * </pre>
 * In-process: Main.Handle h = Main.start(0); then point the app at h.url() through the
 * "iblock.server" property before ApiUrls is loaded.
 */
public final class Main {

    private Main() {
    }

    public static void main(String[] args) {
        Handle h = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("iblock stand-in server at " + h.url());
    }

    /** Starts on 127.0.0.1 at the port (0 picks a free one). */
    public static Handle start(int port) {
        try {
            Store[] store = {load()};
            Router router = new Router(store);
            HomeAuthHandlers.register(router);
            QaHandlers.register(router);
            MsgHandlers.register(router);
            PersonalHandlers.register(router);
            WalletHandlers.register(router);
            TopicSearchHandlers.register(router);
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "iblock-server");
                t.setDaemon(true);
                return t;
            });
            server.createContext("/", router);
            server.setExecutor(pool);
            server.start();
            return new Handle(server, pool, store);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static Store load() throws IOException {
        return Store.load(System.getProperty("iblock.seed", "stubs/server/seed.json"));
    }

    /** A running server. */
    public static final class Handle {
        private final HttpServer server;
        private final ExecutorService pool;
        private final Store[] store;

        Handle(HttpServer server, ExecutorService pool, Store[] store) {
            this.server = server;
            this.pool = pool;
            this.store = store;
        }

        public int port() {
            return server.getAddress().getPort();
        }

        /** e.g. "http://127.0.0.1:8089/", the value for the "iblock.server" property. */
        public String url() {
            return "http://127.0.0.1:" + port() + "/";
        }

        /** The live state; requests run while holding its lock. */
        public Store store() {
            return store[0];
        }

        /** Drops everything written since the start and loads the seed again. */
        public void reset() {
            try {
                store[0] = load();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        public void stop() {
            server.stop(0);
            pool.shutdownNow();
        }
    }
}
