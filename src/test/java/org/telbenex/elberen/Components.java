/*
 * Test helpers that walk an AWT component tree and simulate a button press. find visits the root
 * before its children, recursing into every Container, so its list runs in depth-first pre-order.
 * press uses that list to reach a button nested at any depth.
 */
package org.telbenex.elberen;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the parts of a user interface and presses its buttons.
 */
public class Components {

    public static <T> List<T> find(Component root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root))
            found.add(type.cast(root));
        if (root instanceof Container)
            for (Component child : ((Container) root).getComponents())
                found.addAll(find(child, type));
        return found;
    }

    /**
     * Only the first button with an equal label gets the action event; if no label matches, the
     * test fails with an AssertionError.
     */
    public static void press(Component root, String label) {
        for (Button button : find(root, Button.class))
            if (button.getLabel().equals(label)) {
                button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, label));
                return;
            }
        throw new AssertionError("No button " + label);
    }
}
