/*
 * Keeps quiz questions in a LinkedHashMap keyed by question text, so iteration follows insertion
 * order and positions 0, 1, 2 are the first, second and third questions added. Answer edits are
 * routed by key to the stored Question, and the Question-typed overloads first look up that key
 * through getQuestionText, returning false when it is absent. getRandomQuestions draws distinct
 * positions, copies those questions into a new set and can shuffle each copy's answers.
 * getNumberOfRighAnswers scores a set by comparing each question's right answer with its chosen
 * one.
 */
package quiz.group.Questions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import quiz.group.Domain.Answer;
import quiz.group.Domain.Question;

public class Questions implements Serializable {

	private LinkedHashMap<String, Question> questions = new LinkedHashMap<>();

	public Questions() {
	}

	public Questions(Questions qts) {
		// Rebuilds each entry through new Question(...) and addQuestion, so the entries are keyed
		// again by their toString.
		for (Map.Entry<String, Question> entry : qts.questions.entrySet()) {
			this.addQuestion(new Question(entry.getValue()));
		}
	}

	public boolean addQuestion(String question) {
		Question q = new Question(question);
		if (this.questions.containsKey(q.toString())) {
			return false;
		}
		this.questions.put(question, q);
		return true;
	}

	public boolean addQuestion(Question q) {
		if (this.questions.containsKey(q.toString())) {
			return false;
		}
		this.questions.put(q.toString(), q);
		return true;
	}

	public boolean addAnswerToQuestion(String question, String answer, boolean isRighAnswer) {
		// Map.get returns null for an unknown key, so question text that is not stored throws
		// NullPointerException here.
		return this.questions.get(question).addAnswer(answer, isRighAnswer);
	}

	public boolean addAnswerToQuestion(String question, Answer ans) {
		return this.questions.get(question).addAnswer(ans);
	}

	public boolean addAnswerToQuestion(Question q, String answer, boolean isRighAnswer) {
		String qt = this.getQuestionText(q);
		return qt == null ? false : this.addAnswerToQuestion(qt, answer, isRighAnswer);
	}

	public boolean addAnswerToQuestion(Question q, Answer ans) {
		String qt = this.getQuestionText(q);
		return qt == null ? false : this.addAnswerToQuestion(qt, ans);
	}

	public boolean removeAnswerToQuestion(String question, String answer, boolean isRighAnswer) {
		return this.questions.get(question).removeAnswer(answer, isRighAnswer);
	}

	public boolean removeAnswerToQuestion(String question, Answer ans) {
		return this.questions.get(question).removeAnswer(ans);
	}

	public boolean removeAnswerToQuestion(Question q, String answer, boolean isRighAnswer) {
		String qt = this.getQuestionText(q);
		return qt == null ? false : this.removeAnswerToQuestion(qt, answer, isRighAnswer);
	}

	public boolean removeAnswerToQuestion(Question q, Answer ans) {
		String qt = this.getQuestionText(q);
		return qt == null ? false : this.removeAnswerToQuestion(qt, ans);
	}

	public void removeQuestion(String question) {
		this.questions.remove(question);
	}

	public void removeQuestion(Question q) {
		String qt = this.getQuestionText(q);
		if (qt != null) {
			this.questions.remove(qt);
		}
	}

	public List<Question> getQuestion() {
		List<Question> quest = new ArrayList<>();
		for (Map.Entry<String, Question> entry : this.questions.entrySet()) {
			quest.add(entry.getValue());
		}
		return quest;
	}

	public Questions getQuestions(boolean isEdit) {
		// true hands back this live instance for editing, and false returns a copy built by the
		// copy constructor.
		return isEdit ? this : new Questions(this);
	}

	public void editQuestion(Question qt) {
		this.questions.replace(qt.toString(), qt);
	}

	private Question getQuestion(int number) {
		int count = 0;
		for (Map.Entry<String, Question> entry : this.questions.entrySet()) {
			if (number == count) {
				return new Question(entry.getValue());
			}
			count++;
		}
		return null;
	}

	private Question getQuestionNoClone(int number) {
		int count = 0;
		for (Map.Entry<String, Question> entry : this.questions.entrySet()) {
			if (number == count) {
				return entry.getValue();
			}
			count++;
		}
		return null;
	}

	public Questions getRandomQuestions(int numberOfQuestions, boolean shuffle) {
		Questions qts = new Questions();
		int count = 0;
		Random gerador = new Random();

		// Initialised to -1 so that index 0 is not taken as already drawn. Slots below count hold
		// the positions drawn so far.
		int[] oldValues = new int[numberOfQuestions + 1];
		// Put somting on the array
		for (int i = 0; i < oldValues.length; i++) {
			oldValues[i] = -1;
		}

		while (count < numberOfQuestions) {
			// nextInt throws IllegalArgumentException when the map is empty. Otherwise repeated
			// draws are skipped until numberOfQuestions distinct positions are collected.
			int numero = gerador.nextInt(this.questions.size());
			if (!intArrContainsNumber(oldValues, numero)) {
				oldValues[count] = numero;
				// getQuestion returns new Question(...), so a later shuffle reorders the answers
				// of the questions held in qts and not the stored ones.
				qts.addQuestion(this.getQuestion(numero));
				count++;
			}
		}
		if (shuffle)
			randomizeAnswers(qts, numberOfQuestions);
		return qts;
	}

	private static boolean intArrContainsNumber(int[] arr, int number) {
		for (int i : arr) {
			if (i == number) {
				return true;
			}
		}
		return false;
	}

	// Randomize answers for questions
	private static void randomizeAnswers(Questions qts, int numberOfQuestions) {
		for (int i = 0; i < numberOfQuestions; i++) {
			// The no-clone lookup is needed so that the shuffle lands on the Question objects
			// stored in qts rather than on throwaway copies.
			qts.getQuestionNoClone(i).randonmizeAnwsers();
		}
	}

	private String getQuestionText(Question qt) {
		for (Map.Entry<String, Question> entry : this.questions.entrySet()) {
			// Returns the stored key equal to the text of qt, or null. Callers turn null into a
			// false result or into no removal.
			if (entry.getKey().equals(qt.toString())) {
				return entry.getKey();
			}
		}
		return null;
	}

	public static int getNumberOfRighAnswers(Questions quest) {
		int count = 0;
		for (Map.Entry<String, Question> entry : quest.questions.entrySet()) {
			// To avoid NullPointerException
			if (entry.getValue().getRightAnswer() != null && entry.getValue().getChosenAnswer() != null) {
				if (entry.getValue().getRightAnswer().getAnswer()
						.equals(entry.getValue().getChosenAnswer().getAnswer())) {
					count++;
				}
			}
		}
		return count;
	}

}
