/*
 * Runs an outside tool on the loaded sequences and turns its text output into GFF for the
 * listeners. run, on the algorithm's thread, calls runTool once for all sequences or once per
 * sequence, and runTool starts a ToolCall thread and waits for it: a LocalCall starts a process on
 * a temporary FASTA file, an HttpCall posts the sequences as a form. The call thread echoes each
 * output line to the message stream, collects it and reports one unit of progress per line. stop
 * interrupts the waiting thread, which aborts the call and reports an interruption.
 */
package data.algorithm;

import data.TrackedSequence;
import data.xml.AlgorithmDescription;
import data.xml.Argument;
import data.xml.CookieLogin;
import data.xml.FileName;
import data.xml.HttpAuthLogin;
import data.xml.HttpPostInvocation;
import data.xml.Invocation;
import data.xml.LocalFileInvocation;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * An algorithm carried out by an outside tool: the local program or the web service that its
 * description's invocation names, run on the sequences with the description's arguments. The
 * tool's output goes to the message stream and, converted to GFF by the description's parsers,
 * to the listeners.
 */
public class ExternalAlgorithm extends Algorithm {

    static Logger logger = Logger.getLogger(ExternalAlgorithm.class.getName());

    private AlgorithmDescription algDesc;
    /**
     * The thread executing run, set only while it runs; transient and reset in clone, so copies
     * never share it.
     */
    private transient Thread runner;

    public ExternalAlgorithm(AlgorithmDescription desc) {
        algDesc = desc;
    }

    public String getAlgorithmName() {
        return algDesc.getAlgorithmName();
    }

    public AlgorithmDescription getAlgDesc() {
        return algDesc;
    }

    /**
     * The algorithm's name followed by its argument values, e.g. "MotifScan(TATAAA,both)"; used as
     * the GFF source, so it holds no whitespace.
     */
    public String proposeTrackName() {
        StringBuffer name = new StringBuffer(getAlgorithmName());
        Iterator args = algDesc.getArguments().getArgumentAsReference().iterator();
        if (args.hasNext())
            name.append('(');
        while (args.hasNext()) {
            String value = ((Argument) args.next()).getValue();
            name.append(value == null ? "" : value);
            name.append(args.hasNext() ? "," : ")");
        }
        // Every whitespace character becomes an underscore: name "Scan" with values "a b" and null
        // gives "Scan(a_b,)"; with no arguments the name alone is returned.
        return name.toString().replaceAll("\\s", "_");
    }

    /**
     * Asks the running tool to stop: its process is destroyed or its request abandoned.
     */
    public void stop() {
        super.stop();
        // Read once into a local, since run may clear the field on another thread meanwhile.
        Thread t = runner;
        if (t != null)
            t.interrupt();
    }

    /**
     * A copy with its own copy of the description.
     */
    public Object clone() {
        ExternalAlgorithm copy = (ExternalAlgorithm) super.clone();
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(algDesc);
            out.close();
            // Deep copy by a serialization round trip, so editing the copy's arguments leaves this
            // description untouched; the description and all it holds must be Serializable, or an
            // InternalError is thrown.
            copy.algDesc = (AlgorithmDescription) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (IOException e) {
            throw new InternalError(e.toString());
        } catch (ClassNotFoundException e) {
            throw new InternalError(e.toString());
        }
        copy.runner = null;
        return copy;
    }

    /**
     * Runs the tool once on all sequences, or once per sequence when the invocation says
     * singleSeq, and hands the converted output on.
     */
    public void run() {
        // Recorded so that stop, called from another thread, can interrupt the wait in runTool;
        // cleared in finally.
        runner = Thread.currentThread();
        fireAlgorithmStarted();
        try {
            StringBuffer gff = new StringBuffer();
            ArrayList all = new ArrayList();
            // Sequence references are taken once, at the start of the run.
            for (int i = 0; i < seqs.size(); i++)
                all.add(seqs.getSequence(i));
            if (algDesc.getInvocation().getSingleSeq()) {
                for (int i = 0; i < all.size(); i++) {
                    ArrayList one = new ArrayList();
                    one.add(all.get(i));
                    // Each sequence's output is converted on its own and appended in sequence
                    // order, giving one GFF text for the listeners.
                    gff.append(convert(runTool(one), ((TrackedSequence) all.get(i)).getName()));
                }
            } else {
                gff.append(convert(runTool(all), null));
            }
            fireAlgorithmFinished(gff.toString());
        } catch (InterruptedException e) {
            // Reached when stop interrupts the wait or came before a tool run; listeners then get
            // no GFF at all.
            messageStream.println(getAlgorithmName() + " interrupted.");
            fireAlgorithmInterrupted();
        } catch (Exception e) {
            fireAlgorithmErrorExited(getAlgorithmName() + " failed.", e);
        } finally {
            runner = null;
        }
    }

