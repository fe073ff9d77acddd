/*
 * Filters a file chooser by case-insensitive name extension, while still listing folders so the
 * user can navigate.
 */
package gui.general;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts folders and the files whose name ends with one of the given extensions.
 */
public class ExtensionFileFilter extends FileFilter {

    private Vector extensions = new Vector();
    private String description = "";

    public void addExtension(String extension) {
        // Extensions are stored without a dot and lowercased, and names are lowercased too, so
        // "fasta" matches "seq.FASTA".
        extensions.add(extension.toLowerCase());
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean accept(File f) {
        // Folders always pass, so the chooser can open them.
        if (f.isDirectory())
            return true;
        String name = f.getName().toLowerCase();
        for (Iterator i = extensions.iterator(); i.hasNext();) {
            if (name.endsWith("." + i.next()))
                return true;
        }
        return false;
    }

    public String getDescription() {
        return description;
    }
}
