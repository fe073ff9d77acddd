/*
 * STAND-IN for the plugin site the program installs algorithms from; it is not the real
 * site. It serves, on loopback only, GET /plugins.alglist (an AlgorithmBatch made of the
 * description files in stubs/plugins/*.xml) and GET /packages/NAME.zip (a zip holding the
 * description file NAME.xml). In the files, ${site} becomes this site's base URL and
 * ${webtool} the URL of the web tool the descriptions call.
 *
 * Usage: java -cp target/classes stubs.PluginSite [port] [webtool-url]
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class PluginSite implements HttpHandler {

    public static final int DEFAULT_PORT = 8643;
    public static final String DEFAULT_WEBTOOL = "http://127.0.0.1:8642/scan";

    private final File dir;
    private final String webtool;
    private String site;

    public PluginSite(File dir, String webtool) {
        this.dir = dir;
        this.webtool = webtool;
    }

    /**
     * Starts a site serving the description files of dir on the given port (0: any free one).
     */
    public static HttpServer start(File dir, int port, String webtool) throws IOException {
        PluginSite handler = new PluginSite(dir, webtool);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        handler.site = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", handler);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        String webtool = args.length > 1 ? args[1] : DEFAULT_WEBTOOL;
        HttpServer server = start(new File("stubs/plugins"), port, webtool);
        System.out.println("Stand-in plugin site at http://127.0.0.1:" + server.getAddress().getPort()
            + "/plugins.alglist (web tool " + webtool + ")");
    }

    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = null;
        if (path.equals("/plugins.alglist")) {
            StringBuilder list = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<AlgorithmBatch>\n");
            File[] files = dir.listFiles();
            Arrays.sort(files);
            for (int i = 0; i < files.length; i++) {
                if (files[i].getName().endsWith(".xml"))
                    list.append(read(files[i]).replaceFirst("^\\s*<\\?xml[^>]*\\?>", "")).append('\n');
            }
            body = list.append("</AlgorithmBatch>\n").toString().getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/packages/") && path.endsWith(".zip")) {
            String name = path.substring("/packages/".length(), path.length() - 4);
            File desc = new File(dir, name + ".xml");
            if (name.indexOf('/') < 0 && desc.isFile()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ZipOutputStream zip = new ZipOutputStream(bytes);
                zip.putNextEntry(new ZipEntry(desc.getName()));
                zip.write(read(desc).getBytes(StandardCharsets.UTF_8));
                zip.close();
                body = bytes.toByteArray();
            }
        }
        if (body == null) {
            body = ("not found: " + path).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(404, body.length);
        } else {
            ex.sendResponseHeaders(200, body.length);
        }
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private String read(File f) throws IOException {
        String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        return text.replace("${site}", site).replace("${webtool}", webtool);
    }
}
