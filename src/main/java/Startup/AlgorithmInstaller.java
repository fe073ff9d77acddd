package Startup;

import data.ModelException;

import gui.MainFrame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.log4j.Logger;

/**
 * Installs algorithm packages: downloads a zip and extracts it into a
 * sub-folder of the algorithms folder named after the zip.
 */
public class AlgorithmInstaller {

    static Logger logger = Logger.getLogger(AlgorithmInstaller.class.getName());

    private MainFrame main;

    public AlgorithmInstaller(MainFrame main) {
        this.main = main;
    }

    /**
     * Fetches the package at url and extracts it; a FileNotFoundException tells that a file
     * could not be written into the algorithms folder.
     */
    public void installAlgorithms(URL url) throws IOException, ModelException {
        // ZipFile needs a file it can read at random, so the download goes to a temporary file
        // first. The finally block deletes it whether the download and extraction succeed or fail.
        File temp = File.createTempFile("algpackage", ".zip");
        try {
            new HttpInputStream(main, url).writeToFile(temp);
            // The folder is named after the last path segment of the URL without a ".zip" suffix
            // in any case, so ".../motifs.ZIP" installs into algorithms/motifs. A name without
            // that suffix is used whole.
            String name = new File(url.getPath()).getName();
            if (name.toLowerCase().endsWith(".zip"))
                name = name.substring(0, name.length() - 4);
            extract(temp, new File(Config.getAlgorithmDir(), name));
        } finally {
            temp.delete();
        }
    }

    private void extract(File zip, File dir) throws IOException {
        logger.info("Extracting " + zip + " into " + dir);
        ZipFile zf = new ZipFile(zip);
        try {
            for (Enumeration entries = zf.entries(); entries.hasMoreElements();) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                // Entry names are resolved below dir, so the zip's own folder layout is kept.
                File target = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // A zip need not list directory entries before the files inside them, or at all,
                // so every file creates its parent folders itself.
                target.getParentFile().mkdirs();
                InputStream in = zf.getInputStream(entry);
                try {
                    // copy closes the FileOutputStream itself, so only the entry stream is closed
                    // here.
                    HttpInputStream.copy(in, new FileOutputStream(target));
                } finally {
                    in.close();
                }
            }
        } finally {
            zf.close();
        }
    }
}
