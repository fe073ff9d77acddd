package data.algorithm;

import data.AlignedSequences;
import data.ConsoleAlgorithmListener;
import data.ModelException;
import data.xml.Argument;
import data.xml.Arguments;

import gui.Messages;
import gui.general.OKCancelDialog;
import gui.general.OutputStreamDisplayDialog;
import gui.general.ProgressPane;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * This class is responsible for adapting algorithm execution from within GUI
 * environment. It takes care of popping up a progress dialog and handling user
 * requests (cancelling, viewing stdout/stderr of the algorithm). Furthermore,
 * it automatically fondles argument input.
 *  
 */
public class GUIAlgorithmAdapter {
	
	private Algorithm alg;
	private AlignedSequences seqs;
	private ProgressPane pp;
	private boolean alreadyCancelled = false;
	private Frame owner;
	
	static Logger logger = Logger.getLogger(GUIAlgorithmAdapter.class.getName()); 
	private OKCancelDialog dlg;
	private OutputStreamDisplayDialog outputDisp; 
	private Thread thread;

	public GUIAlgorithmAdapter(Frame owner, Algorithm alg){
		this.alg = alg;
		this.owner = owner;
	}

	/**
	 * 
	 * Here is some coordination going on:
	 * 1/ <code> Algorithm </code> uses a (abstract) class 
	 * <code> AlgorithmListener </code> to inform us of changes in algorithm state.
	 * We add a <code> ConsoleAlgorithmListener </code> for console output, the
	 * progress pane that updates the progress bar in the Dialog that pops up, 
	 * and a  @see {AlgFinishListener} that waits for the algorithm to finish
	 * and reads in the generated GFF
	 *  
	 * 2/ Algorithm is simply put into its own {@link #Thread} 
	 * which is then started by a simple thread.start()
	 *
	 */
	public void run(AlignedSequences seqs){
		this.seqs = seqs;
		if (seqs == null)
			throw new RuntimeException("You have to provide sequences before you can run an algorithm");
		// Must run before the listener setup below, which uses outputDisp and pp.
		initPanels();
		alg.setMessageStream(outputDisp.getStream());
		alg.addAlgorithmListener(new ConsoleAlgorithmListener());
		alg.addAlgorithmListener(pp);
		
		alg.addAlgorithmListener(new AlgFinishListener());
		
		alg.setSeqs(seqs);

		// All listeners are registered before the thread starts, so no algorithm event is sent
		// before they are in place.
		thread = new Thread(alg);
		thread.start();
		
		// The dialog is modal, so this call blocks until it closes. Only a cancelled close
		// interrupts the algorithm thread.
		dlg.showWithoutPack();
		if (dlg.isCancelled()){
			thread.interrupt();
		}
		
		
	}
	private void initPanels() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		dlg = new OKCancelDialog(owner,"Jannotatix: Run Algorithm",panel,false);
		dlg.setModal(true);
		dlg.setSize(400,200);
		outputDisp = new OutputStreamDisplayDialog(dlg);
		pp = new ProgressPane(alg.getAlgorithmName(), panel, outputDisp);
		
		int max = extractMaximumProgress(alg.getAlgDesc().getArguments());
		pp.setMaximum(max);
		
	}
	/**
	 * Returns 0 when no progress parameter is named, when the argument list is empty, when no
	 * argument's trimmed name equals it exactly, or when its value is not an integer.
	 */
	private int extractMaximumProgress(Arguments arguments) {
		String searchArg = arguments.getProgressParameter(); 
		if (searchArg == null)
			return 0;
		
		Collection args = arguments.getArgumentAsReference();
		Iterator iter = args.iterator();
		Argument arg = null;
		while(iter.hasNext()){
			arg = (Argument) iter.next();
			if (arg.getParameter().trim().equals(searchArg)){
				int progressValue;
				try {
					progressValue = Integer.parseInt(arg.getValue());
				} catch (NumberFormatException e) {
					logger.error("Parameter "+ arg.getParameter()+" can not be converted to Integer, but it is supposed to serve"+
							"as the maximum value for the progress display" +
							" as stated in xmlfile, Arguments/ProgressParameter");
					return 0;
				}
				logger.debug("max is "+progressValue);
				return progressValue;
			}
		}//while
		if (arg == null)
			return 0;
		
		logger.error("The Parameter specified in Arguments/ProgressParameter '"+
				searchArg + "' was not found in the xml file, progress panel is set to 0");
		return 0;
	}
	/**
	 * This is the 'main' Listener that listens for thrown algorithm events.
	 * 
	 * It handles 
	 * * The Algorithm stopped normally -> Warn if no GFF was written
	 * * The Algorithm stopped unexpected ->
	 * * Display progress updates
	 *
	 */
	class AlgFinishListener implements AlgorithmListener{

		/* Alg is finished, reads in results
		 */
		public void algorithmFinished(AlgorithmEvent ev) {
			boolean noError = true;
			// Dropping modality lets the user keep using other windows while results load and the
			// dialog stays open.
			dlg.setModal(false);
			outputDisp.setModal(false);
			
			pp.setText("Reading results...");
			String msg;
			try {
				//read in Results
				seqs.loadGff(ev.getAlgOutput(), alg.getAlgDesc().getParsers().getResolveSeqNameNumber() );
				msg = "Finished.";
				dlg.doNotCloseOnCancel();
			} catch (ModelException e) {
				msg = "Algorithm finished, but could not open or parse its results."
					 +" Possible reasons are: a) Algorithm did not return any"
					 +" results b) Incorrectly filtered results, they have to be"
					 +" in GFF-Format.";
				Messages.errorMessage(msg, e);
				noError = false;
			}
			pp.setText(msg);
			// The dialog stays open after an error or while the output display is shown. Otherwise
			// it is closed, on the event thread, so a run that ends before the dialog shows closes
			// it once shown. alreadyCancelled is set so later handling sees the dialog as already
			// left open.
			if ((outputDisp.isVisible() && !alreadyCancelled)
					|| !noError)
				alreadyCancelled = true;
			else
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						dlg.dispose();
					}
				});
			
			
			
		}//finished
	
		public void algorithmStarted(AlgorithmEvent ev) {
		}
		
		public void algorithmInterrupted(AlgorithmEvent ev) {
			
		}

		public void algorithmErrorExited(AlgorithmEvent ev) {
			Messages.errorMessage(ev.getMessage(),ev.getException());
		}
		public void algorithmProgressUpdated(AlgorithmEvent ev) {
			// The event value is added to the bar as an increment, not set as an absolute
			// position.
			pp.increaseValue( ev.getProgressValue() );
		}
	
	}
	
}
