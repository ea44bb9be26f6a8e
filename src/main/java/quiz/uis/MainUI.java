package quiz.uis;

import java.awt.GridBagConstraints;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import quiz.ctrs.DomainControler;
import quiz.group.Group;
import quiz.group.Questions.Questions;
import quiz.utils.jPanelFactory;

/**
 * MainUI is the main window: the list of groups, their operations and "Start Quiz".
 */
public class MainUI extends javax.swing.JFrame {

    public MainUI() {
        setTitle("Quiz");
        // The domain is saved when the window closes, then the program ends.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                DomainControler.getInstance().saveDomain();
            }
        });

        JPanel panel = jPanelFactory.createJPanel();
        JButton startButton = new JButton("Start Quiz");
        startButton.addActionListener(e -> startQuiz());
        // Below the other buttons of the panel, in the same column.
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 0.2;
        c.gridx = 3;
        c.gridy = 7;
        panel.add(startButton, c);
        setContentPane(panel);
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Asks for the group, the number of questions and the shuffle, then opens the quiz window.
     */
    private void startQuiz() {
        JComboBox<Group> groups = new JComboBox<>();
        for (Group g : DomainControler.getInstance().getGroups().getGroups()) {
            groups.addItem(g);
        }
        JSpinner number = new JSpinner(new SpinnerNumberModel(1, 1, null, 1));
        JCheckBox shuffle = new JCheckBox("Shuffle answers");

        JPanel myPanel = new JPanel();
        myPanel.setLayout(new BoxLayout(myPanel, BoxLayout.Y_AXIS));
        myPanel.add(new JLabel("Group:"));
        myPanel.add(groups);
        myPanel.add(new JLabel("Number of questions:"));
        myPanel.add(number);
        myPanel.add(shuffle);

        while (true) {
            int result = JOptionPane.showConfirmDialog(this, myPanel, "Start Quiz", JOptionPane.OK_CANCEL_OPTION);
            if (result != JOptionPane.OK_OPTION) {
                return;
            }
            Group group = (Group) groups.getSelectedItem();
            if (group == null) {
                JOptionPane.showMessageDialog(this, "You must create a group first!");
                return;
            }
            // getRandomQuestions needs at least one question and never more than the group holds.
            int count = group.getQuestions(true).getQuestion().size();
            int n = (Integer) number.getValue();
            if (count == 0) {
                JOptionPane.showMessageDialog(this, "This group has no questions!");
                return;
            } else if (n > count) {
                JOptionPane.showMessageDialog(myPanel, "The group has only " + count + " questions!");
            } else {
                Questions questions = DomainControler.getInstance().startNewQuiz(group, n, shuffle.isSelected());
                QuizUI.main(questions, n, group.getSettings());
                return;
            }
        }
    }

    public static void main(String[] args) {
        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new MainUI().setVisible(true);
            }
        });
    }
}
