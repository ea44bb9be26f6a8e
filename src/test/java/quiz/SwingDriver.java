package quiz;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.extension.AfterAllCallback;
import org.junit.jupiter.api.extension.AfterEachCallback;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.BeforeEachCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

import quiz.ctrs.DomainControler;
import quiz.group.Domain.Answer;
import quiz.group.Domain.Question;
import quiz.uis.MainUI;

/**
 * Drives the program's windows and dialogs as a user would, from the test thread. Clicks are
 * queued on the event thread, since a click may open a modal dialog; reads wait on it. As a test
 * extension, each test starts with an empty domain and ends with every window closed.
 */
public class SwingDriver implements BeforeAllCallback, BeforeEachCallback, AfterEachCallback, AfterAllCallback {

	/** Moves a QuizDomain.bin of the working directory aside. */
	@Override
	public void beforeAll(ExtensionContext context) {
		if (DOMAIN.exists() && !KEPT.exists()) {
			DOMAIN.renameTo(KEPT);
		}
	}

	/** Starts an empty domain. */
	@Override
	public void beforeEach(ExtensionContext context) {
		DOMAIN.delete();
		DomainControler.getInstance().loadDomain();
	}

	@Override
	public void afterEach(ExtensionContext context) {
		closeAll();
	}

	/** Puts back the QuizDomain.bin that beforeEach moved aside. */
	@Override
	public void afterAll(ExtensionContext context) {
		DOMAIN.delete();
		KEPT.renameTo(DOMAIN);
	}

	private static final File DOMAIN = new File("QuizDomain.bin");
	private static final File KEPT = new File("QuizDomain.bin.kept");

	public static <T> T onEdt(Callable<T> read) {
		Object[] result = new Object[1];
		try {
			if (EventQueue.isDispatchThread()) {
				return read.call();
			}
			EventQueue.invokeAndWait(() -> {
				try {
					result[0] = read.call();
				} catch (Exception ex) {
					throw new RuntimeException(ex);
				}
			});
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	public static void later(Runnable action) {
		EventQueue.invokeLater(action);
	}

	/** Polls until the value is neither null nor false, for at most ten seconds. */
	public static <T> T waitFor(Callable<T> value) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			T t = onEdt(value);
			if (t != null && !Boolean.FALSE.equals(t)) {
				return t;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException ex) {
				throw new RuntimeException(ex);
			}
		}
		throw new AssertionError("waited in vain");
	}

	public static <T extends Component> List<T> findAll(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(findAll((Container) c, type));
			}
		}
		return found;
	}

	public static <T extends Component> T find(Container root, Class<T> type) {
		List<T> found = findAll(root, type);
		return found.isEmpty() ? null : found.get(0);
	}

	/** The showing window that matches, waited for. */
	@SuppressWarnings("unchecked")
	public static <T extends Window> T window(Class<T> type, Predicate<T> match) {
		return waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing() && match.test((T) w)) {
					return (T) w;
				}
			}
			return null;
		});
	}

	/** The showing option dialog whose message, as text, contains the given text. */
	public static JDialog dialog(String message) {
		return window(JDialog.class, d -> {
			JOptionPane pane = find(d, JOptionPane.class);
			return pane != null && String.valueOf(pane.getMessage()).contains(message);
		});
	}

	/** Clicks the visible button with this text inside root. */
	public static void click(Container root, String text) {
		AbstractButton button = waitFor(() -> {
			for (AbstractButton b : findAll(root, AbstractButton.class)) {
				if (text.equals(b.getText()) && b.isShowing()) {
					return b;
				}
			}
			return null;
		});
		later(button::doClick);
	}

	/** Waits for the dialog with this message and clicks its OK. */
	public static void ok(String message) {
		JDialog d = dialog(message);
		click(d, "OK");
		waitFor(() -> !d.isShowing());
	}

	/** Answers the open file chooser with this file. */
	public static void chooseFile(File file) {
		JDialog d = window(JDialog.class, w -> find(w, JFileChooser.class) != null);
		JFileChooser chooser = find(d, JFileChooser.class);
		later(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	public static void closeAll() {
		onEdt(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
			return null;
		});
	}

	public static MainUI openMain() {
		return onEdt(() -> {
			MainUI m = new MainUI();
			m.setVisible(true);
			return m;
		});
	}

	/** The texts of the rows of the first list in root. */
	public static List<String> listed(Container root) {
		return onEdt(() -> {
			JList<?> list = find(root, JList.class);
			List<String> texts = new ArrayList<>();
			for (int i = 0; i < list.getModel().getSize(); i++) {
				texts.add(list.getModel().getElementAt(i).toString());
			}
			return texts;
		});
	}

	public static List<String> answerTexts(Question q) {
		List<String> texts = new ArrayList<>();
		for (Answer a : q.getAnswers().getAnswersToQuestion()) {
			texts.add(a.getAnswer());
		}
		return texts;
	}

	/** Selects the list row as a click does. */
	public static void select(JList<?> list, int index, int button) {
		onEdt(() -> {
			list.setSelectedIndex(index);
			MouseEvent e = new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 5, list.indexToLocation(index).y + 2, 1,
					false, button);
			for (MouseListener l : list.getMouseListeners()) {
				l.mouseClicked(e);
			}
			return null;
		});
	}
}
