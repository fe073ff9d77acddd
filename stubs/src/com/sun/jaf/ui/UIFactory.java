/*
 * STAND-IN: a small replacement for the UIFactory of Sun's Java Application Framework
 * (package com.sun.jaf.ui), which no package registry serves. Only the members that
 * UIFactoryStatusBar and MainFrame call are here: it makes menu items and buttons from
 * Actions, and subclasses hook into the configure methods.
 */
package com.sun.jaf.ui;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JToggleButton;

public class UIFactory {

    protected static UIFactory INSTANCE;

    public JMenuItem createMenuItem(Action action) {
        JMenuItem item = new JMenuItem();
        configureMenuItem(item, action);
        return item;
    }

    /**
     * A check box item; its selected state is the action's SELECTED_KEY.
     */
    public JMenuItem createToggleMenuItem(Action action) {
        JMenuItem item = new JCheckBoxMenuItem();
        configureToggleMenuItem(item, action);
        return item;
    }

    protected void configureButton(AbstractButton button, Action action) {
        button.setAction(action);
    }

    protected void configureToggleButton(JToggleButton button, Action action) {
        configureButton(button, action);
    }

    protected void configureMenuItem(JMenuItem menuItem, Action action) {
        menuItem.setAction(action);
    }

    protected void configureToggleMenuItem(JMenuItem menuItem, Action action) {
        menuItem.setAction(action);
    }
}
