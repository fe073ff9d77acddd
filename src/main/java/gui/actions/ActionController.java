/*
 * Turns menu and toolbar commands into operations on the main frame's loaded sequences, their
 * features and their sequence viewers. Each handler either opens a chooser or dialog first or acts
 * at once, then works on the collection returned by main.getSequences(), and reports failures
 * through Messages instead of throwing. The two display flags persist between calls, so opening a
 * FASTA file reapplies the last chosen sequence and ruler visibility to the viewers present after
 * loading. Plugin installation is handed to a SwingWorker, and its download, choose and install
 * steps all run inside that worker.
 */
package gui.actions;

import Startup.AlgorithmInstaller;
import Startup.Config;
import Startup.HttpInputStream;

import data.ModelException;
import data.TrackedSequence;
import data.algorithm.AlgorithmBatch;
import data.features.FeatureVisitor;
import data.features.MinScoreHider;

import gui.AlgEditors.BatchEditor;
import gui.MainFrame;
import gui.Messages;
import gui.MotifDlg;
import gui.SequenceViewers.SequenceViewer;
import gui.algorithm.AlgorithmChooserDialog;
import gui.algorithm.MotifFinder;
import gui.general.ExtensionFileFilter;
import gui.general.FileChooser;
import gui.general.OKCancelDialog;
import gui.general.SwingWorker;
import gui.general.TableDialog;
import gui.general.Util;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;
import org.biojava.bio.BioException;
import org.biojava.bio.seq.Feature;
import org.biojava.bio.seq.SequenceIterator;

public class ActionController {

    static Logger logger = Logger.getLogger(ActionController.class.getName());
    /**
     * The main frame owns the sequences, their viewers and the algorithm list, and every handler
     * reaches its data through it.
     */
    MainFrame main ;
    /**
     * Replaced by a new empty batch on each handleAlgorithmBatch call, so the editor never starts
     * from an earlier batch.
     */
    private AlgorithmBatch batch;
    /**
     * Last requested visibility states, both starting true; they are stored even when no viewer
     * exists yet so handleOpenFasta can reapply them.
     */
    private boolean showSeq = true;
    private boolean showRulers = true;

    public ActionController(MainFrame main){
        this.main = main;
    }

    /**
     * deletes all features of the loaded sequences.
     */
    public  void handleDeleteAllFeatures() {
        main.getSequences().delAllFeatures();
    }

    /**
     * saves the configuration and closes janotatix.
     */
    public void handleExit() {
        // The configuration is written before System.exit, because exit ends the JVM and nothing
        // after it runs.
        Config.save();
        System.exit(0);
    }

    /**
     * not implemented yet, only logs an error.
     */
    public void handleNew() {
        logger.error("file new executed, no impementation yet");
    }

    /**
     * Shows a loadfile dialog and will read the
     * specified file into a collection of SequenceViewer
     */
    public void handleOpenFasta() {

        ExtensionFileFilter filter = new ExtensionFileFilter();
        filter.addExtension("fasta");
        filter.addExtension("fa");
        filter.setDescription("FastA Sequence Files");

        // A null result means no file was chosen, and the method returns without touching the
        // loaded sequences or the viewers.
        File file = FileChooser.openFile(main, filter, "Jannotatix: Open Fasta", "FastaDir");

        if (file == null)
            return;

        try {
            main.getSequences().loadFasta(file);
        }
         catch (ModelException ex) {
            // The error is only shown, so execution continues and the display flags below are
            // still reapplied.
            Messages.errorMessage(this, ex.getMessage());
        }
        // Reapplying the stored flags makes the viewers present after loading follow the last
        // chosen states.
        handleShowSequences(showSeq);
        handleShowRulers(showRulers);
    }

    /**
     * presents a file chooser to load an existing .gff file
     * into the loaded sequences.
     */
    public void handleOpenGff() {
        ExtensionFileFilter filter = new ExtensionFileFilter();
        filter.addExtension("gff");
        filter.addExtension("gff2");
        filter.setDescription("Sanger's General Feature Format");

        // Uses the same directory key as handleSaveGff, so opening and saving GFF files share one
        // remembered location.
        File file = FileChooser.openFile(main, filter, "Jannotatix: Open GFF", "GffDir");
        if (file == null)
            return;
        try {
            main.getSequences().loadGff(file);
        } catch (ModelException ex) {
            Messages.errorMessage(ex.getMessage(), ex.getCause());
        }
    }

