/*
 * Swing action that opens an EditGroupUI for the group last passed to setSelectedGroup. Each time
 * it fires, it builds a fresh EditGroupController around that group.
 */
package quiz.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import quiz.ctrs.EditGroupController;
import quiz.group.Group;
import quiz.uis.EditGroupUI;

public class EditGroupAction extends AbstractAction {
    private Group selectedGroup;
    public void setSelectedGroup(quiz.group.Group SelectedGroup) {
        selectedGroup = SelectedGroup;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // With no group selected yet, firing the action does nothing.
        if(selectedGroup != null)
        {
            EditGroupController edt = new EditGroupController(selectedGroup);
            new EditGroupUI(edt);
        }
    }
}