    private String convert(String output, String seqName) throws AlgorithmException {
        // In singleSeq mode the converter is also given the name of the one sequence the tool saw.
        GFFConverter converter = (seqName == null)
            ? new GFFConverter(proposeTrackName(), algDesc.getParsers())
            : new GFFConverter(proposeTrackName(), seqName, algDesc.getParsers());
        StringWriter gff = new StringWriter();
        converter.convert(output, gff);
        return gff.toString();
    }

    /**
     * Runs the tool on the given sequences in a thread of its own and waits for its output; an
     * interrupt abandons the call.
     */
    private String runTool(ArrayList sequences) throws Exception {
        // Checked before every tool run, so a stop between two sequences in singleSeq mode ends
        // the loop; interrupted() also clears the flag.
        if (Thread.interrupted() || stopped)
            throw new InterruptedException();
        Invocation inv = algDesc.getInvocation();
        ToolCall call;
        if (inv instanceof HttpPostInvocation)
            call = new HttpCall((HttpPostInvocation) inv, fasta(sequences));
        else
            call = new LocalCall((LocalFileInvocation) inv, sequences);
        call.start();
        try {
            call.join();
        } catch (InterruptedException e) {
            // The call thread is aborted but not joined again, and the interrupt is passed on to
            // run.
            call.abort();
            throw e;
        }
        // A failure on the call thread is rethrown here, on the runner's thread, so run reports it
        // as an error exit.
        if (call.failure != null)
            throw call.failure;
        return call.output.toString();
    }

    private static String fasta(ArrayList sequences) {
        StringBuffer text = new StringBuffer();
        for (Iterator i = sequences.iterator(); i.hasNext();) {
            TrackedSequence seq = (TrackedSequence) i.next();
            // E.g. a sequence named "s1" with residues acgt becomes ">s1\nACGT\n".
            text.append('>').append(seq.getName()).append('\n');
            text.append(seq.seqString().toUpperCase()).append('\n');
        }
        return text.toString();
    }

    /**
     * One call of the tool; collects its output, echoing each line to the message stream.
     */
    private abstract class ToolCall extends Thread {
        /**
         * Written by the call thread and read by runTool only after join, which makes those writes
         * visible.
         */
        StringBuffer output = new StringBuffer();
        Exception failure;

        public void run() {
            try {
                call();
            } catch (Exception e) {
                failure = e;
            }
        }

        abstract void call() throws Exception;

        abstract void abort();

