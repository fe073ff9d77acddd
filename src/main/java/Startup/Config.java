/*
 * Keeps the program's settings in one lazily built PropertiesConfiguration that all callers reach
 * through static synchronized methods. getConfig ties it to a file in the user's home folder on
 * first use, save writes it back, and getAlgorithmDir reads one path from it with a fallback.
 */
package Startup;

import java.io.File;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.log4j.Logger;

/**
 * The program's settings: one properties file in the user's home folder,
 * read on first use and written by save().
 */
public class Config {

    static Logger logger = Logger.getLogger(Config.class.getName());

    private static PropertiesConfiguration config;

    public static synchronized PropertiesConfiguration getConfig() {
        // Built only once; when the file is missing or unreadable the settings start empty but
        // keep that file, so a later save creates it.
        if (config == null) {
            File file = new File(System.getProperty("user.home"), ".annotator/settings.properties");
            config = new PropertiesConfiguration();
            config.setFile(file);
            if (file.exists()) {
                try {
                    config.load();
                } catch (ConfigurationException e) {
                    logger.error("could not read settings from " + file, e);
                }
            }
        }
        return config;
    }

    public static synchronized void save() {
        try {
            // On a first save the settings folder may not exist yet.
            getConfig().getFile().getParentFile().mkdirs();
            getConfig().save();
        } catch (ConfigurationException e) {
            logger.error("could not save settings", e);
        }
    }

    /**
     * The folder of installed algorithm descriptions (setting AlgorithmDir).
     */
    public static File getAlgorithmDir() {
        File fallback = new File(System.getProperty("user.home"), ".annotator/algorithms");
        return new File(getConfig().getString("AlgorithmDir", fallback.getPath()));
    }
}
