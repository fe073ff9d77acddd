package Startup;

import data.ModelException;

import gui.MainFrame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.ProgressMonitorInputStream;

import org.apache.log4j.Logger;

/**
 * Downloads a URL into a file, showing a progress monitor over the main window
 * while the transfer takes long.
 */
public class HttpInputStream {

    static Logger logger = Logger.getLogger(HttpInputStream.class.getName());

    private MainFrame main;
    private URL url;

    public HttpInputStream(MainFrame main, URL url) {
        this.main = main;
        this.url = url;
    }

    /**
     * Writes what the URL answers into file, replacing its content.
     */
    public void writeToFile(File file) throws ModelException {
        logger.info("Downloading " + url + " to " + file);
        try {
            URLConnection connection = url.openConnection();
            ProgressMonitorInputStream in = new ProgressMonitorInputStream(main,
                "Downloading " + url, connection.getInputStream());
            // The content length is -1 when the server does not send it. In that case the monitor
            // keeps its initial maximum.
            if (connection.getContentLength() > 0)
                in.getProgressMonitor().setMaximum(connection.getContentLength());
            try {
                // FileOutputStream replaces any existing content, and copy closes it.
                copy(in, new FileOutputStream(file));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // Callers see only ModelException, with the IOException as its cause.
            throw new ModelException("Could not download " + url + " to " + file, e);
        }
    }

    /**
     * Copies in to out and closes out.
     */
    static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            // read returns how many bytes it filled, so only the first n are written. It returns
            // -1 at the end of the stream. out is closed even when reading fails; in is left to
            // the caller.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1)
                out.write(buffer, 0, n);
        } finally {
            out.close();
        }
    }
}
