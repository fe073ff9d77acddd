/*
 * Builds the main window. The constructor loads the algorithm descriptions, then fills the menus
 * from row tables whose entries call ActionController handlers by reflection, and lays out a
 * scrolling column of sequence viewers above a status bar. A change listener on the shared
 * AlignedSequences model rebuilds every viewer on the Swing event thread whenever the sequences
 * change. The window close button goes through the same exit handler as the File menu.
 */
package gui;

import Startup.Config;

import com.sun.jaf.ui.UIFactory;

import data.AlignedSequences;
import data.algorithm.AlgorithmVector;
import data.algorithm.ExternalAlgorithm;
import data.xml.AlgorithmDescription;
import data.xml.LocalFileInvocation;

import gui.SequenceViewers.SequenceViewer;
import gui.actions.ActionController;
import gui.actions.AlgorithmAction;
import gui.actions.MouseHandler;
import gui.actions.StatusBarCleaner;
import gui.actions.UIFactoryStatusBar;
import gui.general.Util;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * The main window: the menus, one SequenceViewer per loaded sequence and the status bar.
 */
public class MainFrame extends JFrame {

    static Logger logger = Logger.getLogger(MainFrame.class.getName());

    // label, ActionController handler (without "handle"), description
    private static final String[][] FILE_MENU = {
        {"New", "New", "Start a new annotation"},
        {"Open FASTA...", "OpenFasta", "Load the sequences of a FASTA file"},
        {"Open GFF...", "OpenGff", "Load the features of a GFF file onto the loaded sequences"},
        {"Save GFF...", "SaveGff", "Save all features into a GFF file"},
        {"Install algorithms...", "Install", "Download and install algorithms from the plugin site"},
        {"Exit", "Exit", "Save the settings and quit"}};
    /**
     * Rows follow the same layout as FILE_MENU; the middle entry must match a public no-argument
     * ActionController method once prefixed with "handle", or clicking the item shows an error
     * dialog.
     */
    private static final String[][] FEATURES_MENU = {
        {"Delete all features", "DeleteAllFeatures", "Delete the features of all sequences"},
        {"Filter features", "Filter", "Hide the features scoring below 0.999"},
        {"Show all features", "ShowAll", "Show the hidden features again"},
        {"Find motif...", "Find", "Add each occurrence of a motif as a feature"},
        {"Uncommon motifs", "Uncommon", "Limit the motifs to the common ones"},
        {"Show motifs...", "ShowMotifs", "List the motifs of the visible features"},
        {"Benchmark...", "Benchmark", "Compare all tracks with a reference track"}};
    /**
     * These rows are used by ToggleAction, so their handlers must take one boolean parameter; the
     * constructor reads them by index, 0 for sequences and 1 for rulers.
     */
    private static final String[][] VIEW_MENU = {
        {"Show sequences", "ShowSequences", "Show or hide the residues"},
        {"Show rulers", "ShowRulers", "Show or hide the rulers"}};

    /**
     * Model shared with the controller through getSequences(); its changes trigger
     * rebuildPanels().
     */
    private AlignedSequences sequences = new AlignedSequences();
    /**
     * Holds one viewer per sequence, in the same order as the sequences, and is replaced entirely
     * by each rebuildPanels().
     */
    private Vector sequenceViewers = new Vector();
    private AlgorithmVector algorithms = new AlgorithmVector();
    /**
     * Field initializers run in declaration order, so the controller is created after the three
     * fields above exist.
     */
    private ActionController controller = new ActionController(this);
    private JPanel viewerPanel = new JPanel();
    private Action showSequences;
    private Action showRulers;

