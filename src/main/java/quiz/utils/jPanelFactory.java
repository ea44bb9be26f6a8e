/*
 * Builds the Swing panels of the quiz app: a main panel listing every group and a question panel
 * for one group, each pairing a JList over a DefaultListModel with a column of buttons. Button and
 * list listeners call the static helpers below. The helpers that change data first change the
 * domain, through the DomainControler singleton for groups or an EditGroupController for
 * questions, and touch the list model only when that call reports success, so the list and the
 * domain stay in step. The question dialogs share a five-area form (question text plus four
 * answers) and a combo box for the right answer, and they loop until the input passes validation
 * or the user cancels. Import and export go through Serialization and ReadTXT, with file choosers
 * that open in the user's home folder.
 */
package quiz.utils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileNameExtensionFilter;

import quiz.actions.EditGroupAction;
import quiz.ctrs.DomainControler;
import quiz.ctrs.EditGroupController;
import quiz.group.Domain.Answer;
import quiz.group.Domain.Question;
import quiz.group.Group;
import quiz.uis.EditGroupUI;
import quiz.uis.SettingsUI;

/*
 * Class made to crate the visual components for the swing UI, this is the class that is responsible for creating the visual appearance
 * and the application of much of the listeners, referenced in the Classes by which are of the "actions" type
 * 
 */
public class jPanelFactory {
	
