/*
 * STAND-IN for a motif-scanning web service (a site that takes DNA sequences by HTTP POST and
 * lists the sites of a motif in them). It serves the loopback address only and does the work
 * itself: it reads the posted form (sequences = FASTA text, motif = the site, IUPAC codes
 * allowed, strand = both | forward | reverse, mismatches = how many positions may differ) and
 * answers one line per site found: "name start end strand score site", 1-based, score = share
 * of matching positions.
 * Run: java -cp target/classes stubs.WebTool [port]   (default port 8642, path /scan)
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class WebTool implements HttpHandler {

    private static final String CODES = "ACGTRYSWKMBDHVN";
    private static final String[] MATCHES = {"A", "C", "G", "T", "AG", "CT", "CG", "AT", "GT", "AC",
        "CGT", "AGT", "ACT", "ACG", "ACGT"};

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(
            new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/scan", new WebTool());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8642;
        start(port);
        System.out.println("motif scan stand-in on http://127.0.0.1:" + port + "/scan");
    }

    public void handle(HttpExchange ex) throws IOException {
        Map form = parseForm(new String(readAll(ex.getRequestBody()), "UTF-8"));
        String motif = ((String) valueOf(form, "motif", "")).toUpperCase();
        String fasta = (String) valueOf(form, "sequences", "");
        int code = 200;
        StringBuffer answer = new StringBuffer();
        String mm = (String) valueOf(form, "mismatches", "0");
        if (!"POST".equals(ex.getRequestMethod()) || motif.length() == 0 || fasta.length() == 0
                || !mm.matches("\\d+")) {
            code = 400;
            answer.append("POST the fields 'sequences' (FASTA) and 'motif' (mismatches: a number)\n");
        } else {
            String strand = (String) valueOf(form, "strand", "both");
            int mismatches = Integer.parseInt(mm);
            String[] records = ("\n" + fasta).split("\n>");
            for (int r = 1; r < records.length; r++) {
                int eol = records[r].indexOf('\n');
                String name = (eol < 0 ? records[r] : records[r].substring(0, eol)).trim().split("\\s+")[0];
                String seq = eol < 0 ? "" : records[r].substring(eol).replaceAll("\\s", "").toUpperCase();
                if (!strand.equals("reverse"))
                    scan(name, seq, motif, mismatches, "+", answer);
                if (!strand.equals("forward"))
                    scan(name, seq, reverseComplement(motif), mismatches, "-", answer);
            }
        }
        byte[] body = answer.toString().getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "text/plain");
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void scan(String name, String seq, String motif, int mismatches, String strand,
                             StringBuffer answer) {
        for (int start = 0; start + motif.length() <= seq.length(); start++) {
            int differ = 0;
            for (int i = 0; i < motif.length() && differ <= mismatches; i++) {
                int c = CODES.indexOf(motif.charAt(i));
                if (c < 0 || MATCHES[c].indexOf(seq.charAt(start + i)) < 0)
                    differ++;
            }
            if (differ <= mismatches) {
                double score = 1.0 - (double) differ / motif.length();
                String site = seq.substring(start, start + motif.length());
                answer.append(name + " " + (start + 1) + " " + (start + motif.length()) + " " + strand
                              + " " + score + " " + (strand.equals("+") ? site : reverseComplement(site)) + "\n");
            }
        }
    }

    private static String reverseComplement(String motif) {
        String from = "ACGTRYSWKMBDHVN";
        String to = "TGCAYRSWMKVHDBN";
        StringBuffer rc = new StringBuffer();
        for (int i = motif.length() - 1; i >= 0; i--) {
            int c = from.indexOf(motif.charAt(i));
            rc.append(c < 0 ? motif.charAt(i) : to.charAt(c));
        }
        return rc.toString();
    }

    private static Object valueOf(Map form, String key, String def) {
        return form.containsKey(key) ? form.get(key) : def;
    }

    private static Map parseForm(String body) throws IOException {
        Map form = new HashMap();
        String[] pairs = body.split("&");
        for (int i = 0; i < pairs.length; i++) {
            int eq = pairs[i].indexOf('=');
            if (eq > 0)
                form.put(URLDecoder.decode(pairs[i].substring(0, eq), "UTF-8"),
                         URLDecoder.decode(pairs[i].substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0)
            bytes.write(buf, 0, n);
        return bytes.toByteArray();
    }
}
