/*
 * Runs a quiz in a Swing window: it shows one question at a time with up to four radio-button
 * answers, records each choice on the question object, and at the end scores the answers and
 * offers a review. The constructor builds the form, stores the question list, count and grading
 * settings, then calls nextQuestion to move questionNumber from -1 to the first question. After
 * that, the Next and Back buttons, the arrow keys and the digit keys 1 to 4 drive nextQuestion,
 * previousQuestion and setSelectedAnswer, which share questionNumber and the Next button's label.
 * When that label reads "Finish", advancing calls showResults, which scores the quiz through
 * Questions and GroupSettings, may open ReviewUI, and disposes the window.
 */
package quiz.uis;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

import quiz.group.Domain.Answer;
import quiz.group.Domain.GroupSettings;
import quiz.group.Domain.Question;
import quiz.group.Questions.Questions;

/**
 * QuizUI is the UI for taking quiz.
 *
 */
public class QuizUI extends javax.swing.JFrame {

    /**
     * Creates new form QuizUI
     */
    public QuizUI(Questions qts, int numberOfQuestions, GroupSettings settings) {
        
        // The icon path is resolved against the process working directory, so the image is found
        // only when the program is started from the folder that holds resources/imgs.
        Path currentRelativePath = Paths.get("");
        String path = currentRelativePath.toAbsolutePath().toString() + "/resources/imgs/Quiz.png";
        BufferedImage img = null;
        
        try {
            // A failed read is printed and leaves img null. ImageIO.read also returns null when no
            // reader accepts the file, and the null check below covers both cases.
            img = ImageIO.read(new File(path));
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        // The scaled image is used as the window icon; without it the window keeps the default icon.
        if (img != null) {
            // Scaled to a fixed 300 by 175 pixels whatever the source size, with smooth scaling
            // chosen over speed.
            Image dimg = img.getScaledInstance(300, 175, Image.SCALE_SMOOTH);
            this.setIconImage(dimg);
        }
        
        // Must run first, because every widget field used below is created inside initComponents.
        this.initComponents();
        this.questions = qts;
        this.settings = settings;
        this.numberOfQuestions = numberOfQuestions;
        
        // These names are the only link between an answer's position and its radio:
        // setRadioToSelectedAnswer finds the radio whose name contains the answer's 1-based index.
        this.ans1.setName("ans1");
        this.ans2.setName("ans2");
        this.ans3.setName("ans3");
        this.ans4.setName("ans4");
        
        // Grouping makes the four radios mutually exclusive, so selecting one clears the others.
        // deselectAll depends on the group to clear all four at once.
        this.buttonGroup1.add(ans1);
        this.buttonGroup1.add(ans2);
        this.buttonGroup1.add(ans3);
        this.buttonGroup1.add(ans4);
        
        // Moves questionNumber from -1 to 0 and posts the first question. With a single question
        // it also relabels Next as "Finish".
        this.nextQuestion();
        
        // nextQuestion always enables Back, so it is disabled again here, after that call, because
        // the first question has no predecessor. Swapping the two lines would leave Back enabled
        // on question 1.
        this.jButton2.setEnabled(false);
        this.getContentPane().setBackground(Color.WHITE);
        this.jPanel1.setBackground(Color.WHITE);
        this.jPanel2.setBackground(Color.WHITE);
        
        // get screen dimensions
        final Dimension dim = Toolkit.getDefaultToolkit().getScreenSize(); 
        // set location of window centered at (x,y) location
        this.setLocation(dim.width/2-this.getSize().width/2, dim.height/2-this.getSize().height/2);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents    
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        ans1 = new javax.swing.JRadioButton();
        ans2 = new javax.swing.JRadioButton();
        ans3 = new javax.swing.JRadioButton();
        ans4 = new javax.swing.JRadioButton();
        questionLabel = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();

        // Closing the window disposes only this frame, so the code that opened the quiz keeps
        // running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Quiz");
        // The same key mapping is attached to the frame and to every focusable child, so the arrow
        // and digit shortcuts work whichever component has focus.
        addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                formKeyReleased(evt);
            }
        });

        ans1.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        // Placeholder text only; postQuestionToUI replaces it with the real answers before the
        // window is shown.
        ans1.setText("jRadioButton1");
        ans1.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        ans1.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        ans1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ans1ActionPerformed(evt);
            }
        });
        ans1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                ans1KeyReleased(evt);
            }
        });

        ans2.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        ans2.setText("jRadioButton2");
        ans2.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        ans2.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        ans2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ans2ActionPerformed(evt);
            }
        });
        ans2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                ans2KeyReleased(evt);
            }
        });

        ans3.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        ans3.setText("jRadioButton3");
        ans3.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        ans3.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        ans3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ans3ActionPerformed(evt);
            }
        });
        ans3.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                ans3KeyReleased(evt);
            }
        });

        ans4.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        ans4.setText("jRadioButton4");
        ans4.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        ans4.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        ans4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ans4ActionPerformed(evt);
            }
        });
        ans4.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                ans4KeyReleased(evt);
            }
        });

        // Stacks the four radios vertically at full panel width, with flexible gaps so they spread
        // out as the window grows.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(ans2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(ans3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(ans4, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(ans1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(ans1, javax.swing.GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 54, Short.MAX_VALUE)
                .addComponent(ans2, javax.swing.GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 54, Short.MAX_VALUE)
                .addComponent(ans3, javax.swing.GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
                .addGap(18, 54, Short.MAX_VALUE)
                .addComponent(ans4, javax.swing.GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        questionLabel.setBackground(new java.awt.Color(218, 201, 201));
        questionLabel.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        questionLabel.setText("Question");
        questionLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        // nextQuestion and previousQuestion cast this border to TitledBorder to renumber it.
        // Replacing it with another border type would make those casts throw ClassCastException.
        questionLabel.setBorder(javax.swing.BorderFactory.createTitledBorder("Question")
        );
        questionLabel.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                questionLabelKeyReleased(evt);
            }
        });

        // Serves as Next and later Finish. Its label text is also the flag nextQuestion checks to
        // decide whether to show results.
        jButton1.setFont(new java.awt.Font("Noto Sans", 0, 18)); // NOI18N
        jButton1.setText("Next");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jButton1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jButton1KeyReleased(evt);
            }
        });

        jButton2.setFont(new java.awt.Font("Noto Sans", 0, 18)); // NOI18N
        jButton2.setText("Back");
        // Back; it is enabled and disabled by nextQuestion, previousQuestion and the constructor
        // rather than by this handler.
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jButton2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jButton2KeyReleased(evt);
            }
        });

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(15, 15, 15)
                .addComponent(jButton2, javax.swing.GroupLayout.DEFAULT_SIZE, 466, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton1, javax.swing.GroupLayout.DEFAULT_SIZE, 468, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton2, javax.swing.GroupLayout.PREFERRED_SIZE, 42, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton1, javax.swing.GroupLayout.PREFERRED_SIZE, 42, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(questionLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(questionLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED, 39, Short.MAX_VALUE)
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // Sizes the frame to its preferred layout, so the centering in the constructor uses the
        // real window size and not zero.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void formKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_formKeyReleased
        // Left arrow goes back only when a previous question exists. At index 0 it does nothing.
        if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_LEFT) {
            if(this.questionNumber > 0) this.previousQuestion();
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_RIGHT) {
            // On every question up to the last this holds, so on the last question (say index 2 of
            // 3, where 2 < 3) nextQuestion sees the "Finish" label and shows the results. The
            // right arrow therefore finishes the quiz just as the button does.
            if(this.questionNumber < this.numberOfQuestions) {
                this.nextQuestion();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_1) {
            // Hidden radios are skipped, so pressing 3 or 4 on a two-answer question selects
            // nothing.
            if(this.ans1.isVisible() && this.ans1.isEnabled()) {
                // setSelected does not fire an ActionEvent, so the choice has to be recorded
                // explicitly on the next line; the ans*ActionPerformed handlers never run for key
                // selections.
                this.ans1.setSelected(true);
                this.setSelectedAnswer();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_2) {
            if(this.ans2.isVisible() && this.ans2.isEnabled()) {
                this.ans2.setSelected(true);
                this.setSelectedAnswer();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_3) {
            if(this.ans3.isVisible() && this.ans3.isEnabled()) {
                this.ans3.setSelected(true);
                this.setSelectedAnswer();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_4) {
            if(this.ans4.isVisible() && this.ans4.isEnabled()) {
                this.ans4.setSelected(true);
                this.setSelectedAnswer();
            }
        }
    }//GEN-LAST:event_formKeyReleased

    /**
     * Back is guarded the same way as the left arrow, so it cannot move below index 0.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        if(this.questionNumber > 0) this.previousQuestion();
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * While questionNumber is a valid index it is below numberOfQuestions, so this branch handles
     * both Next and Finish: nextQuestion shows the results when the label reads "Finish".
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        if(this.questionNumber < this.numberOfQuestions)this.nextQuestion();
        else if(this.jButton1.getText().equals("Finish")) this.showResults();
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * A mouse click or the space bar on a radio fires this action, which copies the new selection
     * onto the current question.
     */
    private void ans1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ans1ActionPerformed
        this.setSelectedAnswer();
    }//GEN-LAST:event_ans1ActionPerformed

    private void ans2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ans2ActionPerformed
        this.setSelectedAnswer();
    }//GEN-LAST:event_ans2ActionPerformed

    private void ans3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ans3ActionPerformed
        this.setSelectedAnswer();
    }//GEN-LAST:event_ans3ActionPerformed

    private void ans4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ans4ActionPerformed
        this.setSelectedAnswer();
    }//GEN-LAST:event_ans4ActionPerformed

    /**
     * Same shortcut mapping as formKeyReleased, applied while the question label has keyboard
     * focus.
     */
    private void questionLabelKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_questionLabelKeyReleased
        if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_LEFT) {
            if(this.questionNumber > 0) this.previousQuestion();
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_RIGHT) {
            if(this.questionNumber < this.numberOfQuestions) {
                this.nextQuestion();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_1) {
            if(this.ans1.isVisible() && this.ans1.isEnabled()) {
                this.ans1.setSelected(true);
                this.setSelectedAnswer();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_2) {
            if(this.ans2.isVisible() && this.ans2.isEnabled()) {
                this.ans2.setSelected(true);
                this.setSelectedAnswer();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_3) {
            if(this.ans3.isVisible() && this.ans3.isEnabled()) {
                this.ans3.setSelected(true);
                this.setSelectedAnswer();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_4) {
            if(this.ans4.isVisible() && this.ans4.isEnabled()) {
                this.ans4.setSelected(true);
                this.setSelectedAnswer();
            }
        }
    }//GEN-LAST:event_questionLabelKeyReleased

    /**
     * Same shortcut mapping as formKeyReleased, applied while the first answer radio has focus.
     */
    private void ans1KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_ans1KeyReleased
        if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_LEFT) {
            if(this.questionNumber > 0) this.previousQuestion();
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_RIGHT) {
            if(this.questionNumber < this.numberOfQuestions) {
                this.nextQuestion();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_1) {
            if(this.ans1.isVisible() && this.ans1.isEnabled()) {
                this.ans1.setSelected(true);
                this.setSelectedAnswer();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_2) {
            if(this.ans2.isVisible() && this.ans2.isEnabled()) {
                this.ans2.setSelected(true);
                this.setSelectedAnswer();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_3) {
            if(this.ans3.isVisible() && this.ans3.isEnabled()) {
                this.ans3.setSelected(true);
                this.setSelectedAnswer();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_4) {
            if(this.ans4.isVisible() && this.ans4.isEnabled()) {
                this.ans4.setSelected(true);
                this.setSelectedAnswer();
            }
        }
    }//GEN-LAST:event_ans1KeyReleased

    /**
     * Same shortcut mapping as formKeyReleased, applied while the second answer radio has focus.
     */
    private void ans2KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_ans2KeyReleased
        if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_LEFT) {
            if(this.questionNumber > 0) this.previousQuestion();
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_RIGHT) {
            if(this.questionNumber < this.numberOfQuestions) {
                this.nextQuestion();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_1) {
            if(this.ans1.isVisible() && this.ans1.isEnabled()) {
                this.ans1.setSelected(true);
                this.setSelectedAnswer();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_2) {
            if(this.ans2.isVisible() && this.ans2.isEnabled()) {
                this.ans2.setSelected(true);
                this.setSelectedAnswer();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_3) {
            if(this.ans3.isVisible() && this.ans3.isEnabled()) {
                this.ans3.setSelected(true);
                this.setSelectedAnswer();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_4) {
            if(this.ans4.isVisible() && this.ans4.isEnabled()) {
                this.ans4.setSelected(true);
                this.setSelectedAnswer();
            }
        }
    }//GEN-LAST:event_ans2KeyReleased

    /**
     * Same shortcut mapping as formKeyReleased, applied while the third answer radio has focus.
     */
    private void ans3KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_ans3KeyReleased
        if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_LEFT) {
            if(this.questionNumber > 0) this.previousQuestion();
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_RIGHT) {
            if(this.questionNumber < this.numberOfQuestions) {
                this.nextQuestion();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_1) {
            if(this.ans1.isVisible() && this.ans1.isEnabled()) {
                this.ans1.setSelected(true);
                this.setSelectedAnswer();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_2) {
            if(this.ans2.isVisible() && this.ans2.isEnabled()) {
                this.ans2.setSelected(true);
                this.setSelectedAnswer();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_3) {
            if(this.ans3.isVisible() && this.ans3.isEnabled()) {
                this.ans3.setSelected(true);
                this.setSelectedAnswer();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_4) {
            if(this.ans4.isVisible() && this.ans4.isEnabled()) {
                this.ans4.setSelected(true);
                this.setSelectedAnswer();
            }
        }
    }//GEN-LAST:event_ans3KeyReleased

    /**
     * Same shortcut mapping as formKeyReleased, applied while the fourth answer radio has focus.
     */
    private void ans4KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_ans4KeyReleased
        if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_LEFT) {
            if(this.questionNumber > 0) this.previousQuestion();
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_RIGHT) {
            if(this.questionNumber < this.numberOfQuestions) {
                this.nextQuestion();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_1) {
            if(this.ans1.isVisible() && this.ans1.isEnabled()) {
                this.ans1.setSelected(true);
                this.setSelectedAnswer();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_2) {
            if(this.ans2.isVisible() && this.ans2.isEnabled()) {
                this.ans2.setSelected(true);
                this.setSelectedAnswer();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_3) {
            if(this.ans3.isVisible() && this.ans3.isEnabled()) {
                this.ans3.setSelected(true);
                this.setSelectedAnswer();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_4) {
            if(this.ans4.isVisible() && this.ans4.isEnabled()) {
                this.ans4.setSelected(true);
                this.setSelectedAnswer();
            }
        }
    }//GEN-LAST:event_ans4KeyReleased

    /**
     * Same shortcut mapping as formKeyReleased, applied while the Next/Finish button has focus.
     */
    private void jButton1KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jButton1KeyReleased
        if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_LEFT) {
            if(this.questionNumber > 0) this.previousQuestion();
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_RIGHT) {
            if(this.questionNumber < this.numberOfQuestions) {
                this.nextQuestion();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_1) {
            if(this.ans1.isVisible() && this.ans1.isEnabled()) {
                this.ans1.setSelected(true);
                this.setSelectedAnswer();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_2) {
            if(this.ans2.isVisible() && this.ans2.isEnabled()) {
                this.ans2.setSelected(true);
                this.setSelectedAnswer();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_3) {
            if(this.ans3.isVisible() && this.ans3.isEnabled()) {
                this.ans3.setSelected(true);
                this.setSelectedAnswer();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_4) {
            if(this.ans4.isVisible() && this.ans4.isEnabled()) {
                this.ans4.setSelected(true);
                this.setSelectedAnswer();
            }
        }
    }//GEN-LAST:event_jButton1KeyReleased

    /**
     * Same shortcut mapping as formKeyReleased, applied while the Back button has focus.
     */
    private void jButton2KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jButton2KeyReleased
        if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_LEFT) {
            if(this.questionNumber > 0) this.previousQuestion();
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_RIGHT) {
            if(this.questionNumber < this.numberOfQuestions) {
                this.nextQuestion();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_1) {
            if(this.ans1.isVisible() && this.ans1.isEnabled()) {
                this.ans1.setSelected(true);
                this.setSelectedAnswer();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_2) {
            if(this.ans2.isVisible() && this.ans2.isEnabled()) {
                this.ans2.setSelected(true);
                this.setSelectedAnswer();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_3) {
            if(this.ans3.isVisible() && this.ans3.isEnabled()) {
                this.ans3.setSelected(true);
                this.setSelectedAnswer();
            }
        }
        else if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_4) {
            if(this.ans4.isVisible() && this.ans4.isEnabled()) {
                this.ans4.setSelected(true);
                this.setSelectedAnswer();
            }
        }
    }//GEN-LAST:event_jButton2KeyReleased

    /**
     * Set chosen answer for question
     */
    private void setSelectedAnswer() {
        // questionNumber is -1 only before the first question is posted, and then there is no
        // question to store a choice on.
        if(this.questionNumber != -1) {
            String selectedAns = this.getSelectedAnswer();
            
            // An empty string means no radio is selected, and in that case the question's stored
            // choice is left as it was.
            if(!selectedAns.equals("")) {
                // The reset runs before the new choice is stored. The stored text is the radio
                // label with its wrapper removed: "<html>Paris</html>" has length 18, so
                // substring(6, 11) gives "Paris". The 6 and 7 must match the wrapper that
                // postQuestionToUI adds.
                this.questions.getQuestion().get(this.questionNumber).resetChoosenAnswer();
                // strip the surrounding "<html>" and "</html>" tags
                this.questions.getQuestion().get(this.questionNumber).setChosenAnswer(selectedAns.substring(6, selectedAns.length()-7));
            }
        }
    }
    
    /**
     * Go to next question, update UI and question number to be current question
     */
    private void nextQuestion() {
        
        // Once the last question has relabeled the button "Finish", any request to advance ends
        // the quiz instead of moving past the last index.
        if(this.jButton1.getText().equals("Finish")) {
            showResults();
        }
        else {
            // The index is advanced before the border title is built, so the title shows the
            // 1-based number: index 0 becomes "Question 1".
            this.questionNumber++;
            ((TitledBorder)this.questionLabel.getBorder()).setTitle("Question " + (this.questionNumber + 1));

            // Both branches make all four radios visible again, because postQuestionToUI only
            // hides radios and never shows them. A question that was answered before has its radio
            // reselected; an unanswered one is cleared.
            if(this.hasChoosenAnswer()) {
                this.restoreState();
                this.setRadioToSelectedAnswer();
            }
            else {
                this.deselectAll();
            }

            // Runs after the visibility reset, so it can hide the radios this question does not
            // use.
            this.postQuestionToUI();
            // Reaching the last index, for example index 4 of 5, switches the button to "Finish",
            // so the next advance shows the results.
            if(this.numberOfQuestions-1 == this.questionNumber)this.jButton1.setText("Finish");
            // Any question reached by advancing has a predecessor, so Back is always enabled here.
            this.jButton2.setEnabled(true);
        }
    }

    /**
     * Unselect selected answers
     */
    private void deselectAll() {
        // Without this, the radio chosen on the previous question would stay selected on the new
        // one and could be recorded by mistake.
        this.buttonGroup1.clearSelection();
        this.restoreState();
    }

    /**
     * Restore UI to default state
     */
    private void restoreState() {
        // Returns all radios to visible before a question is posted; postQuestionToUI then hides
        // the extras for two- and three-answer questions.
        this.ans1.setVisible(true);
        this.ans2.setVisible(true);
        this.ans3.setVisible(true);
        this.ans4.setVisible(true);
    }

    /**
     * Search in the buttonGroup which one is selected
     * @return String representation of the selected button
     */
    private String getSelectedAnswer() {
        // Returns the full label text, including the <html> wrapper, of the first selected radio
        // in order 1 to 4. setSelectedAnswer strips that wrapper.
        if(this.ans1.isSelected()) {
            return this.ans1.getText();
        }
        if(this.ans2.isSelected()) {
            return this.ans2.getText();
        }
        if(this.ans3.isSelected()) {
            return this.ans3.getText();
        }
        if(this.ans4.isSelected()) {
            return this.ans4.getText();
        }
        
        // The empty string stands for no selection; setSelectedAnswer checks for it.
        return "";
    }
    
    /**
     * Select the radio that was selected 
     */
    private void setRadioToSelectedAnswer() {
        
        // count is the 1-based position of the answer in the question's list, matched against the
        // digit in a radio's name ("ans1" to "ans4").
        int count = 1;
        // Walks the answers in list order, so position 2 with a chosen flag maps to the radio
        // named "ans2".
        for(Answer ans : this.questions.getQuestion().get(this.questionNumber).getAnswers().getAnswersToQuestionNoClone()) {
            if(ans.isChosenAwnser()) {
                // Searches only jPanel1, which holds the four radios; other components are skipped
                // by the instanceof check.
                for(Component c : this.jPanel1.getComponents()) {
                    if(c instanceof JRadioButton) { 
                        if(((JRadioButton)c).getName().contains(Integer.toString(count))) {
                            ((JRadioButton)c).setSelected(true); 
                            // Leaves only the radio search; the outer loop keeps going over the
                            // remaining answers.
                            break;
                        }
                    }
                }
            }
            // Incremented for every answer, chosen or not, so count stays equal to the answer's
            // position.
            count++;
        }
    }
    
    /**
     * Go to previous question, update UI and question number to current question
     */
    private void previousQuestion() {

        // Compares the old index before it is decremented, so leaving the last question turns
        // "Finish" back into "Next".
        if(this.numberOfQuestions-1 == this.questionNumber)this.jButton1.setText("Next");

        this.questionNumber--;
        ((TitledBorder)this.questionLabel.getBorder()).setTitle("Question " + (this.questionNumber + 1));
        // Unlike nextQuestion, this always clears first and then reselects from the stored choice,
        // so an unanswered question is shown with no radio selected. deselectAll also makes all
        // radios visible again before postQuestionToUI hides the unused ones.
        this.deselectAll();
        this.setRadioToSelectedAnswer();

        this.postQuestionToUI();

        // On the first question Back is disabled, so the Back button cannot step before index 0.
        if(this.questionNumber == 0)this.jButton2.setEnabled(false);
    }
    
    /**
     * Get question from the quesion list and post it to the UI
     */
    private void postQuestionToUI() {

        // Reads the question at the current index. Callers move questionNumber first, so the index
        // must already be valid.
        Question q = this.questions.getQuestion().get(this.questionNumber);
        
        // The answer count decides how many radios are filled. For 2 answers, radios 3 and 4 are
        // hidden; for 3, radio 4 is hidden; for 4, all are filled. Any other count leaves the
        // radios as they were.
        switch (q.numberOfAnswers()) {
            case 2:
                // The <html> wrapper lets Swing wrap long text inside the radio. Its exact length
                // is what setSelectedAnswer cuts off again.
                this.ans1.setText("<html>" + q.getAnswers().getAnswersToQuestion().get(0).toString() + "</html>");
                this.ans2.setText("<html>" + q.getAnswers().getAnswersToQuestion().get(1).toString() + "</html>");
                this.ans3.setVisible(false);
                this.ans4.setVisible(false);
                break;
            case 3:
                this.ans1.setText("<html>" + q.getAnswers().getAnswersToQuestion().get(0).toString() + "</html>");
                this.ans2.setText("<html>" + q.getAnswers().getAnswersToQuestion().get(1).toString() + "</html>");
                this.ans3.setText("<html>" + q.getAnswers().getAnswersToQuestion().get(2).toString() + "</html>");
                this.ans4.setVisible(false);
                break;
            case 4:
                this.ans1.setText("<html>" + q.getAnswers().getAnswersToQuestion().get(0).toString() + "</html>");
                this.ans2.setText("<html>" + q.getAnswers().getAnswersToQuestion().get(1).toString() + "</html>");
                this.ans3.setText("<html>" + q.getAnswers().getAnswersToQuestion().get(2).toString() + "</html>");
                this.ans4.setText("<html>" + q.getAnswers().getAnswersToQuestion().get(3).toString() + "</html>");
                break;
            default:
                break;
        }
        // The question text is wrapped the same way so long questions wrap inside the label's
        // titled border.
        this.questionLabel.setText("<html>" + q.toString() + "</html>");
    }
    
    /**
     * Display the results to the user
     */
    private void showResults() {
        // Everything not counted as right is counted as wrong, so an unanswered question also
        // counts as wrong.
        int numberOfRighAnswers = Questions.getNumberOfRighAnswers(this.questions);
        int numberOfWrongAnswers = this.numberOfQuestions - numberOfRighAnswers;
        // Casting before the division avoids integer division. With 7 right of 10, 7.0 / 10 * 100
        // gives 70.0, while 7 / 10 would give 0.
        double percentageRight = (double)numberOfRighAnswers / this.numberOfQuestions * 100;
        double percentageWrong = (double)numberOfWrongAnswers / this.numberOfQuestions * 100;
        // The final grade, the grade without discount and the discount all come from the group's
        // settings. This method only passes in the counts and formats the results.
        double finalGrade = this.settings.calcGrade(numberOfRighAnswers, numberOfWrongAnswers, this.numberOfQuestions);
        double gradeWithoutDiscount = this.settings.getGradeWithoutDiscount(numberOfRighAnswers, this.numberOfQuestions);
        double discount = this.settings.getDiscount(numberOfWrongAnswers, this.numberOfQuestions);
        String results = "Correct Answers: " + Integer.toString(numberOfRighAnswers) + "\n"
                       + "Incorrect Answers: " + Integer.toString(numberOfWrongAnswers) + "\n"
                       + "Percentage Right: " + Double.toString(percentageRight) + "%\n"
                       + "Percentage Wrong: " + Double.toString(percentageWrong) + "%\n"
                       + "Final Grade: " + Double.toString(finalGrade) + "\n"
                       + "Grade Without Discount: " + Double.toString(gradeWithoutDiscount) + "\n"
                       + "Discount: " + Double.toString(discount);
        Object[] options = {"Review", "Quit"};
        // Returns the index of the chosen option: 0 for "Review" and 1 for "Quit". Closing the
        // dialog returns -1 (CLOSED_OPTION).
        int n = JOptionPane.showOptionDialog(this,
        		results,
				"Review",
				JOptionPane.YES_NO_OPTION,
				JOptionPane.INFORMATION_MESSAGE,
				null,
				options,
				options[0]);
        
        // The review receives the same question objects, which still hold the choices recorded
        // during the quiz.
        if(n == 0) ReviewUI.main(this.questions, numberOfQuestions, settings); 
        
        // The quiz window is disposed whether or not a review was opened.
        this.dispose();
    }
    
    /**
     * Check if the question specified by questionNumber is answered
     * @return true if answered, false otherwise 
     */
    private boolean hasChoosenAnswer() {
        // A null chosen answer means nothing has been recorded for the current question yet.
        // nextQuestion uses this to decide whether to restore a selection or clear it.
        return this.questions.getQuestion().get(this.questionNumber).getChosenAnswer() != null;
    }

    /**
     * @param qts The loaded questions
     * @param numberOfQuestions The total number of question
     * @param settings The settings for the question
     */
    public static void main(Questions qts, int numberOfQuestions, GroupSettings settings) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Switches to Nimbus if that look and feel is installed. Otherwise the loop ends
            // without changes and the default look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure to set the look and feel is logged, and the quiz still opens with the
            // default look and feel.
            java.util.logging.Logger.getLogger(QuizUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(QuizUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(QuizUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(QuizUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // The frame is created and shown on the event dispatch thread, where Swing components
            // have to be built and changed.
            public void run() {
                // The constructor posts the first question before the window becomes visible.
                new QuizUI(qts, numberOfQuestions, settings).setVisible(true);
            }
        });
    }
    
    /**
     * Question number, it is used to get the question from the question list
     */
    private int questionNumber = -1;               
    
    /**
     * Total number of question
     */
    private int numberOfQuestions;
    
    /**
     * Settings for grading the question
     */
    private GroupSettings settings;
    
    /**
     * The question list
     */
    private Questions questions;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JRadioButton ans1;
    private javax.swing.JRadioButton ans2;
    private javax.swing.JRadioButton ans3;
    private javax.swing.JRadioButton ans4;
    /**
     * Makes the four answer radios mutually exclusive; clearSelection on it is how questions start
     * with no answer selected.
     */
    private javax.swing.ButtonGroup buttonGroup1;
    /**
     * The Next button; its label, "Next" or "Finish", is also the state that nextQuestion,
     * previousQuestion and the button handler check.
     */
    private javax.swing.JButton jButton1;
    /**
     * The Back button; it is disabled only while the first question is shown.
     */
    private javax.swing.JButton jButton2;
    /**
     * Holds the four radios, and it is the container setRadioToSelectedAnswer searches by
     * component name.
     */
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    /**
     * Shows the current question. Its border must stay a TitledBorder because the navigation
     * methods cast it to renumber the title.
     */
    private javax.swing.JLabel questionLabel;
    // End of variables declaration//GEN-END:variables
}
