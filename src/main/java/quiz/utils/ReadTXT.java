package quiz.utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import quiz.group.Domain.Question;

/*
 * Reads questions from a text file. Questions are separated by an empty line; the first line of a
 * question is its text and the next 2 to 4 lines are its answers. The right answer's line starts
 * with "*", which is not part of the answer.
 */
public class ReadTXT {

	public static List<Question> readTXT(String path) throws IOException {
		List<Question> questions = new ArrayList<>();
		List<String> block = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get(path))) {
			if (line.trim().isEmpty()) {
				addQuestion(questions, block);
			} else {
				block.add(line);
			}
		}
		addQuestion(questions, block);
		return questions;
	}

	// Turns the lines of one question into a Question and empties the block; an empty block adds
	// nothing.
	private static void addQuestion(List<Question> questions, List<String> block) {
		if (block.isEmpty()) {
			return;
		}
		Question q = new Question(block.get(0));
		int rightAnswers = 0;
		for (String line : block.subList(1, block.size())) {
			boolean isRight = line.startsWith("*");
			if (isRight) {
				rightAnswers++;
			}
			q.addAnswer(isRight ? line.substring(1) : line, isRight);
		}
		if (q.numberOfAnswers() < 2 || q.numberOfAnswers() > 4 || rightAnswers != 1) {
			throw new IllegalArgumentException("Question \"" + block.get(0)
					+ "\" needs 2 to 4 different answers and exactly one right answer");
		}
		questions.add(q);
		block.clear();
	}
}