    /**
     * presents a file chooser and saves the features
     * of the loaded sequences as a .gff file.
     */
    public void handleSaveGff() {
        ExtensionFileFilter filter = new ExtensionFileFilter();
        filter.addExtension("gff");
        filter.addExtension("gff2");
        filter.setDescription("Sanger's General Feature Format");

        // The same filter as for opening applies; a null file means the save was cancelled and
        // nothing is written.
        File file = FileChooser.saveFile(main, filter, "Jannotatix: Save GFF", "GffDir");
        if (file == null)
            return;
        try {
            // File system problems (IOException) and feature writing problems (BioException) get
            // separate messages; neither is rethrown.
            main.getSequences().saveGff(file);
        } catch (IOException ex1) {
                Messages.errorMessage("Could not save File (check rights, diskspace, disk format).", ex1);
            } catch (BioException ex1) {
                Messages.errorMessage("Could not save File (biojava exception).", ex1);
        }
    }


    public void handleFilter() {
        // The threshold 0.999 is fixed here, so changing the filter level means editing this
        // value.
        FeatureVisitor v = new MinScoreHider(0.999);
        main.getSequences().applyVisior(v);
    }

    public void handleShowSequences(boolean state){
        // Storing the state first keeps it for later FASTA loads even when no viewer exists yet;
        // the loop casts each element, so the vector must hold only SequenceViewer objects.
        showSeq = state;
        Vector seqViewers = main.getSequenceViewers();
        if (seqViewers.size()!=0) {
            for (int i = 0; i <= seqViewers.size()-1; i++) {
                SequenceViewer s = (SequenceViewer)seqViewers.elementAt(i);
                s.showSequence(state);
            }
        }
    }

    public void handleShowRulers(boolean state){
        // Same pattern as handleShowSequences: remember the state, then push it to each viewer in
        // order.
        showRulers = state;
        logger.debug("Rulers switched status, new state is: "+state);
        Vector seqViewers = main.getSequenceViewers();
        if (seqViewers.size()!=0) {
            for (int i = 0; i <= seqViewers.size()-1; i++) {
                SequenceViewer s = (SequenceViewer)seqViewers.elementAt(i);
                s.showRuler(state);
            }
        }
    }

    public void handleBenchmark() {

        // The track sources become the selectable values with no preselection; the result is cast
        // to String, so the sources are expected to be strings.
        String input = (String)JOptionPane.showInputDialog(null,
                    "This function calculates in percent how much all \n"+
                    "tracks overlap a given Reference track.\n\nPlease select the reference track:",
                    "Benchmark tracks against reference track",
                    JOptionPane.QUESTION_MESSAGE, null,
                    main.getSequences().getTrackManager().getSources().toArray(),null);
        
        // A null input means the dialog was cancelled, and no table is built.
        if (input==null)
            return;
        
        // Each row returned by seq.benchmark must fit these five headers in this order.
        String[] columns = {"Sequence","Track","Spec.","Sens.","PPV"};
        URL helpurl = null;
        // A malformed address leaves helpurl null; the exception is only printed.
        try {helpurl = new URL("http://bio.cs.washington.edu/assessment/statistics.html");} catch (MalformedURLException e) {e.printStackTrace();}
        TableDialog td = new TableDialog(null,Util.getDialogTitle("Benchmark results"),columns,helpurl);
            
        SequenceIterator seqi = main.getSequences().sequenceIterator();
        while (seqi.hasNext()) {
            TrackedSequence seq = null;
            // A read failure aborts the whole benchmark before the dialog appears, so rows already
            // collected are never shown.
            try { seq = (TrackedSequence)seqi.nextSequence(); } catch (NoSuchElementException e1) {Messages.errorMessage("Could not read a sequence", e1); return;} catch (BioException e1) {Messages.errorMessage("Could not read a sequence", e1); return;}
            logger.debug("processing sequence "+seq.getName());
            // Each sequence returns its own block of rows for the chosen reference track, appended
            // to the table in iteration order.
            String[][] data = seq.benchmark(input);
            td.addLines(data);
        }
        // Packing after all rows are added sizes the dialog to the complete table.
        td.pack();
        td.setVisible(true);
    }

    public void handleAlgorithmBatch() {
        batch = new AlgorithmBatch();
        // The editor receives the sequences, the available algorithms and the fresh empty batch,
        // which it fills.
        BatchEditor batchEditor = new BatchEditor(main, main.getSequences(), main.getAlgorithms(), batch);
        batchEditor.show();
    }

