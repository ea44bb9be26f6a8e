/*
 * Opens a window with one group's right-answer value, wrong-answer value, scale and use-scale
 * flag, and writes any changes back through the same EditGroupController. The constructor fills
 * the fields from the controller's getters. save parses the three text fields, then calls the four
 * setters and disposes the window. main builds the window on the event thread by queuing the
 * constructor with invokeLater.
 */
package quiz.uis;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import quiz.ctrs.EditGroupController;

/**
 * SettingsUI shows a group's grading settings and saves the changes made to them.
 */
public class SettingsUI extends javax.swing.JFrame {

    public SettingsUI(EditGroupController edt) {
        this.edt = edt;
        setTitle("Settings: " + edt.getGroupName());
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Double.toString shows the stored value in Java's own number form, e.g. 1.0 rather than
        // 1, which Double.parseDouble in save reads back unchanged.
        rightAnswerValue = new JTextField(Double.toString(edt.getRightAnswerValue()), 10);
        wrongAnswerValue = new JTextField(Double.toString(edt.getWrongAnswerValue()), 10);
        scale = new JTextField(Double.toString(edt.getScale()), 10);
        useScale = new JCheckBox("Use scale", edt.getUseScale());
        JButton saveButton = new JButton("Save");
        saveButton.addActionListener(e -> save());

        // Zero rows and two columns let GridLayout add rows as needed, so each label sits left of
        // its field and the check box shares the last row with Save.
        JPanel panel = new JPanel(new GridLayout(0, 2, 5, 5));
        panel.add(new JLabel("Right answer value:"));
        panel.add(rightAnswerValue);
        panel.add(new JLabel("Wrong answer value:"));
        panel.add(wrongAnswerValue);
        panel.add(new JLabel("Scale:"));
        panel.add(scale);
        panel.add(useScale);
        panel.add(saveButton);
        panel.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        setContentPane(panel);
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * All values are read before any is set, so a value that is not a number changes nothing.
     */
    private void save() {
        double right, wrong, newScale;
        try {
            right = Double.parseDouble(rightAnswerValue.getText().trim());
            wrong = Double.parseDouble(wrongAnswerValue.getText().trim());
            newScale = Double.parseDouble(scale.getText().trim());
        } catch (NumberFormatException ex) {
            // Returning here leaves the window open with the text as typed, so the entry can be
            // corrected and saved again.
            JOptionPane.showMessageDialog(this, "The values must be numbers!");
            return;
        }
        // The check box needs no parsing, so its value is set together with the three parsed
        // numbers.
        edt.setGroupRighAnswerValue(right);
        edt.setGroupWrongAnswerValue(wrong);
        edt.setGroupScale(newScale);
        edt.setGroupUseScale(useScale.isSelected());
        this.dispose();
    }

    /**
     * @param args Not used
     * @param edt The controller of the group whose settings are shown
     */
    public static void main(String[] args, EditGroupController edt) {
        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new SettingsUI(edt).setVisible(true);
            }
        });
    }

    /**
     * Set once by the constructor; save reads the fields' current text, not the values shown when
     * the window opened.
     */
    private EditGroupController edt;
    private JTextField rightAnswerValue;
    private JTextField wrongAnswerValue;
    private JTextField scale;
    private JCheckBox useScale;
}
