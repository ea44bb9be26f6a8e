package quiz.uis;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import quiz.group.Domain.Answer;
import quiz.group.Domain.GroupSettings;
import quiz.group.Domain.Question;
import quiz.group.Questions.Questions;

/**
 * ReviewUI lists the questions of a finished quiz with the chosen and the right answer.
 */
public class ReviewUI extends javax.swing.JFrame {

    public ReviewUI(Questions qts, int numberOfQuestions, GroupSettings settings) {
        setTitle("Review");
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        StringBuilder text = new StringBuilder();
        List<Question> questions = qts.getQuestion();
        for (int i = 0; i < numberOfQuestions; i++) {
            Question q = questions.get(i);
            Answer chosen = q.getChosenAnswer();
            Answer right = q.getRightAnswer();
            text.append("Question ").append(i + 1).append(": ").append(q).append("\n");
            text.append("    Your answer: ").append(chosen == null ? "(not answered)" : chosen.toString()).append("\n");
            text.append("    Right answer: ").append(right).append("\n");
            text.append(chosen != null && chosen.toString().equals(String.valueOf(right)) ? "    Right\n\n" : "    Wrong\n\n");
        }

        JTextArea area = new JTextArea(text.toString());
        area.setEditable(false);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        JScrollPane pane = new JScrollPane(area);
        pane.setPreferredSize(new Dimension(600, 400));
        setContentPane(pane);
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * @param qts The questions of the quiz, with the chosen answers
     * @param numberOfQuestions The total number of question
     * @param settings The settings the quiz was graded with
     */
    public static void main(Questions qts, int numberOfQuestions, GroupSettings settings) {
        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new ReviewUI(qts, numberOfQuestions, settings).setVisible(true);
            }
        });
    }
}
