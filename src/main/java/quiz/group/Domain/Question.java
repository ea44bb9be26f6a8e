/*
 * A question's text together with its Answers collection. Most methods forward to that collection,
 * which does the adding, removing, editing, picking and shuffling of answers. The copy constructor
 * builds a new Answers from the source's collection. A quiz marks or clears the user's choice
 * through setChosenAnswer and resetChoosenAnswer.
 */
package quiz.group.Domain;

import java.io.Serializable;

import quiz.group.Questions.Answers.Answers;

public class Question implements Serializable
{
    private Answers answers;
    private String question;

    /**
     * The text stays null until setQuestion or editQuestionText sets it, so toString returns null
     * until then.
     */
    public Question()
    {
        answers = new Answers();
    }
    public void setQuestion(String question)
    {
        this.question = question;
    }

    public Question(String question)
    {
        this.question = question;
        answers = new Answers();
    }
    
    public Question(Question question)
    {
        // The text is read through toString, which returns the source's raw question field.
        this.question = question.toString();
        answers = new Answers(question.getAnswers());
    }
    
    public void editQuestionText(String q)
    {
        question = q;
    }
    
     @Override
     public String toString()
     {
        return question;
     }
    
    public boolean addAnswer(String answer, boolean isRighAnswer)
    {
       return answers.addAnswer(answer, isRighAnswer);
    }
    
    public boolean addAnswer(Answer ans)
    {
       return answers.addAnswer(ans);
    }
    
    public boolean removeAnswer(String answer, boolean isRighAnswer)
    {
       return answers.removeAnswer(answer, isRighAnswer);
    }
    
    public boolean removeAnswer(Answer ans)
    {
      return answers.removeAnswer(ans);
    }
    /**
     * Returns the held collection itself, so changes made through it affect this question.
     */
    public Answers getAnswers()
    {
        return answers;
    }
    
   
    /**
     * Selects by answer text; what happens with a missing or repeated text is decided by Answers.
     */
    public void setChosenAnswer(String answer)
    {
        answers.setChosenAnswer(answer);
    }
    public int numberOfAnswers()
    {
        return answers.numberOfAnswers();
    }
    
    public Answer getRightAnswer()
    {
        return answers.getRightAnswer();
    }
    public Answer getChosenAnswer()
    {
        return answers.getChosenAnswer();
    }
    public void editAnswer(int index, String ans, boolean isRight)
    {
        answers.editAnswer(index, ans, isRight);
    }
 
     public void resetChoosenAnswer() {
        answers.resetChoosenAnswer();
    }
     public void randonmizeAnwsers()
     {
         answers.randomizeAnsers();
     }
}
