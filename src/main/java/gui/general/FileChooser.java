/*
 * Wraps JFileChooser for opening and saving, starting in the folder stored under the configKey
 * setting and saving the chosen file's folder back under that key.
 */
package gui.general;

import Startup.Config;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Open and save dialogs that start in the folder used last time, kept in the
 * settings under the given key.
 */
public class FileChooser {

    public static File openFile(Component parent, ExtensionFileFilter filter, String title, String configKey) {
        return choose(parent, filter, title, configKey, false);
    }

    public static File saveFile(Component parent, ExtensionFileFilter filter, String title, String configKey) {
        return choose(parent, filter, title, configKey, true);
    }

    private static File choose(Component parent, ExtensionFileFilter filter, String title,
                               String configKey, boolean save) {
        // With no stored value the key gives null, and JFileChooser then starts in the user's
        // default directory.
        JFileChooser chooser = new JFileChooser(Config.getConfig().getString(configKey, null));
        chooser.setFileFilter(filter);
        chooser.setDialogTitle(title);
        int answer = save ? chooser.showSaveDialog(parent) : chooser.showOpenDialog(parent);
        // Cancel, closing the dialog or having no selection returns null and leaves the stored
        // folder unchanged.
        if (answer != JFileChooser.APPROVE_OPTION || chooser.getSelectedFile() == null)
            return null;
        File file = chooser.getSelectedFile();
        // The absolute file's parent is stored, so even a relative selection leaves a usable start
        // folder.
        Config.getConfig().setProperty(configKey, file.getAbsoluteFile().getParent());
        return file;
    }
}
