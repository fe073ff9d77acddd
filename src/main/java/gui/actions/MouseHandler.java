package gui.actions;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.Action;

/**
 * Shows the description of the hovered button's or menu item's action in the status
 * bar, and has a StatusBarCleaner blank it once the mouse has left.
 */
public class MouseHandler extends MouseAdapter {

    public void mouseEntered(MouseEvent e) {
        // The cast means this handler may only be added to AbstractButton sources such as buttons
        // and menu items; any other source throws ClassCastException.
        Action action = ((AbstractButton) e.getSource()).getAction();
        if (action != null && action.getValue(Action.SHORT_DESCRIPTION) != null)
            StatusBarCleaner.statusbar.setText((String) action.getValue(Action.SHORT_DESCRIPTION));
    }

    public void mouseExited(MouseEvent e) {
        // Hands over the text shown at exit, and starts a new thread on each exit so the event
        // thread is never held.
        new Thread(new StatusBarCleaner(StatusBarCleaner.statusbar.getText())).start();
    }
}