    public MainFrame() {
        super(Util.PROGRAM_NAME);
        // Must come before the Algorithms menu loop below, which makes one item per algorithm
        // loaded at this point.
        initAlgorithms();
        StatusBarCleaner.statusbar = new JLabel(" ");
        StatusBarCleaner.statusbar.setBorder(BorderFactory.createEtchedBorder());
        UIFactory factory = UIFactoryStatusBar.getInstance(new MouseHandler());
        JMenuBar bar = new JMenuBar();
        bar.add(createMenu(factory, "File", FILE_MENU));
        bar.add(createMenu(factory, "Features", FEATURES_MENU));
        JMenu view = new JMenu("View");
        // Both toggles start selected, matching the defaults of SequenceViewer.
        showSequences = new ToggleAction(VIEW_MENU[0]);
        showRulers = new ToggleAction(VIEW_MENU[1]);
        view.add(factory.createToggleMenuItem(showSequences));
        view.add(factory.createToggleMenuItem(showRulers));
        bar.add(view);
        JMenu algMenu = new JMenu("Algorithms");
        for (Iterator i = algorithms.iterator(); i.hasNext();)
            algMenu.add(factory.createMenuItem(new AlgorithmAction(this, (ExternalAlgorithm) i.next(), this)));
        algMenu.addSeparator();
        // The batch entry uses an inline row in the same layout as the menu tables.
        algMenu.add(factory.createMenuItem(new ControllerAction(
            new String[] {"Algorithm batch...", "AlgorithmBatch", "Edit and run a batch of algorithms"})));
        bar.add(algMenu);
        setJMenuBar(bar);

        viewerPanel.setLayout(new BoxLayout(viewerPanel, BoxLayout.Y_AXIS));
        getContentPane().add(new JScrollPane(viewerPanel), BorderLayout.CENTER);
        getContentPane().add(StatusBarCleaner.statusbar, BorderLayout.SOUTH);
        // The window closes only if the exit handler closes it; the listener below routes the
        // close button there.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                controller.handleExit();
            }
        });
        // The model may report changes from other threads; Swing components are touched only on
        // the event dispatch thread, so the rebuild runs directly there and is queued otherwise.
        sequences.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                if (SwingUtilities.isEventDispatchThread())
                    rebuildPanels();
                else
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            rebuildPanels();
                        }
                    });
            }
        });
        setSize(900, 600);
    }

    private JMenu createMenu(UIFactory factory, String name, String[][] items) {
        JMenu menu = new JMenu(name);
        for (int i = 0; i < items.length; i++)
            menu.add(factory.createMenuItem(new ControllerAction(items[i])));
        return menu;
    }

    public AlignedSequences getSequences() {
        return sequences;
    }

    public Vector getSequenceViewers() {
        return sequenceViewers;
    }

    public AlgorithmVector getAlgorithms() {
        return algorithms;
    }

    /**
     * Makes one viewer for each loaded sequence, showing residues and rulers as the
     * View menu says.
     */
    public void rebuildPanels() {
        // Viewers are discarded and recreated rather than updated, so each rebuild reads the
        // current View toggle states; Boolean.TRUE.equals treats a missing value as off.
        viewerPanel.removeAll();
        sequenceViewers.clear();
        for (int i = 0; i < sequences.size(); i++) {
            SequenceViewer viewer = new SequenceViewer(sequences.getSequence(i));
            viewer.showSequence(Boolean.TRUE.equals(showSequences.getValue(Action.SELECTED_KEY)));
            viewer.showRuler(Boolean.TRUE.equals(showRulers.getValue(Action.SELECTED_KEY)));
            sequenceViewers.add(viewer);
            viewerPanel.add(viewer);
        }
        // After removeAll and add, the layout is recomputed only on revalidate, and repaint clears
        // what the old viewers drew.
        viewerPanel.revalidate();
        viewerPanel.repaint();
    }

    /**
     * Reads the algorithm descriptions (*.xml) in the algorithms folder and its sub-folders.
     */
    public void initAlgorithms() {
        // Clearing first lets a repeated call reload the folder without duplicating algorithms.
        algorithms.clear();
        readAlgorithms(Config.getAlgorithmDir());
        logger.info(algorithms.size() + " algorithms installed in " + Config.getAlgorithmDir());
    }

    private void readAlgorithms(File dir) {
        // listFiles returns null when the path is not a readable directory; such a path then
        // contributes nothing.
        File[] files = dir.listFiles();
        if (files == null)
            return;
        // Sorting by path makes the load order, and so the Algorithms menu order, independent of
        // the file system.
        Arrays.sort(files);
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                readAlgorithms(files[i]);
            } else if (files[i].getName().endsWith(".xml")) {
                try {
                    // The reader is closed in the finally block even when unmarshalling throws.
                    FileReader reader = new FileReader(files[i]);
                    AlgorithmDescription desc;
                    try {
                        desc = (AlgorithmDescription) AlgorithmDescription.unmarshalAlgorithmDescription(reader);
                    } finally {
                        reader.close();
                    }
                    // A local file invocation with an empty base directory is given the folder of
                    // its description, e.g. a description read from the folder algorithms/foo gets
                    // localBaseDir "algorithms/foo".
                    if (desc.getInvocation() instanceof LocalFileInvocation
                            && "".equals(desc.getInvocation().getLocalBaseDir()))
                        desc.getInvocation().setLocalBaseDir(dir.getPath());
                    algorithms.add(new ExternalAlgorithm(desc));
                } catch (Exception e) {
                    logger.error("could not read the algorithm description " + files[i], e);
                }
            }
        }
    }

    /**
     * Calls the ActionController handler named in its row of the menu tables.
     */
    private class ControllerAction extends AbstractAction {
        private String handler;

        ControllerAction(String[] row) {
            super(row[0]);
            // For the row {"Open FASTA...", "OpenFasta", ...} the handler name becomes
            // "handleOpenFasta".
            handler = "handle" + row[1];
            putValue(SHORT_DESCRIPTION, row[2]);
        }

        public void actionPerformed(ActionEvent e) {
            call(new Class[0], new Object[0]);
        }

        /**
         * getMethod finds only public methods with exactly these parameter types; a missing one
         * ends in the generic catch, while a handler's own exception arrives wrapped and is
         * unwrapped for the dialog.
         */
        void call(Class[] types, Object[] args) {
            try {
                ActionController.class.getMethod(handler, types).invoke(controller, args);
            } catch (InvocationTargetException ex) {
                Messages.errorMessage(getValue(NAME) + " failed", ex.getCause());
            } catch (Exception ex) {
                Messages.errorMessage(getValue(NAME) + " failed", ex);
            }
        }
    }

    /**
     * A check box item of the View menu, on at start; hands its state to its handler.
     */
    private class ToggleAction extends ControllerAction {
        ToggleAction(String[] row) {
            super(row);
            putValue(SELECTED_KEY, Boolean.TRUE);
        }

        public void actionPerformed(ActionEvent e) {
            // Passes the Boolean held under SELECTED_KEY, which reflection unboxes for the
            // handler's boolean parameter.
            call(new Class[] {boolean.class}, new Object[] {getValue(SELECTED_KEY)});
        }
    }
}
