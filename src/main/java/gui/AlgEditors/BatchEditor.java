/*
 * Provides a dialog where the user builds a batch of algorithm runs, edits each run's arguments,
 * and then runs, saves or loads the batch. A tree built from the template vector groups algorithms
 * by category. Picking a leaf (double-click or "Use this") puts a clone into an ArgumentEditPane,
 * and "Add to batch" appends a further clone to the shared AlgorithmBatch. Every change to the
 * batch ends in updateAlgBatchList, which rebuilds the right-hand list and enables or disables
 * Run, Save and Del by whether the batch is empty. Window size and divider positions are read from
 * Config when the dialog is built and written back when it is closed through Close or Escape.
 */
package gui.AlgEditors;

import Startup.Config;

import data.AlignedSequences;
import data.algorithm.Algorithm;
import data.algorithm.AlgorithmBatch;
import data.algorithm.AlgorithmVector;
import data.algorithm.ExternalAlgorithm;
import data.algorithm.GUIBatchRunner;
import data.xml.AlgorithmDescription;

import gui.Messages;
import gui.general.ExtensionFileFilter;
import gui.general.FileChooser;
import gui.general.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class BatchEditor extends JDialog{
    static Logger logger = Logger.getLogger(BatchEditor.class.getName());

    JPanel algBatchPanel = new JPanel();
    JButton SaveBatchButton = new JButton();
    JButton loadBatchButton = new JButton();
    BorderLayout borderLayout = new BorderLayout();
    /**
     * Templates the tree is built from; only clones of them reach the parameter editor and the
     * batch, so the tree's entries stay as loaded.
     */
    private AlgorithmVector algTemplates;
    //the batch as edited by the user
    private AlgorithmBatch algBatch = new AlgorithmBatch();
    //the current algorithm
    private Algorithm currentAlg;

    /**
     * Root "Localhost" holds one node per category string, and each category node holds AlgWrapper
     * leaves for the templates in that category.
     */
    JTree algVTree;

    JScrollPane batchScrollPane = new JScrollPane();
    JList algBatchList = new JList();
    /**
     * Editor for currentAlg; putTemplateIntoEditor replaces it with a new pane each time a
     * template is picked.
     */
    private ArgumentEditPane argEditPane;
    /**
     * Copy-on-write list: add and remove install a fresh Vector instead of changing the old one,
     * so fireActionPerformed can walk the reference it read without being disturbed by concurrent
     * changes.
     */
    private transient Vector actionListeners;
    JButton fileInfoButton = new JButton();
    JButton addToBatchButton = new JButton();
    JButton runNowButton = new JButton();
    private final int DividerSize = 4;
    private JButton clearButton;
    private JButton batchDelButton;
    private final LayoutManager flowCenter = new FlowLayout(FlowLayout.CENTER, 2,2);
    /**
     * Holds at most one ArgumentEditPane at a time. Its parent is the titled "Parameters" panel,
     * which the Add button's focus listener checks against.
     */
    private JPanel paramEdPanelCenter= new JPanel();
    private JButton closeButton;
    private JSplitPane mainSplitPane;
    private JSplitPane secondSplitPane;
    /**
     * Sequences given at construction; runNowButton_actionPerformed hands them to the batch just
     * before each run.
     */
    private AlignedSequences seqs;
    //Keys for getting values from Config database
    private final String RightPaneDividerKey="BatchEditorRightPaneSize";
    /**
     * Config keys: initDialog reads them with defaults and saveConfig writes the current sizes
     * back under the same keys.
     */
    private final String LeftPaneDividerKey="BatchEditorLeftPaneSize";
    private final String WindowSizeXKey="BatchEditorWindowSizeY";
    private final String WindowSizeYKey="BatchEditorWindowSizeX";
    /**
     * Display holder for tree leaves and batch-list rows: toString supplies the label (algorithm
     * name in the tree, proposed track name in the list) while getAlg keeps the object for later
     * use.
     */
    private class AlgWrapper{
	private ExternalAlgorithm alg;
	private String algname;
	public AlgWrapper(ExternalAlgorithm alg,String name){
	    this.alg = alg;
	    algname=name;
	}
	public ExternalAlgorithm getAlg(){ return alg;}
	public String toString(){
	    return algname;
	}
    }

    /**
     * The order matters: the tree must exist before initDialog wraps it in a scroll pane, and
     * updateAlgBatchList and setOKCancelButtons use the buttons that initDialog creates.
     */
    public BatchEditor(Frame frame,AlignedSequences seqs,AlgorithmVector av, AlgorithmBatch ab) {
	super(frame,"Algorithm Batch Editor",true);
	algTemplates = av;
	algBatch =  ab;
	this.seqs = seqs;
	try {
	    initTreeView();
	    initDialog();
	    updateAlgBatchList();
	    setOKCancelButtons(runNowButton,closeButton);
	}
	catch(Exception ex) {
	    ex.printStackTrace();
	}

    }

    /**
     * Makes Enter press the given default button (Run batch) and binds Escape to clicking the
     * cancel button (Close).
     */
    private void setOKCancelButtons(JButton ok, final JButton esc) {

	getRootPane().setDefaultButton(ok);

	//pressing escape triggers the cancel button
	KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
	Action escapeAction = new AbstractAction() {
		public void actionPerformed(ActionEvent e) {
		    esc.doClick();
		}
	    };
	// WHEN_IN_FOCUSED_WINDOW makes Escape work whichever component inside the dialog has focus.
	getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).
	    put(escapeKeyStroke, "ESCAPE");
	getRootPane().getActionMap().put("ESCAPE", escapeAction);
    }

    /**
     * Builds the category tree from algTemplates and installs a double-click handler that loads
     * the clicked template into the editor, the same as the "Use this" button.
     */
    private void initTreeView() {
	//create array of categories
	Collection treeCatgs = collectCategories(algTemplates);
	//create tree-nodes for categories and add the algorithms as childs
	fillCategories(algTemplates,treeCatgs);
	//create a new root node and added all categories as childs
	DefaultMutableTreeNode root = new DefaultMutableTreeNode("Localhost");
	//add all categories
	for (Iterator nodei = treeCatgs.iterator();nodei.hasNext();){
	    MutableTreeNode node = (MutableTreeNode)nodei.next();
	    // Inserting each node at index 0 shows categories in the reverse of the collection's
	    // iteration order; that order comes from the Hashtable and is not defined.
	    root.insert(node,0);
	}
	//create a JTree with the root node
	DefaultTreeModel tmodel =  new DefaultTreeModel(root);
	algVTree = new JTree(tmodel);
	algVTree.addMouseListener(new MouseAdapter(){
		public void mousePressed(MouseEvent e) {
		    // Only a click count of exactly 2 acts, so a third rapid click does not load the
		    // template again.
		    if (e.getClickCount() == 2) putTemplateIntoEditor();
		}
	    });
    }

    /**
     * For each category node, scans every algorithm and hangs a leaf under the node whose label
     * equals the algorithm's category. Each leaf is inserted at index 0, so algorithms A then B of
     * category "x" appear as B above A.
     */
    private void fillCategories(AlgorithmVector algDescV, Collection treeData){
	for (Iterator cati = treeData.iterator();cati.hasNext();){
	    DefaultMutableTreeNode catnode = (DefaultMutableTreeNode)cati.next();
	    for (Iterator ai = algDescV.iterator();ai.hasNext();){
		ExternalAlgorithm alg = (ExternalAlgorithm)ai.next();
		AlgorithmDescription algDesc = alg.getAlgDesc();
		if ( catnode.getUserObject().toString().equals(algDesc.getCategory()) ){
		    DefaultMutableTreeNode newChild = new DefaultMutableTreeNode(
  new AlgWrapper(alg,algDesc.getAlgorithmName()));
		    catnode.insert(newChild,0);
		}
	    }
	}
    }

    /**
     * Collects all categories found in the algorithms
     */
    private Collection collectCategories(AlgorithmVector algDescV){
	// Hashtable rejects null keys, so every template must have a non-null category or get/put
	// throws NullPointerException.
	Hashtable categories = new Hashtable();
	for (Iterator ai = algDescV.iterator();ai.hasNext();){
	    ExternalAlgorithm alg = (ExternalAlgorithm)ai.next();
	    String cat = alg.getAlgDesc().getCategory();
	    // A category already seen keeps its first node; duplicates add nothing, so three templates
	    // sharing two categories give two nodes.
	    if (categories.get(cat) != null) continue;
	    DefaultMutableTreeNode node = new DefaultMutableTreeNode(cat,true);
	    categories.put(cat,node);
	}
	return categories.values();
    }

    /**
     * Buttons are created first because the panel builders called next add the button fields
     * directly. For example, createSecondSplitRight adds closeButton and runNowButton, which would
     * still be null otherwise.
     */
    private void initDialog() throws Exception {
	this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	// The super call created a modal dialog; this makes it non-modal, so the constructor's caller
	// is not blocked while the editor is open.
	setModal(false);
	this.setTitle(Util.getDialogTitle("Batch Editor"));

	//create gui items
	clearButton = createClearButton();
	batchDelButton = createDelButton();
	fileInfoButton = createFileInfoButton();
	addToBatchButton = createAddToBatchButton();
	SaveBatchButton = createSaveBatchButton();
	runNowButton = createRunNowButton();
	loadBatchButton = createLoadBatchButton();
	closeButton = createCloseButton();

	// Left pane holds the tree and Use button. The right pane is a second split with the parameter
	// editor on its left and the batch list on its right.
	mainSplitPane = createMainSplit();
	mainSplitPane.setLeftComponent(createMainLeftPanel());
	mainSplitPane.setDividerLocation(
	    Config.getConfig().getInt(LeftPaneDividerKey,200));

	secondSplitPane =createSecondSplitPane();
	secondSplitPane.setDividerLocation(
	    Config.getConfig().getInt(RightPaneDividerKey, 200));
	mainSplitPane.setRightComponent(secondSplitPane);

	// The batch list goes into the scroll pane that createAlgBatchPanel placed in algBatchPanel's
	// centre.
	algBatchPanel.add(batchScrollPane, BorderLayout.CENTER);
	batchScrollPane.getViewport().add(algBatchList, null);
	getContentPane().add(mainSplitPane,BorderLayout.CENTER);

	// Stored sizes from an earlier saveConfig take precedence; the 800 by 500 default applies only
	// when the keys are absent.
	int xSize = Config.getConfig().getInt(WindowSizeXKey, 800);
	int ySize = Config.getConfig().getInt(WindowSizeYKey, 500);
	setSize(xSize, ySize);
	Util.centerOnParent(this);
    }

    private JButton createCloseButton() {
	JButton c = new JButton("Close");
	c.setDefaultCapable(true);
	c.addActionListener( new ActionListener(){
		public void actionPerformed(ActionEvent e) {
		    cancelButton_actionPerformed(e);
		}
	    });
	return c;
    }

    /**
     * Configures and returns the instance already held in the field, so the field and the button
     * placed in the layout are the same object.
     */
    private JButton createLoadBatchButton() {
	loadBatchButton.setFont(new Font("Dialog", Font.PLAIN, 10));
	loadBatchButton.setMargin(new Insets(1, 2, 1, 2));
	loadBatchButton.setText("Load...");
	loadBatchButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    batchLoadButton_actionPerformed(e);
		}
	    });
	return loadBatchButton;
    }

    private JPanel createAlgListPanel() {
	//create gui items
	JPanel algListPanel = new JPanel();
	JPanel algButtonPanel = new JPanel();

	algButtonPanel.add(fileInfoButton, null);
	algButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));

	// Disabling a plain JPanel does not disable its children; the tree and buttons inside still
	// respond.
	algListPanel.setEnabled(false);
	algListPanel.setForeground(Color.black);
	algListPanel.setBorder(new TitledBorder(BorderFactory.createLineBorder(
	    new Color(153, 153, 153), 2), "Algorithms"));
	algListPanel.setDebugGraphicsOptions(0);
	algListPanel.setDoubleBuffered(true);
	algListPanel.setMinimumSize(new Dimension(120, 81));
	algListPanel.setPreferredSize(new Dimension(120, 422));
	algListPanel.setLayout(new BorderLayout(2, 2));
	algListPanel.add(new JScrollPane(algVTree), BorderLayout.CENTER);
	algListPanel.add(algButtonPanel, BorderLayout.SOUTH);
	return algListPanel;
    }

    /**
     * Starts disabled; updateAlgBatchList enables it as soon as the batch holds at least one
     * entry.
     */
    private JButton createRunNowButton() {
	JButton r = new JButton();
	r.setEnabled(false);
	r.setText("Run batch");
	r.setMnemonic('R');
	r.addActionListener(new BatchEditor_runNowButton_actionAdapter(this));
	return r;
    }

    private JButton createSaveBatchButton() {
	SaveBatchButton.setEnabled(false);
	SaveBatchButton.setFont(new Font("Dialog", Font.PLAIN, 10));
	SaveBatchButton.setToolTipText("");
	SaveBatchButton.setMargin(new Insets(1, 2, 1, 2));
	SaveBatchButton.setText("Save...");
	SaveBatchButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    batchSaveButton_actionPerformed(e);
		}
	    });
	return SaveBatchButton;
    }

    /**
     * Fills the shared algBatchPanel field. initDialog later adds the scroll pane to its centre,
     * and this method supplies the Del/Load/Save row at the bottom.
     */
    private JPanel createAlgBatchPanel() {
	JPanel batchButtonPanel = new JPanel();
	batchButtonPanel.setLayout(flowCenter);
	batchButtonPanel.add(batchDelButton, null);
	batchButtonPanel.add(loadBatchButton, null);
	batchButtonPanel.add(SaveBatchButton, null);
	algBatchPanel.setEnabled(false);
	algBatchPanel.setBorder(new TitledBorder(BorderFactory.createLineBorder(
	    new Color(153, 153, 153), 2), "AlgorithmBatch"));
	algBatchPanel.setDebugGraphicsOptions(0);
	algBatchPanel.setDoubleBuffered(true);
	algBatchPanel.setMinimumSize(new Dimension(150, 59));
	algBatchPanel.setOpaque(true);
	algBatchPanel.setPreferredSize(new Dimension(150, 59));
	algBatchPanel.setLayout(borderLayout);
	algBatchPanel.add(batchButtonPanel, BorderLayout.SOUTH);
	return algBatchPanel;
    }

    private JButton createFileInfoButton() {
	fileInfoButton.setFont(new Font("Dialog", Font.PLAIN, 10));
	fileInfoButton.setActionCommand("");
	fileInfoButton.setHorizontalAlignment(SwingConstants.LEFT);
	fileInfoButton.setMargin(new Insets(1, 2, 1, 2));
	fileInfoButton.setText("Fileinfo...");
	fileInfoButton.setVerticalAlignment(SwingConstants.CENTER);
	fileInfoButton.setVerticalTextPosition(SwingConstants.CENTER);
	fileInfoButton.addActionListener(new BatchEditor_fileInfoButton_actionAdapter(this));
	fileInfoButton.setEnabled(false);
	return fileInfoButton;
    }

    /**
     * Starts disabled. putTemplateIntoEditor enables it once currentAlg exists, and the Clear
     * handler disables it again, so a click never finds currentAlg null.
     */
    private JButton createAddToBatchButton() {
	addToBatchButton.setEnabled(false);
	addToBatchButton.setText("Add to batch ->");
	addToBatchButton.setMnemonic('A');
	addToBatchButton.addActionListener(new BatchEditor_addToBatchButton_actionAdapter(this));
	// A mouse click must not give it focus too, or the focus listener below adds a second copy.
	addToBatchButton.setRequestFocusEnabled(false);

	addToBatchButton.addFocusListener(new FocusListener(){
		public void focusLost(FocusEvent ev) {}
		public void focusGained(FocusEvent ev) {
		    // Only focus coming from the Parameters panel adds; focus that Add itself moves back
		    // here (from the batch list), or that comes from outside the window, must not add.
		    if (ev.getOppositeComponent() == null || !javax.swing.SwingUtilities.isDescendingFrom(ev.getOppositeComponent(), paramEdPanelCenter.getParent())) return;
		    addToBatchButton.doClick();
		    // Focus returns to the parameter component it came from. Tabbing off that component
		    // onto Add therefore appends the entry and leaves the user where they were.
		    ev.getOppositeComponent().requestFocus();
		}
	    });
	return addToBatchButton;
    }

    private JButton createDelButton() {
	JButton batchDelButton = new JButton();
	batchDelButton.setEnabled(false);
	batchDelButton.setFont(new Font("Dialog", Font.PLAIN, 10));
	batchDelButton.setAlignmentY(Component.CENTER_ALIGNMENT);
	batchDelButton.setBorderPainted(true);
	batchDelButton.setContentAreaFilled(true);
	batchDelButton.setHorizontalTextPosition(SwingConstants.TRAILING);
	batchDelButton.setMargin(new Insets(1, 2, 1, 2));
	batchDelButton.setText("Del");
	batchDelButton.addActionListener(new BatchEditor_batchDelButton_actionAdapter(this));
	return batchDelButton;
    }

    private JButton createClearButton() {
	JButton clearButton = new JButton();
	clearButton.setEnabled(false);
	clearButton.setFont(new Font("Dialog", Font.PLAIN, 10));
	clearButton.setMargin(new Insets(1, 2, 1, 2));
	clearButton.setText("Clear");
	clearButton.addActionListener(new BatchEditor_clearButton_actionAdapter(this));
	return clearButton;
    }

    /**
     * Both children are built here, so the button fields and paramEdPanelCenter must already be
     * set up.
     */
    private JSplitPane createSecondSplitPane() {
	JSplitPane secondSplitPane = new JSplitPane();
	secondSplitPane.setDividerSize(DividerSize);
	secondSplitPane.add(createSecondSplitLeft(), "left");
	secondSplitPane.add(createSecondSplitRight(), "right");
	return secondSplitPane;
    }

    /**
     * Close and Run sit below the batch panel, and right alignment puts Run at the far right.
     */
    private Component createSecondSplitRight() {
	JPanel ptop = createAlgBatchPanel();
	JPanel pbottom = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6,6));
	pbottom.add(closeButton);
	pbottom.add(runNowButton);
	JPanel p = new JPanel(new BorderLayout());
	p.add(ptop, BorderLayout.CENTER);
	p.add(pbottom, BorderLayout.SOUTH);
	return p;
    }

    private Component createSecondSplitLeft() {
	JPanel left =  new JPanel(new BorderLayout());
	JPanel leftButtons =  new JPanel(new FlowLayout(FlowLayout.RIGHT, 6,6));
	leftButtons.add(addToBatchButton);
	left.add(createParamEdPanel(),BorderLayout.CENTER);
	left.add(leftButtons, BorderLayout.SOUTH);
	return left;
    }

    /**
     * The outer titled panel built here is paramEdPanelCenter's parent, which is the container the
     * Add button's focus check uses; focus from the Clear button inside it counts too.
     */
    private Component createParamEdPanel() {
	JPanel p = new JPanel();
	//setup parameters panel
	JPanel parameterButtonPanel = new JPanel();
	parameterButtonPanel.setBorder(null);
	parameterButtonPanel.setLayout( new FlowLayout(FlowLayout.CENTER));
	parameterButtonPanel.add( clearButton);
	paramEdPanelCenter.setLayout(new BorderLayout());
	p.setLayout(new BorderLayout());
	p.setBorder( new TitledBorder(BorderFactory.createLineBorder(
	    new Color(153, 153, 153), 2), "Parameters"));
	p.add(paramEdPanelCenter,BorderLayout.CENTER);
	p.add(parameterButtonPanel, BorderLayout.SOUTH);
	return p;
    }

    private JPanel createMainLeftPanel() {
	JPanel mainLeftPanel = new JPanel();
	JButton useButton = createUseButton();
	JPanel mainLeftButtonPanel = new JPanel();
	mainLeftButtonPanel.add(useButton);
	mainLeftButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 6,6));
	mainLeftPanel.setLayout(new BorderLayout(0,0));
	mainLeftPanel.add(createAlgListPanel(),BorderLayout.CENTER);
	mainLeftPanel.add(mainLeftButtonPanel, BorderLayout.SOUTH);
	return mainLeftPanel;
    }

    private JButton createUseButton() {
	JButton useButton = new JButton();
	useButton.setMinimumSize(new Dimension(120, 25));
	useButton.setToolTipText("");
	useButton.setText("Use this ->");
	useButton.setMnemonic('U');
	useButton.addActionListener(new BatchEditor_useButton_actionAdapter(this));
	return useButton;
    }

    private JSplitPane createMainSplit() {
	JSplitPane mainSplitPane = new JSplitPane();
	mainSplitPane.setDividerSize(DividerSize);
	mainSplitPane.setResizeWeight(0);
	return mainSplitPane;
    }

    void fileInfoButton_actionPerformed(ActionEvent e) {
	DefaultMutableTreeNode test = new DefaultMutableTreeNode("test");
	algVTree =new JTree(new DefaultTreeModel(test));
	algVTree.setBackground(Color.BLACK);
    }


    void useButton_actionPerformed(ActionEvent e) {
	putTemplateIntoEditor();
    }


    /**
     * Shared by the Use button and the tree's double-click.
     */
    final void putTemplateIntoEditor(){

	//get the pre-defined template from tree
	TreePath path = algVTree.getSelectionPath();
	//if no selection is made nothing happens
	if (algVTree.getSelectionCount() == 0) return;
	Object lastComponent = path.getLastPathComponent();
	DefaultMutableTreeNode node = (DefaultMutableTreeNode)lastComponent;
	Object selectedObject = node.getUserObject();
	//if no algorithm was selected in the tree (i.e. the root or
	//an empty category or some other entry was selected) do nothing
	if (selectedObject == null) return;
	// Category nodes carry Strings and the root carries "Localhost", so only AlgWrapper leaves get
	// past this test.
	if ( !(selectedObject instanceof AlgWrapper) ) return;

	//get template algorithm from AlgorithmWrapper object
	ExternalAlgorithm templateAlg = ((AlgWrapper)selectedObject).getAlg();

	//make a copy of the template to work on
	//if this copy is not added to algoritm batch BatchEditor will leave
	//template unchanged.
	currentAlg = (ExternalAlgorithm)templateAlg.clone();
	// Any earlier pane and its unsaved edits are dropped; the earlier currentAlg is replaced as
	// well.
	paramEdPanelCenter.removeAll();

	argEditPane = new ArgumentEditPane(this, currentAlg);

	paramEdPanelCenter.add(argEditPane, BorderLayout.CENTER);
	paramEdPanelCenter.validate();
	clearButton.setEnabled(true);
	// Add becomes usable only from here on; clearButton_actionPerformed is the matching step that
	// turns it off.
	addToBatchButton.setEnabled(true);
    }

    /**
     * Empties the editor and sets currentAlg to null. Add is disabled at the same time so
     * addToBatch cannot run with no algorithm.
     */
    void clearButton_actionPerformed(ActionEvent e) {
	paramEdPanelCenter.removeAll();
	paramEdPanelCenter.repaint();
	clearButton.setEnabled(false);
	addToBatchButton.setEnabled(false);
	currentAlg = null;
	validate();
    }

    void addToBatchButton_actionPerformed(ActionEvent e) {


	KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
	// Moves keyboard focus one step back from its current owner before the values are read.
	kfm.focusPreviousComponent();

	argEditPane.saveValues();
	// The batch receives a clone, not the object the pane edits, so later edits in the pane do not
	// change the object just stored and repeated Adds give separate entries.
	algBatch.add((Algorithm)currentAlg.clone());
	updateAlgBatchList();
	SaveBatchButton.setEnabled(true);
    }

    /**
     * Rebuilds the whole list from algBatch on every call instead of patching it, so list index i
     * always matches the batch's i-th element.
     */
    private void updateAlgBatchList(){
	logger.debug("batcheditor: currently "+algBatch.size()+
		     " in the batch");
	//fix Buttons
	if (algBatch.size() != 0){
	    runNowButton.setEnabled(true);
	    SaveBatchButton.setEnabled(true);
	    batchDelButton.setEnabled(true);
	}
	else{
	    runNowButton.setEnabled(false);
	    SaveBatchButton.setEnabled(false);
	    batchDelButton.setEnabled(false);
	}
	//collect algo' names
	ArrayList algwrappers = new ArrayList();

	Iterator algi = algBatch.iterator();
	while (algi.hasNext()){
	    // Every batch element is cast to ExternalAlgorithm, so a batch holding another Algorithm
	    // type would throw ClassCastException here.
	    ExternalAlgorithm alg = (ExternalAlgorithm)algi.next();
	    //use proposed track name...
	    AlgWrapper algwrap = new AlgWrapper(alg,alg.proposeTrackName());
	    algwrappers.add(algwrap);
	}
	//put strings into list
	algBatchList.setListData(algwrappers.toArray());
    }

    void runNowButton_actionPerformed(ActionEvent e) {
	// Sequences are attached on every run, so a loaded batch also runs against this dialog's
	// sequences.
	algBatch.setSequences(seqs);
	//start the batchrunner with the current algBatch
	GUIBatchRunner runner = new GUIBatchRunner(this,algBatch);
	// run() is called directly, so it executes on the thread that handled the button click and no
	// new thread is started here.
	runner.run();
    }

    /**
     * Removes the selected entry and keeps a selection at the same position. With three entries,
     * deleting index 2 leaves size 2, so index 1 is selected. Deleting index 0 selects index 0,
     * which is now the entry that followed.
     */
    void batchDelButton_actionPerformed(ActionEvent e) {
	int index = algBatchList.getSelectedIndex();
	if (index == -1 )return;

	//get the alg to delete from batch
	AlgWrapper wrap = (AlgWrapper)algBatchList.getSelectedValue();
	ExternalAlgorithm alg = wrap.getAlg();
	//remove it from batch
	algBatch.remove(alg);
	updateAlgBatchList();
	//check if we have to change our selection to the new last entry
	int max = algBatch.size();
	// An emptied batch leaves nothing to select.
	if(max == 0) return;
	if (index == max) algBatchList.setSelectedIndex(max-1);
	else algBatchList.setSelectedIndex(index);
    }

    /**
     * Asks for a batch file, loads it into algBatch and refreshes the list with the last entry
     * selected. Each load error is logged and shown, and the list is refreshed even after a
     * failure.
     */
    void batchLoadButton_actionPerformed(ActionEvent e) {

	ExtensionFileFilter ff = createFileFilter();
	//pick up and check the file
	File f =FileChooser.openFile(this,ff,"Jannotatix: Load Algorithm Batch","BatchDir");
	// A null file means the chooser was cancelled, and the batch is left as it is.
	if (f==null){
	    return;
	}
	//load the batch
	try{
	    algBatch.load(f);
	}
	catch (MarshalException ex){
	    String msg = "Problem while loading XML-File "+f+": "+ex.getMessage();
	    logger.error(msg,ex);
	    Messages.errorMessage(msg,ex);

	}
	catch (ValidationException ex){
	    String msg = "Problem while loading XML-File "+f+
	    		 ", invalid XML-file.";
	    logger.error(msg,ex);
	    Messages.errorMessage(msg,ex);
	}
	catch (java.io.IOException ex){
            String msg = "Problem while loading XML-File "+f+
		", (Not enough rights, disk damaged?)";
	    logger.error(msg,ex);
	    Messages.errorMessage(msg,ex);
	}
	updateAlgBatchList();
	algBatchList.setSelectedIndex(algBatch.size()-1);
    }

    /**
     * Writes algBatch to a chosen file. Each error type is logged and shown with its own message,
     * and the batch itself is left unchanged.
     */
    void batchSaveButton_actionPerformed(ActionEvent e) {
	ExtensionFileFilter ff = createFileFilter();
	File f =FileChooser.saveFile(this,ff,"Jannotatix: Save Algorithm Batch","BatchDir");
	if (f == null) return;
	try{
	    algBatch.save(f);
	}
	catch (MarshalException ex){
	    String msg = "Problem while saving into XML-File "+
	    		  f+" , illegal values found.";
	    logger.error(msg,ex);
	    Messages.errorMessage(msg,ex);

	}
	catch(ValidationException ex){
            String msg =  "Problem while saving into XML-File "+f+
		          ", illegal values found.";
	    logger.error(msg,ex);
	    Messages.errorMessage(msg,ex);
	}
	catch(java.io.IOException ex){
            String msg =  "Problem while saving into XML-File "+f+
		", could not write to file. "+
		"(Enough rights, disk full?)";
	    logger.error(msg,ex);
	    Messages.errorMessage(msg,ex);
	}
	updateAlgBatchList();
    }

    /**
     * Shared by load and save so both dialogs accept the same two extensions.
     */
    private ExtensionFileFilter createFileFilter() {
	//set up a file filter for filechooser
	ExtensionFileFilter ff = new ExtensionFileFilter();
	ff.addExtension("algbat");
	ff.addExtension("algbatch");
	ff.setDescription("AlgorithmBatch");
	return ff;
    }

    /**
     * Sizes are stored only on this path (Close or Escape). Closing through the window frame uses
     * DISPOSE_ON_CLOSE and skips saveConfig.
     */
    void cancelButton_actionPerformed(ActionEvent e) {
	saveConfig();
	dispose();
    }

    /**
     * Writes the current window size and both divider positions under the keys initDialog reads,
     * so the next editor opens with the same layout.
     */
    private void saveConfig() {
	Dimension size = getSize();
	Config.getConfig().setProperty(WindowSizeXKey, Integer.toString(size.width));
	Config.getConfig().setProperty(WindowSizeYKey, Integer.toString(size.height));
	Config.getConfig().setProperty(LeftPaneDividerKey,
	    Integer.toString(mainSplitPane.getDividerLocation()));
	Config.getConfig().setProperty(RightPaneDividerKey,
	    Integer.toString(secondSplitPane.getDividerLocation()));
	Config.save();
    }

    /**
     * Installs a copy without the listener instead of editing the shared Vector; an absent or
     * null-list listener changes nothing.
     */
    public synchronized void removeActionListener(ActionListener l) {
	if ((actionListeners != null) && actionListeners.contains(l)) {
	    Vector v = (Vector) actionListeners.clone();
	    v.removeElement(l);
	    actionListeners = v;
	}
    }

    public synchronized void addActionListener(ActionListener l) {
        // A listener that is already registered is not added twice; the new copy is only installed
        // when something was added.
        Vector v = (actionListeners == null) ? new Vector(2) : (Vector) actionListeners.clone();
        if (!v.contains(l)) {
            v.addElement(l);
            actionListeners = v;
        }
    }

    protected void fireActionPerformed(ActionEvent e) {
        if (actionListeners != null) {
            // Reads the current Vector once; thanks to copy-on-write, listeners added or removed
            // during the loop do not affect this pass.
            Vector listeners = actionListeners;
            int count = listeners.size();
            for (int i = 0; i < count; i++) {
                ((ActionListener) listeners.elementAt(i)).actionPerformed(e);
            }

        }
    }
    /**
     * Returns the same batch object passed to the constructor. Every edit in this dialog is
     * applied to it in place, so the caller sees the result after the dialog closes.
     */
    public AlgorithmBatch getAlgBatch(){
	return algBatch;
    }

    /**
     * Each adapter below only forwards its event to the matching package-level handler on the
     * editor.
     */
    class BatchEditor_useButton_actionAdapter implements java.awt.event.ActionListener {
        BatchEditor adaptee;

        BatchEditor_useButton_actionAdapter(BatchEditor adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.useButton_actionPerformed(e);
        }
    }

    class BatchEditor_fileInfoButton_actionAdapter implements java.awt.event.ActionListener {
        BatchEditor adaptee;

        BatchEditor_fileInfoButton_actionAdapter(BatchEditor adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
	    adaptee.fileInfoButton_actionPerformed(e);
        }

    }

    class BatchEditor_runNowButton_actionAdapter implements java.awt.event.ActionListener {
        BatchEditor adaptee;

        BatchEditor_runNowButton_actionAdapter(BatchEditor adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.runNowButton_actionPerformed(e);
        }
    }

    class BatchEditor_addToBatchButton_actionAdapter implements java.awt.event.ActionListener {
        BatchEditor adaptee;

        BatchEditor_addToBatchButton_actionAdapter(BatchEditor adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.addToBatchButton_actionPerformed(e);
        }
    }

    class BatchEditor_batchDelButton_actionAdapter implements java.awt.event.ActionListener {
        BatchEditor adaptee;

        BatchEditor_batchDelButton_actionAdapter(BatchEditor adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.batchDelButton_actionPerformed(e);
        }
    }

    class BatchEditor_clearButton_actionAdapter implements java.awt.event.ActionListener {
        BatchEditor adaptee;

        BatchEditor_clearButton_actionAdapter(BatchEditor adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.clearButton_actionPerformed(e);
        }
    }
}