        /**
         * Echoes the lines of in; those of the tool's output (not of its error stream) are
         * collected and each counts as progress.
         */
        void read(InputStream in, boolean isOutput) throws IOException {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = reader.readLine()) != null) {
                messageStream.println(line);
                if (isOutput) {
                    output.append(line).append('\n');
                    // Each output line counts as one unit of progress; error lines are only
                    // echoed.
                    fireAlgorithmProgressUpdated(1);
                }
            }
        }
    }

    /**
     * The program named by a LocalFileInvocation, given the arguments and a FASTA file.
     */
    private class LocalCall extends ToolCall {
        private Process process;
        private File baseDir;
        private ArrayList command = new ArrayList();
        private ArrayList sequences;

        LocalCall(LocalFileInvocation inv, ArrayList sequences) throws AlgorithmException {
            this.sequences = sequences;
            String dir = inv.getLocalBaseDir();
            // A missing or empty base folder gives null, so the process runs in the current
            // working folder and the program name resolves against it.
            baseDir = (dir == null || dir.length() == 0) ? null : new File(dir);
            command.add(new File(baseDir, program(inv)).getAbsolutePath());
            for (Iterator i = algDesc.getArguments().getArgumentAsReference().iterator(); i.hasNext();) {
                Argument arg = (Argument) i.next();
                // Parameter and value are each added only when non-empty: "-n" with "5" gives two
                // arguments, a value without parameter gives one.
                if (arg.getParameter() != null && arg.getParameter().length() > 0)
                    command.add(arg.getParameter());
                if (arg.getValue() != null && arg.getValue().length() > 0)
                    command.add(arg.getValue());
            }
        }

        private String program(LocalFileInvocation inv) throws AlgorithmException {
            String os = System.getProperty("os.name").toLowerCase();
            FileName[] names = inv.getFileName();
            String anyOS = null;
            // The first FileName whose OS value occurs, ignoring case, in os.name wins, e.g.
            // "Linux" matches "linux". Otherwise the first entry without an OS is used, and with
            // neither an AlgorithmException is thrown.
            for (int i = 0; i < names.length; i++) {
                String wanted = names[i].getOS();
                if (wanted == null || wanted.length() == 0) {
                    if (anyOS == null)
                        anyOS = names[i].getContent().trim();
                } else if (os.indexOf(wanted.toLowerCase()) >= 0)
                    return names[i].getContent().trim();
            }
            if (anyOS != null)
                return anyOS;
            throw new AlgorithmException("No program of " + getAlgorithmName() + " for " + os);
        }

        void call() throws Exception {
            // The FASTA input goes to a temporary file that finally removes, even when the tool
            // fails.
            File input = File.createTempFile("sequences", ".fasta");
            try {
                FileWriter w = new FileWriter(input);
                w.write(fasta(sequences));
                w.close();
                // The input file's path is always the last command argument.
                command.add(input.getAbsolutePath());
                logger.info("running " + command);
                ProcessBuilder pb = new ProcessBuilder(command);
                pb.directory(baseDir);
                // Paired with the synchronized abort, so abort sees either no process or a fully
                // started one.
                synchronized (this) {
                    process = pb.start();
                }
                final InputStream err = process.getErrorStream();
                // The error stream is drained on its own thread while this one reads standard
                // output, so neither pipe fills up and stalls the process.
                Thread errPump = new Thread() {
                    public void run() {
                        try {
                            read(err, false);
                        } catch (IOException e) {
                            logger.debug("error stream closed", e);
                        }
                    }
                };
                errPump.start();
                read(process.getInputStream(), true);
                int exit = process.waitFor();
                // Joined after the exit so every error line is echoed before call returns.
                errPump.join();
                // A nonzero exit code fails the call even though its output was already collected
                // and echoed.
                if (exit != 0)
                    throw new AlgorithmException(command.get(0) + " exited with code " + exit);
            } finally {
                input.delete();
            }
        }

        synchronized void abort() {
            if (process != null)
                process.destroy();
        }
    }

    /**
     * A POST of the arguments and the sequences (field "sequences") to a HttpPostInvocation's url.
     */
    private class HttpCall extends ToolCall {
        private HttpPostInvocation inv;
        private String sequences;
        private HttpURLConnection connection;

        HttpCall(HttpPostInvocation inv, String sequences) throws IOException {
            this.inv = inv;
            this.sequences = sequences;
            // Opened in the constructor, on the runner's thread, so abort has a connection to
            // disconnect even before call begins.
            connection = (HttpURLConnection) new URL(inv.getUrl()).openConnection();
        }

        void call() throws IOException {
            StringBuffer form = new StringBuffer();
            for (Iterator i = algDesc.getArguments().getArgumentAsReference().iterator(); i.hasNext();) {
                Argument arg = (Argument) i.next();
                // Each argument becomes an encoded pair followed by '&', then the sequences come
                // last: "len" = "5" and ">s1\nACGT\n" give "len=5&sequences=%3Es1%0AACGT%0A". A
                // null value is sent empty.
                form.append(URLEncoder.encode(arg.getParameter(), "UTF-8")).append('=');
                form.append(URLEncoder.encode(arg.getValue() == null ? "" : arg.getValue(), "UTF-8"));
                form.append('&');
            }
            form.append("sequences=").append(URLEncoder.encode(sequences, "UTF-8"));
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            HttpAuthLogin auth = inv.getHttpAuthLogin();
            if (auth != null) {
                // User and password are joined with a colon and Base64 encoded, as the HTTP Basic
                // scheme requires.
                String pair = auth.getUser() + ":" + auth.getPassword();
                connection.setRequestProperty("Authorization",
                    "Basic " + Base64.getEncoder().encodeToString(pair.getBytes("UTF-8")));
            }
            CookieLogin cookie = inv.getCookieLogin();
            if (cookie != null)
                connection.setRequestProperty("Cookie", cookie.getContent().trim());
            logger.info("posting to " + inv.getUrl());
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // Any code other than 200 fails the call before the body is read.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK)
                throw new IOException("HTTP error " + code + " " + connection.getResponseMessage()
                                      + " from " + inv.getUrl());
            read(connection.getInputStream(), true);
        }

        void abort() {
            // runTool does not wait for the call thread after this, so that thread ends on its
            // own.
            connection.disconnect();
        }
    }
}