	/**
	 * Builds the group panel: a "Groups:" label in row 0, six buttons stacked in column 3 (rows 1
	 * to 6), and the scrolling list spanning columns 0 to 2 and rows 1 to 8; the model is filled
	 * once here, and after that only the helpers add or remove rows.
	 */
	public static JPanel createJPanel() {
		//This is main panel where all info of the application is displayed and interacted, it has ListListeners for the The JList and Buttons
		JPanel jpanel = new JPanel();
		jpanel.setPreferredSize(new Dimension(540, 380));
		jpanel.setLayout(new GridBagLayout());
		// One constraints object is reused for every add; GridBagLayout copies it on each add, but
		// any field set earlier, such as anchor or fill, carries over to later components unless
		// it is set again.
		GridBagConstraints c = new GridBagConstraints();

		// Raw model holding Group objects; the JList shows each one by its toString, and the
		// button handlers later use that text to look the group up again.
		DefaultListModel model = new DefaultListModel();
		for (Group g : DomainControler.getInstance().getGroups().getGroups()) {
			model.addElement(g);
		}
		JList list = new JList(model);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JPopupMenu popupMenu = new JPopupMenu();
		JMenuItem editGroup;
		popupMenu.add(editGroup = new JMenuItem("Open Edit Menu For This Group"));
		list.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent me) {
				// The popup opens only on a right click over the row that is already selected; a
				// right click on any other row does nothing, and locationToIndex maps a click
				// below the last row to that last row.
				if (SwingUtilities.isRightMouseButton(me) && !list.isSelectionEmpty()
						&& list.locationToIndex(me.getPoint()) == list.getSelectedIndex()) {
					popupMenu.show(list, me.getX(), me.getY());
				}
			}
		});
		// Action listener for menu item edit group, in order to allow opening the
		// panel for editing questions
		EditGroupAction editAction = new EditGroupAction();
		// The single EditGroupAction instance is shared with the selection listener below, which
		// keeps its selected group in step with the list, so the menu item always acts on the
		// current selection.
		editGroup.addActionListener(editAction);

		ListSelectionListener listSelectionListener = new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent listSelectionEvent) {
				boolean adjust = listSelectionEvent.getValueIsAdjusting();
				// Events fired while the selection is still changing are ignored, so only the
				// final selection reaches the action; an index of -1 means the selection was
				// cleared, and the action then gets null.
				if (!adjust) {
					JList list = (JList) listSelectionEvent.getSource();
					if (list.getSelectedIndex() != -1) {
						editAction.setSelectedGroup((Group) model.get(list.getSelectedIndex()));
					} else
						editAction.setSelectedGroup(null);
				}
			}
		};
		list.addListSelectionListener(listSelectionListener);
		JLabel label = new JLabel("Groups:");
		// LINE_START set here is never reset, so every later component in this panel keeps this
		// anchor.
		c.anchor = GridBagConstraints.LINE_START;
		c.gridx = 0;
		c.gridy = 0;
		jpanel.add(label, c);

		JButton button = new JButton("Create Group");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addGroup(model, jpanel);
			}
		});
		c.fill = GridBagConstraints.HORIZONTAL;
		// Buttons get weightx 0.2 and the list 0.8, so extra width is shared 1:4 between the
		// button column and the list.
		c.weightx = 0.2;
		c.gridx = 3;
		c.gridy = 1;
		jpanel.add(button, c);

		JButton removeButton = new JButton("Remove Group");
		// Starts disabled and is enabled by the click listener at the end of this method;
		// removeGroup checks the selection again, so the button's state alone never decides the
		// removal.
		removeButton.setEnabled(false);
		removeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				removeGroup(model, list, jpanel);
			}
		});
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.2;
		c.gridx = 3;
		c.gridy = 2;
		jpanel.add(removeButton, c);

		button = new JButton("Open Question Menu");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				DomainControler controller = DomainControler.getInstance();
				int selectedIndex = list.getSelectedIndex();
				if (selectedIndex > -1) {
					// The group is looked up by the list row's display text rather than taken from
					// the model; if no group matches, getGroup's null result opens nothing.
					Group grup = controller.getGroups().getGroup(list.getSelectedValue().toString());
					if(grup!=null){
						// Each click builds a new EditGroupController around the group and opens a
						// new EditGroupUI on it.
						EditGroupController edit = new EditGroupController(grup);
						new EditGroupUI(edit);
					}
				}
			}
		});
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.2;
		c.gridx = 3;
		c.gridy = 3;
		jpanel.add(button, c);

		button = new JButton("Group Settings");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				DomainControler controller = DomainControler.getInstance();
				int selectedIndex = list.getSelectedIndex();
				if (selectedIndex > -1) {
					Group grup = controller.getGroups().getGroup(list.getSelectedValue().toString());
					if(grup!=null){
						EditGroupController edit = new EditGroupController(grup);
						// Settings go through SettingsUI.main with null arguments, passing the
						// fresh controller for the selected group.
						SettingsUI.main(null, edit);
					}
				}
			}
		});
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.2;
		c.gridx = 3;
		c.gridy = 4;
		jpanel.add(button, c);
		
		button = new JButton("Import Group From File");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				importGroup(jpanel, model, list);
			}
		});
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.2;
		c.gridx = 3;
		c.gridy = 5;
		jpanel.add(button, c);
		
		button = new JButton("Export Group to File");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				exportGroup(jpanel, model, list);
			}
		});
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.2;
		c.gridx = 3;
		c.gridy = 6;
		jpanel.add(button, c);

		JScrollPane pane = new JScrollPane(list);
		c.fill = GridBagConstraints.BOTH;
		c.gridwidth = 3;
		// gridwidth and gridheight are set only after every button is added, so the buttons stay
		// one cell each while the list spans rows 1 to 8 and, with weighty 1.0, takes all the
		// extra height.
		c.gridheight = 8;
		c.weightx = 0.8;
		c.weighty = 1.0;
		c.gridx = 0;
		c.gridy = 1;
		jpanel.add(pane, c);

		// Enables Remove Group after any click that leaves a row selected.
		MouseListener mouseListener = new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (list.getSelectedIndex() > -1) {
					removeButton.setEnabled(true);
				}
			}
		};
		list.addMouseListener(mouseListener);

		return jpanel;
	}

	/**
	 * Asks for a name; cancelling gives null and nothing happens, while an empty name is not
	 * rejected here and reaches the controller like any other name.
	 */
	public static void addGroup(DefaultListModel model, JPanel jpanel) {
		DomainControler controller = DomainControler.getInstance();
		String groupName = JOptionPane.showInputDialog(null, "Insert a group name", "Add a group name",
				JOptionPane.INFORMATION_MESSAGE);
		if (groupName != null) {
			Group g = new Group(groupName);
			// The row is added only when the controller accepts the group; if addGroup returns
			// false the list is left as it was.
			if (controller.addGroup(g)) {
				model.addElement(g);
			}
		}
	}

	/**
	 * Confirms first and reads the selection only afterwards; removal goes through the controller
	 * by the row's text, and the model row at the same index is dropped only if the controller
	 * reports success.
	 */
	public static void removeGroup(DefaultListModel model, JList list, JPanel jpanel) {
		DomainControler controller = DomainControler.getInstance();
		int option = JOptionPane.showConfirmDialog(jpanel, "Are you sure you want to delete that group?",
				"Delete group", JOptionPane.YES_NO_OPTION);
		if (option == JOptionPane.YES_OPTION) {
			int selectedIndex = list.getSelectedIndex();
			if (selectedIndex > -1) {
				if (controller.removeGroup(list.getSelectedValue().toString())) {
					model.remove(selectedIndex);
				}
			}
		}
	}

	/**
	 * Loads a serialized object from the chosen .bin or .binary file and casts it to Group; a null
	 * result is skipped, and any exception, including a cast failure for a file holding some other
	 * type, is printed and reported in a dialog.
	 */
	public static void importGroup(JPanel jpanel, DefaultListModel model, JList list) {
		DomainControler controller = DomainControler.getInstance();
		JFileChooser fileChooser = new JFileChooser();
		FileNameExtensionFilter filter = new FileNameExtensionFilter("BINARY FILES", "bin", "binary");
		fileChooser.setFileFilter(filter);
		fileChooser.setCurrentDirectory(new File(System.getProperty("user.home")));
		int result = fileChooser.showOpenDialog(jpanel);
		if (result == JFileChooser.APPROVE_OPTION) {
			File selectedFile = fileChooser.getSelectedFile();
			
			try {
				Group group = (Group) Serialization.load(selectedFile.getPath());
				if (group != null) {
					// A loaded group joins the list only if the controller accepts it, the same
					// rule that addGroup follows.
					if (controller.addGroup(group)) {
						model.addElement(group);
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				JOptionPane.showMessageDialog(jpanel, "Impossible to load file");
			}
		}
	}

	/**
	 * Writes the selected Group object to the chosen path; the chooser opens even with no
	 * selection, but nothing is saved unless a row is selected when the dialog is approved.
	 */
	public static void exportGroup(JPanel jpanel, DefaultListModel model, JList list) {
		JFileChooser fileChooser = new JFileChooser();
		FileNameExtensionFilter filter = new FileNameExtensionFilter("BINARY FILES", "bin", "binary");
		fileChooser.setFileFilter(filter);
		fileChooser.setCurrentDirectory(new File(System.getProperty("user.home")));
		int result = fileChooser.showOpenDialog(jpanel);
		if (result == JFileChooser.APPROVE_OPTION && list.getSelectedIndex() > -1) {
			File selectedFile = fileChooser.getSelectedFile();
			// ".bin" is always appended, so choosing "quiz" writes "quiz.bin" and choosing
			// "quiz.bin" writes "quiz.bin.bin".
			Serialization.save(model.getElementAt(list.getSelectedIndex()), selectedFile.getPath() + ".bin");
		}
	}

	//create the JPanel that will display the possible operations after selecting the Question Menu
	public static JPanel createEditQuestionJPanel(EditGroupController edt) {
		// Same layout scheme as the group panel: the label in row 0, four buttons in column 3
		// (rows 1 to 4), and the question list spanning rows 1 to 5; the model is filled from the
		// controller's question list and then kept in step by the question helpers.
		JPanel jpanel = new JPanel();
		jpanel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		DefaultListModel model = new DefaultListModel();
		for (Question q : edt.getQuestions(true).getQuestion()) {
			model.addElement(q);
		}
		JList list = new JList(model);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// The label is built once, so it shows the group name as it was when the panel was
		// created.
		JLabel label = new JLabel("Group: " + edt.getGroupName());
		c.anchor = GridBagConstraints.LINE_START;
		c.gridx = 0;
		c.gridy = 0;
		jpanel.add(label, c);

		JButton button = new JButton("New Question");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				newQuestionPanel(jpanel, edt, model);
			}
		});
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.2;
		c.gridx = 3;
		c.gridy = 1;
		jpanel.add(button, c);

		JButton removeButton = new JButton("Remove Question");
		// Enabled by the click listener below once a row is selected; removeQuestion checks the
		// selection again itself.
		removeButton.setEnabled(false);
		removeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				removeQuestion(model, list, jpanel, edt);
			}
		});
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.2;
		c.gridx = 3;
		c.gridy = 2;
		jpanel.add(removeButton, c);

		button = new JButton("Edit Question");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editQuestionPanel(jpanel, edt, model, list);
			}
		});
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.2;
		c.gridx = 3;
		c.gridy = 3;
		jpanel.add(button, c);
		
		button = new JButton("Import Questions From TXT");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				importTXT(jpanel, model, edt);
			}
		});
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.2;
		c.gridx = 3;
		c.gridy = 4;
		jpanel.add(button, c);

		JScrollPane pane = new JScrollPane(list);
		c.fill = GridBagConstraints.BOTH;
		c.gridwidth = 3;
		c.gridheight = 5;
		c.weightx = 0.8;
		c.weighty = 1.0;
		c.gridx = 0;
		c.gridy = 1;
		jpanel.add(pane, c);

		MouseListener mouseListener = new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (list.getSelectedIndex() > -1) {
					removeButton.setEnabled(true);
				}
			}
		};
		list.addMouseListener(mouseListener);

		return jpanel;
	}

	//Creates and treats the Jpanel that allows adding a new question to the quiz group
	public static void newQuestionPanel(JPanel jpanel, EditGroupController edt, DefaultListModel model) {
		// Area 0 holds the question text and areas 1 to 4 hold answers 1 to 4, so combo index k
		// refers to area k+1.
		JTextArea[] question = new JTextArea[5];
		for (int i = 0; i < question.length; i++) {
			question[i] = new JTextArea();
			if (i == 0)
				question[i].setPreferredSize(new Dimension(500, 120));
			else
				question[i].setPreferredSize(new Dimension(500, 65));
			question[i].setWrapStyleWord(true);
			question[i].setLineWrap(true);
		}

		// The combo shows the numbers 1 to 4, but the code uses only its selected index, 0 to 3.
		Object[] options = { 1, 2, 3, 4 };
		JComboBox combo = new JComboBox(options);

		JPanel myPanel = new JPanel();
		myPanel.setLayout(new BoxLayout(myPanel, BoxLayout.Y_AXIS));
		myPanel.setPreferredSize(new Dimension(600, 500));
		JLabel q = new JLabel("Insert the new question and at least 2 options");
		q.setAlignmentX(Component.CENTER_ALIGNMENT);
		myPanel.add(q);
		JLabel que = new JLabel("Question:");
		que.setAlignmentX(Component.CENTER_ALIGNMENT);
		myPanel.add(que);
		myPanel.add(question[0]);
		JLabel a1 = new JLabel("Answer 1:");
		a1.setAlignmentX(Component.CENTER_ALIGNMENT);
		myPanel.add(a1);
		myPanel.add(question[1]);
		JLabel a2 = new JLabel("Answer 2:");
		a2.setAlignmentX(Component.CENTER_ALIGNMENT);
		myPanel.add(a2);
		myPanel.add(question[2]);
		JLabel a3 = new JLabel("Answer 3:");
		a3.setAlignmentX(Component.CENTER_ALIGNMENT);
		myPanel.add(a3);
		myPanel.add(question[3]);
		JLabel a4 = new JLabel("Answer 4:");
		a4.setAlignmentX(Component.CENTER_ALIGNMENT);
		myPanel.add(a4);
		myPanel.add(question[4]);
		JLabel right = new JLabel("Right answer:");
		right.setAlignmentX(Component.CENTER_ALIGNMENT);
		myPanel.add(right);
		myPanel.add(combo);

		String[] answers;
		while (true) {
			// The same panel is shown again after every error, so the text already typed is kept;
			// Cancel or closing the dialog leaves the method with nothing changed.
			int result = JOptionPane.showConfirmDialog(jpanel, myPanel, "New Question", JOptionPane.OK_CANCEL_OPTION);
			if (result == JOptionPane.OK_OPTION) {
				// Checks run in order: question text present, the chosen right answer filled in,
				// non-empty answers all different, and at least two answers; only when all pass
				// does the loop break.
				if (question[0].getText() == null || question[0].getText().equals("")) {
					JOptionPane.showMessageDialog(myPanel, "You must fill the question field!");
				} else if (question[combo.getSelectedIndex() + 1].getText() == null
						|| question[combo.getSelectedIndex() + 1].getText().equals("")) {
					JOptionPane.showMessageDialog(myPanel, "The chosen right answer is invalid!");
				} else if (!validateAnswers(question)) {
					JOptionPane.showMessageDialog(myPanel, "All the answers must be different!");
				} else {
					int count = 0;
					// Blank answers stay as null in their slot, so the array index still matches
					// the combo index; for example, with answers "A", "", "B", "" and right answer
					// 3, answers becomes [A, null, B, null], count is 2, and index 2 is the right
					// one.
					answers = new String[question.length - 1];
					for (int i = 1; i < question.length; i++) {
						if (question[i].getText() != null && !question[i].getText().equals("")) {
							answers[i - 1] = question[i].getText();
							count++;
						} else
							answers[i - 1] = null;
					}
					if (count < 2) {
						JOptionPane.showMessageDialog(myPanel, "You must fill at least 2 answers!");
					} else
						break;
				}
			} else
				return;
		}
		// answers is always assigned here, because the only other way out of the loop is the
		// return on cancel.
		Question quest = new Question(question[0].getText());
		for (int i = 0; i < answers.length; i++) {
			// Null slots are skipped, so the question gets only the filled answers; in the example
			// above only "A" (false) and "B" (true) are added.
			if (answers[i] == null)
				continue;
			Answer answer;
			if (combo.getSelectedIndex() == i) {
				answer = new Answer(answers[i], true);
			} else
				answer = new Answer(answers[i], false);
			quest.addAnswer(answer);
		}
		// The list row is added and success shown only if the controller accepts the question.
		if (edt.addQuestion(quest)) {
			model.addElement(quest);
			JOptionPane.showMessageDialog(myPanel, "The question was succefully added!");
		} else
			JOptionPane.showMessageDialog(myPanel, "Unable to add question!");
	}

	/**
	 * Confirms, then removes by the selected row's text through the controller, and drops the
	 * model row only when that call reports success.
	 */
	public static void removeQuestion(DefaultListModel model, JList list, JPanel jpanel, EditGroupController edt) {
		int option = JOptionPane.showConfirmDialog(jpanel, "Are you sure you want to delete that question?",
				"Delete question", JOptionPane.YES_NO_OPTION);
		if (option == JOptionPane.YES_OPTION) {
			int selectedIndex = list.getSelectedIndex();
			if (selectedIndex > -1) {
				if (edt.removeQuestion(list.getSelectedValue().toString(), true)) {
					model.remove(selectedIndex);
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	public static void editQuestionPanel(JPanel jpanel, EditGroupController edt, DefaultListModel model, JList list) {
		// With no selection the method returns at once without opening a dialog.
		if (list.getSelectedIndex() == -1) {
			return;
		}
		int i;
		JTextArea[] question = new JTextArea[5];
		Question per = (Question) model.get(list.getSelectedIndex());
		List<Answer> ans = per.getAnswers().getAnswersToQuestion();
		// Stays 0 when no answer is marked right; if several are marked, the last one wins.
		int indexRight = 0;
		for (i = 0; i < question.length; i++) {
			question[i] = new JTextArea();
			if (i == 0) {
				question[i].setPreferredSize(new Dimension(500, 120));
				question[i].setText(per.toString());
			} else if(i-1<ans.size()){
				if (ans.get(i - 1).isRighAnswer()) {
					indexRight = i - 1;
				}
				question[i].setPreferredSize(new Dimension(500, 65));
				question[i].setText(ans.get(i - 1).toString());
			}
			question[i].setWrapStyleWord(true);
			question[i].setLineWrap(true);
		}

		Object[] options = { 1, 2, 3, 4 };
		JComboBox combo = new JComboBox(options);
		combo.setSelectedIndex(indexRight);

		JPanel myPanel = new JPanel();
		myPanel.setLayout(new BoxLayout(myPanel, BoxLayout.Y_AXIS));
		myPanel.setPreferredSize(new Dimension(600, 500));
		JLabel q = new JLabel("Insert the new question and at least 2 options");
		q.setAlignmentX(Component.CENTER_ALIGNMENT);
		myPanel.add(q);
		JLabel que = new JLabel("Question:");
		que.setAlignmentX(Component.CENTER_ALIGNMENT);
		myPanel.add(que);
		myPanel.add(question[0]);
		JLabel a1 = new JLabel("Answer 1:");
		a1.setAlignmentX(Component.CENTER_ALIGNMENT);
		myPanel.add(a1);
		myPanel.add(question[1]);
		JLabel a2 = new JLabel("Answer 2:");
		a2.setAlignmentX(Component.CENTER_ALIGNMENT);
		myPanel.add(a2);
		myPanel.add(question[2]);
		JLabel a3 = new JLabel("Answer 3:");
		a3.setAlignmentX(Component.CENTER_ALIGNMENT);
		myPanel.add(a3);
		myPanel.add(question[3]);
		JLabel a4 = new JLabel("Answer 4:");
		a4.setAlignmentX(Component.CENTER_ALIGNMENT);
		myPanel.add(a4);
		myPanel.add(question[4]);
		JLabel right = new JLabel("Right answer:");
		right.setAlignmentX(Component.CENTER_ALIGNMENT);
		myPanel.add(right);
		myPanel.add(combo);

		String[] answers;
		while (true) {
			int result = JOptionPane.showConfirmDialog(jpanel, myPanel, "Edit Question", JOptionPane.OK_CANCEL_OPTION);
			if (result == JOptionPane.OK_OPTION) {
				if (question[0].getText() == null || question[0].getText().equals("")) {
					JOptionPane.showMessageDialog(myPanel, "You must fill the question field!");
				} else if (question[combo.getSelectedIndex() + 1].getText() == null
						|| question[combo.getSelectedIndex() + 1].getText().equals("")) {
					JOptionPane.showMessageDialog(myPanel, "The chosen right answer is invalid!");
				} else if (!validateAnswers(question)) {
					JOptionPane.showMessageDialog(myPanel, "All the answers must be different!");
				} else {
					int count = 0;
					answers = new String[question.length - 1];
					for (i = 1; i < question.length; i++) {
						if (question[i].getText() != null && !question[i].getText().equals("")) {
							answers[i - 1] = question[i].getText();
							count++;
						} else
							answers[i - 1] = null;
					}
					if (count < 2) {
						JOptionPane.showMessageDialog(myPanel, "You must fill at least 2 answers!");
					} else
						break;
				}
			} else
				return;
		}
		// The edited question starts as a copy of the original, has the original's answers
		// removed, and gets its text replaced before the new answers are added, so the original
		// object is never changed.
		Question qt = new Question(per);

		for (Answer ans2 : per.getAnswers().getAnswersToQuestion()) {
			qt.removeAnswer(ans2);
		}

		qt.editQuestionText(question[0].getText());
		
		for (i = 0; i < answers.length; i++) {
			if (answers[i] == null)
				continue;
			Answer answer;
			if (combo.getSelectedIndex() == i) {
				answer = new Answer(answers[i], true);
			} else
				answer = new Answer(answers[i], false);
			qt.addAnswer(answer);
		}

		// The old question is removed before the new one is added; if the add is refused, the
		// original is added back and the list row is left as it was.
		edt.removeQuestion(per, true);
		if (edt.addQuestion(qt)) {
			JOptionPane.showMessageDialog(myPanel, "The question was successfully edited!");
			// Replaces the row at the same index, so the edited question keeps its place in the
			// list.
			model.set(list.getSelectedIndex(), qt);
		} else {
			edt.addQuestion(per);
			JOptionPane.showMessageDialog(myPanel, "Unable to edit question!");
		}
	}

	/**
	 * Returns false if any two non-empty answer areas (indexes 1 to 4) have equal text; blank
	 * areas are ignored, so several empty answers never count as duplicates.
	 */
	private static boolean validateAnswers(JTextArea[] questions) {
		int count = 0;

		int index = 0;
		for (JTextArea t : questions) {
			if (index != 0) {
				if (t.getText() != null && !t.getText().isEmpty())
					count++;
			}
			index++;
		}
		// The first pass counts the non-empty answers to size this array, and the second pass
		// fills it in order.
		String[] ans = new String[count];

		index = 0;
		int index2 = 0;
		for (JTextArea t : questions) {
			if (index != 0) {
				if (t.getText() != null && !t.getText().isEmpty()) {
					ans[index2] = t.getText();
					index2++;
				}
			}
			index++;
		}
		// Pairwise comparison is exact and case-sensitive; for example, ["Q", "Yes", "", "Yes",
		// ""] gives ans = [Yes, Yes] and returns false, while "Yes" and "yes" count as different.
		for (int i = 0; i < count; i++) {
			for (int j = i + 1; j < count; j++) {
				if (ans[i].equals(ans[j])) {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Reads questions from the chosen text file with ReadTXT and offers each one to the controller
	 * separately, so a question the controller refuses is skipped quietly while the others are
	 * still added; any exception is printed and reported in a dialog.
	 */
	public static void importTXT(JPanel jpanel, DefaultListModel model, EditGroupController edt) {
		JFileChooser fileChooser = new JFileChooser();
		FileNameExtensionFilter filter = new FileNameExtensionFilter("Text FILES", "txt", "text");
		fileChooser.setFileFilter(filter);
		fileChooser.setCurrentDirectory(new File(System.getProperty("user.home")));
		int result = fileChooser.showOpenDialog(jpanel);
		if (result == JFileChooser.APPROVE_OPTION) {
			File selectedFile = fileChooser.getSelectedFile();
			
			try {
				List<Question> qList = ReadTXT.readTXT(selectedFile.getAbsolutePath());
				if (qList.size() > 0) {
					for(Question q: qList) {
						// A question is added to the list only when the controller accepts it,
						// which keeps the list matching the group's questions.
						if (edt.addQuestion(q))
							model.addElement(q);
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				JOptionPane.showMessageDialog(jpanel, "Impossible to load file");
			}
		}
	}
}
