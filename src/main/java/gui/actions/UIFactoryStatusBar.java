/*
 * UIFactory subclass that attaches one shared MouseHandler as mouse listener to every button,
 * toggle button, menu item and toggle menu item it configures. The handler sits in a static field,
 * so the constructor, setMouseHandler and getInstance each replace it for all instances alike.
 */
package gui.actions;

import com.sun.jaf.ui.UIFactory;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JToggleButton;

/**
 * Subclass of UIFactory that registers the MouseHandler on all
 * buttons and menu items it configures.
 */
public class UIFactoryStatusBar extends UIFactory {


    /**
     * Static, so the most recently given handler is used by every factory instance.
     */
    private static MouseHandler status = null;
    /**
     * Creates the factory using the given MouseHandler.
     */
    public UIFactoryStatusBar(MouseHandler mh) {

        status = mh;
    }

    public static void setMouseHandler(MouseHandler h) {
        status = h;
    }

    public static UIFactory getInstance(MouseHandler h) {
        // The handler h only matters when no INSTANCE exists yet; later calls return the existing
        // factory and ignore h.
        if (INSTANCE == null){
            INSTANCE = new UIFactoryStatusBar(h);
        }
        return INSTANCE;
    }


    protected void configureButton(AbstractButton button,
             Action action) {
        
        // Ensures a handler was set before any button here gets a listener.
        if(status == null){
            throw new RuntimeException("Call setMouseHandler(...) before using the UIFactoryStatusBar");
        }
        super.configureButton(button, action);
        button.addMouseListener(status);
    }

   protected void configureToggleMenuItem(JMenuItem menuItem,
                                                                 Action action) {
      super.configureToggleMenuItem(menuItem, action);
      menuItem.addMouseListener(status);

   }

   protected void configureMenuItem(JMenuItem menuItem,
                                                       Action action)
    {
      super.configureMenuItem(menuItem, action);
      menuItem.addMouseListener(status);
    }

      protected void configureToggleButton(JToggleButton button,
                                            Action action)
   {
      super.configureToggleButton(button, action);
      button.addMouseListener(status);
   }


}
