package quiz.uis;

import quiz.ctrs.EditGroupController;
import quiz.utils.jPanelFactory;

/**
 * EditGroupUI is the window of one group's questions; the constructor opens it.
 */
public class EditGroupUI extends javax.swing.JFrame {

    public EditGroupUI(EditGroupController edt) {
        setTitle(edt.getGroupName());
        // Closing this window closes only this window.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setContentPane(jPanelFactory.createEditQuestionJPanel(edt));
        // The panel sets no size of its own, so the window takes the main window's.
        setSize(540, 380);
        setLocationRelativeTo(null);
        setVisible(true);
    }
}
