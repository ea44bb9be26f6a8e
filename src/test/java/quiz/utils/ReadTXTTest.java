/*
 * Checks that ReadTXT.readTXT turns a plain text question file into Question objects and rejects
 * blocks that break the format. Each test writes its text to a file in a JUnit temporary directory
 * and parses it through read.
 */
package quiz.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import quiz.group.Domain.Answer;
import quiz.group.Domain.Question;

class ReadTXTTest {

	@TempDir
	Path dir;

	private List<Question> read(String text) throws IOException {
		Path file = dir.resolve("questions.txt");
		Files.writeString(file, text);
		return ReadTXT.readTXT(file.toString());
	}

	@Test
	void readsQuestionsSeparatedByEmptyLines() throws IOException {
		// Each block is a question line followed by its answers, with * marking the right one; two
		// blank lines in a row still separate only one pair of blocks.
		List<Question> questions = read("Capital of France?\nLyon\n*Paris\n\n\n2+2?\n*4\n5\n6\n7\n");
		assertEquals(2, questions.size());
		Question first = questions.get(0);
		assertEquals("Capital of France?", first.toString());
		List<Answer> answers = first.getAnswers().getAnswersToQuestion();
		assertEquals("Lyon", answers.get(0).getAnswer());
		// The leading * is not part of the stored answer text.
		assertEquals("Paris", first.getRightAnswer().getAnswer());
		assertEquals(4, questions.get(1).numberOfAnswers());
		assertEquals("4", questions.get(1).getRightAnswer().getAnswer());
	}

	@Test
	void aQuestionOutsideTheFormatThrows() {
		// Blocks with one or five answers, no marked answer or two marked answers are rejected;
		// the last case shows that one bad block fails the whole file even after a valid one.
		String[] broken = { "One answer?\n*yes\n", "Five answers?\n*1\n2\n3\n4\n5\n", "No right answer?\na\nb\n",
				"Two right answers?\n*a\n*b\n", "ok?\n*x\ny\n\nOne answer after a good one?\n*z\n" };
		for (String text : broken) {
			// The input text is passed as the failure message, so a failing case names itself.
			assertThrows(IllegalArgumentException.class, () -> read(text), text);
		}
	}
}