    public void handleFind() {

        MotifFinder m = new MotifFinder(main.getSequences());
        
        // The finder's own UI component is embedded in a generic OK/Cancel dialog titled with the
        // algorithm name.
        OKCancelDialog dlg = new OKCancelDialog(main,
                Util.getDialogTitle(m.getAlgorithmName()),m.getUIComponent());
        dlg.show();
        // UI values are copied into the finder only on OK and before run, so a cancel leaves it
        // unconfigured and unrun.
        if (dlg.isOK()) {
            m.saveUIValues();
            m.run();
        }
        // Panels are rebuilt on both OK and cancel.
        main.rebuildPanels();
    }
    
    /**
     * Logs the motif occurrence limit and rebuilds the panels.
     */
    public void handleUncommon() {
        float limit = 0.8f;
        logger.info("Limiting motifs to those that occur in "+limit+" percent of the sequences");
        main.rebuildPanels();
    } 
    
    public void handleShowAll() {
        // The anonymous visitor sets each feature it visits visible again on its own sequence.
        main.getSequences().applyVisior(new FeatureVisitor() {
            public void visit(TrackedSequence seq, Feature feature) {
                seq.setVisible(feature, true);
            }
        });
    }

    /**
     * Downloads the plugin list (URL taken from the configuration).
     * After selecting the plugins you are interested in it downloads them an installs them
     *
     */
    public void handleInstall() {
        // The whole install sequence lives in construct and starts with worker.start(); returning
        // null ends it early at any step.
        SwingWorker worker = new SwingWorker() {
           public Object construct() {

                URL alglisturl = null;
                logger.info("Downloading plugin-list...");
                try {
                    // The list address comes from the PluginListUrl configuration key, with a
                    // built-in default when the key is absent.
                    alglisturl = new URL(Config.getConfig().getString("PluginListUrl",
                                            "http://www.bioinformatics.org/jannotatix/plugins.alglist"));
                    
                } catch (MalformedURLException urlException) {
                    urlException.printStackTrace();
                }
                File temp = null;
                try {
                    // The list is downloaded into a temporary file removed at JVM exit and then
                    // parsed as an AlgorithmBatch.
                    temp = File.createTempFile("Jannotatix", "alglist");
                    temp.deleteOnExit();
                    
                } catch (IOException tempException) {
                    Messages.errorMessage("could not create temp file",tempException);
                }
                HttpInputStream hts = null;
                try {
                    hts = new HttpInputStream(main, alglisturl);
                    hts.writeToFile(temp);
                } catch (ModelException downloadException) {
                    // A failed download ends the worker, so nothing is chosen or installed.
                    Messages.errorMessage("Could not download the plugin list", downloadException);
                    return null;
                }
                
                AlgorithmBatch algList = new AlgorithmBatch();
                
                // A parse failure is reported but does not stop the worker; the chooser then opens
                // with whatever algList holds.
                try {algList.load(temp);
                } catch (Exception readException) {
                    logger.error("error while reading plugin list from tempfile",readException);
                    Messages.errorMessage("Error while reading plugin-list",readException);
                }

                AlgorithmChooserDialog chooser = new AlgorithmChooserDialog(main, algList);
                // Being modal, show blocks until the user closes the chooser, and only then are
                // isOK and getUrls read.
                chooser.setModal(true);
                chooser.show();
                if (!chooser.isOK())
                    return null;
                logger.info("Downloading plugins...");

                Collection urls = chooser.getUrls();
                AlgorithmInstaller ai = new AlgorithmInstaller(main);
                Iterator iter = urls.iterator();
                // A FileNotFoundException stops the remaining installs and skips initAlgorithms;
                // any other exception is reported and the loop moves on to the next URL.
                while (iter.hasNext()) {
                    URL url = (URL) iter.next();
                    try {
                        ai.installAlgorithms(url);
                    } catch (java.io.FileNotFoundException extractException) {
                        Messages.errorMessage("Error while extracting plugins.",extractException);
                        logger.error("Could not extract plugin",extractException);
                        return null;
                    } catch (Exception installException) {
                        Messages.errorMessage("Error while installing algorithms.",installException);
                    }
                }
                // Algorithms are reinitialised once after all installs, and the user is told a
                // restart is needed for the menu.
                main.initAlgorithms();
                Messages.message(main, "BETA BETA: You have to restart the program to see the new algorithms in the 'Algorithm'-menu", "Note");
                return null;
            }
        };
        worker.start();
    }

    public void handleShowMotifs() {
        MotifDlg md = new MotifDlg(main, main.getSequences());
        md.show();
    }

}
