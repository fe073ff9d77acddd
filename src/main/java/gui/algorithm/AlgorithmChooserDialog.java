/*
 * Shows the algorithms of a batch as table rows, each starting unticked, and after the dialog
 * closes turns the ticked rows into package URLs. The constructor fills the descs vector and the
 * table model in the same loop, so model row n always belongs to the description at index n in
 * descs, and getUrls depends on that pairing. Only the check-box column can be edited, and no code
 * here adds, removes or reorders rows after construction. For each ticked row, choosePackage picks
 * one of the description's package entries by matching the os.name system property.
 */
package gui.algorithm;

import data.algorithm.Algorithm;
import data.algorithm.AlgorithmBatch;
import data.xml.AlgorithmDescription;
import data.xml.GeneralInformation;
import data.xml.PackageUrl;

import gui.MainFrame;
import gui.general.OKCancelDialog;
import gui.general.Util;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

/**
 * Lets the user pick algorithms to install from the plugin list: one table row per
 * offered algorithm with a check box, its name, category and description.
 */
public class AlgorithmChooserDialog extends OKCancelDialog {

    static Logger logger = Logger.getLogger(AlgorithmChooserDialog.class.getName());

    /**
     * Index of the check-box column, used for the column class, editability, the width limit and
     * reading the ticks.
     */
    private static final int CHOSEN = 0;
    private Vector descs = new Vector();
    private DefaultTableModel model;

    public AlgorithmChooserDialog(MainFrame main, AlgorithmBatch algList) {
        // The panel is created here so the private constructor can hand it to super, which must
        // run first, and fill it afterwards.
        this(main, new JPanel(new BorderLayout(4, 4)), algList);
    }

    private AlgorithmChooserDialog(MainFrame main, JPanel panel, AlgorithmBatch algList) {
        super(main, Util.getDialogTitle("Install algorithms"), panel);
        model = new DefaultTableModel(new Object[] {"Install", "Name", "Category", "Description"}, 0) {
            // Boolean.class for column 0 makes JTable render and edit that column as a check box.
            public Class getColumnClass(int column) {
                return column == CHOSEN ? Boolean.class : String.class;
            }
            public boolean isCellEditable(int row, int column) {
                return column == CHOSEN;
            }
        };
        for (Iterator i = algList.iterator(); i.hasNext();) {
            AlgorithmDescription desc = ((Algorithm) i.next()).getAlgDesc();
            descs.add(desc);
            model.addRow(new Object[] {Boolean.FALSE, desc.getAlgorithmName(), desc.getCategory(),
                desc.getGeneralInformation().getDescription()});
        }
        JTable table = new JTable(model);
        table.getColumnModel().getColumn(CHOSEN).setMaxWidth(60);
        // Column 3 is Description, the column with the longest text.
        table.getColumnModel().getColumn(3).setPreferredWidth(400);
        JScrollPane scroll = new JScrollPane(table);
        scroll.setPreferredSize(new Dimension(700, 200));
        panel.add(new JLabel("Choose the algorithms to install:"), BorderLayout.NORTH);
        panel.add(scroll, BorderLayout.CENTER);
    }

    /**
     * The package URL of each chosen algorithm: the one for this OS, else one for any OS,
     * else the first.
     */
    public Collection getUrls() {
        ArrayList urls = new ArrayList();
        for (int row = 0; row < model.getRowCount(); row++) {
            // Boolean.TRUE.equals treats both FALSE and a null cell as not chosen.
            if (!Boolean.TRUE.equals(model.getValueAt(row, CHOSEN)))
                continue;
            GeneralInformation info = ((AlgorithmDescription) descs.get(row)).getGeneralInformation();
            // Trimming strips whitespace around the content, which would otherwise end up in the
            // URL text.
            String url = choosePackage(info.getPackageUrl()).getContent().trim();
            try {
                urls.add(new URL(url));
            } catch (MalformedURLException e) {
                // A malformed URL is logged and skipped, so the returned collection holds fewer
                // URLs than there are ticked rows.
                logger.error("not a valid package url: " + url, e);
            }
        }
        return urls;
    }

    private PackageUrl choosePackage(PackageUrl[] packages) {
        // Lowercased on both sides so the prefix test ignores case, e.g. "windows 10" starts with
        // an entry OS of "Windows" once that is trimmed and lowercased.
        String os = System.getProperty("os.name").toLowerCase();
        PackageUrl anyOS = null;
        for (int i = 0; i < packages.length; i++) {
            String pos = packages[i].getOS();
            // A null or blank OS means any OS; only the first such entry is kept, and a later
            // exact OS match still wins.
            if (pos == null || pos.trim().length() == 0) {
                if (anyOS == null)
                    anyOS = packages[i];
            } else if (os.startsWith(pos.trim().toLowerCase())) {
                return packages[i];
            }
        }
        // Requires at least one entry, since packages[0] is the last resort when nothing matches.
        return anyOS != null ? anyOS : packages[0];
    }
}
