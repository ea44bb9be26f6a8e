/*
 * Holds the answer options of one question in list order, with each Answer carrying its own right
 * and chosen flags. Adding and removing match options by equals, while choosing matches them by
 * toString text. getAnswersToQuestion and the copy constructor build a new list of Answers made
 * through new Answer(...), while getAnswersToQuestionNoClone shares the stored objects.
 * randomizeAnsers rebuilds the list in random order from such copies.
 */
package quiz.group.Questions.Answers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import quiz.group.Domain.Answer;

public class Answers implements Serializable {

	private List<Answer> answers;

	public Answers() {
		this.answers = new ArrayList<>();
	}

	public Answers(Answers ans) {
		// Takes its list from getAnswersToQuestion, so this instance gets its own list of Answers
		// made by new Answer rather than sharing the list inside ans.
		this.answers = ans.getAnswersToQuestion();
	}

	public boolean addAnswer(String answer, boolean isRighAnswer) {
		Answer ans = new Answer(answer, isRighAnswer);
		return this.contains(ans) ? false : this.answers.add(ans);
	}

	public boolean addAnswer(Answer ans) {
		return this.contains(ans) ? false : this.answers.add(ans);
	}

	public boolean removeAnswer(String answer, boolean isRighAnswer) {
		Answer ans = new Answer(answer, isRighAnswer);
		return this.removeAnswer(ans);
	}

	public boolean removeAnswer(Answer ans) {
		return this.answers.remove(ans);
	}

	public List<Answer> getAnswersToQuestion() {
		List<Answer> list = new ArrayList<>();
		for (Answer ans : this.answers) {
			list.add(new Answer(ans));
		}
		return list;
	}
	
	public List<Answer> getAnswersToQuestionNoClone() {
		List<Answer> list = new ArrayList<>();
		for (Answer ans : this.answers) {
			list.add(ans);
		}
		return list;
	}

	/**
	 * Flags only the first Answer whose text matches, and a null argument flags nothing. Earlier
	 * flags stay set, so getChosenAnswer returns whichever flagged Answer comes first in the list.
	 */
	public void setChosenAnswer(Answer answer) {
		for (Answer ans : this.answers) {
			if (answer != null && ans.toString().equals(answer.toString())) {
				ans.setChosenAwnser();
				break;
			}
		}
	}

	public int numberOfAnswers() {
		return this.answers.size();
	}

	public void resetChoosenAnswer() {
		for (Answer ans : this.answers) {
			ans.deselectChoosenAnswer();
		}
	}

	public void setChosenAnswer(String answer) {
		for (Answer ans : this.answers) {
			if (ans.toString().equals(answer)) {
				ans.setChosenAwnser();
				break;
			}
		}
	}

	public Answer getChosenAnswer() {
		for (Answer ans : this.answers) {
			if (ans.isChosenAwnser()) {
				return ans;
			}
		}
		return null;
	}

	public Answer getRightAnswer() {
		for (Answer ans : this.answers) {
			if (ans.isRighAnswer()) {
				return ans;
			}
		}
		return null;
	}

	public boolean contains(String answer) {
		for (Answer ans : this.answers) {
			if (ans.toString().equals(answer)) {
				return true;
			}
		}
		return false;
	}

	public boolean contains(Answer answer) {
		return this.answers.contains(answer);
	}

	public void editAnswer(int index, String answer, boolean isRight) {
		// List.get throws IndexOutOfBoundsException when index is not between 0 and
		// numberOfAnswers() - 1.
		this.answers.get(index).setAnswer(answer, isRight);
	}

	public void randomizeAnsers() {
		int count = 0;
		Random gerador = new Random();
		int[] oldValues = new int[this.answers.size()];
		List<Answer> answers = new ArrayList<>();

		// Put somting on the array
		for (int i = 0; i < oldValues.length; i++) {
			// Filled with -1 because 0 is a valid index, and the default 0 would read as already
			// drawn.
			oldValues[i] = -1;
		}
		// loop to add the number (index)
		while (count < this.answers.size()) {
			// Redraws until an unused index turns up: with three answers, draws of 1, 1, 0, 2 give
			// the order 1, 0, 2. An empty list skips the loop and leaves an empty list.
			int numero = gerador.nextInt(this.answers.size());
			if (!intArrContainsNumber(oldValues, numero)) {
				// The number has not yet been choosen, let's place it on the array
				oldValues[count] = numero;
				answers.add(new Answer(this.answers.get(numero)));
				count++;
			}
		}
		this.answers = answers;
	}

	private static boolean intArrContainsNumber(int[] arr, int number) {
		for (int i : arr) {
			if (i == number) {
				return true;
			}
		}
		return false;
	}

}
