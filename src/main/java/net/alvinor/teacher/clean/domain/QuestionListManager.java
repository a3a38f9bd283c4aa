/*
 * Holds the state of a question-correction screen: a flat kind list built from parent questions,
 * plus the current and selected kinds, homework, title texts, and the drawing paths, answer and
 * remark kept for the view. Both loaders first set each item's pager title from its parent, then
 * rebuild kindList with buildKindList, keeping either every item or only those whose uncorrected
 * count is above zero. indexOfKind maps a kind back to its position in that list. reset clears
 * title, subtitle, kindList, current kind, homework and app, while paths, answer, remark and
 * selectedKind survive it.
 */
package net.alvinor.teacher.clean.domain;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.util.CollectionUtils;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.HWQuestionBean;
import net.alvinor.teacher.clean.data.javabean.ParentQuestionBean;
import net.alvinor.teacher.clean.data.javabean.QKindBean;
import net.alvinor.teacher.clean.data.javabean.QuesCorrectProcessBean;
import net.alvinor.teacher.clean.data.javabean.StudentAnswerQuesBean;
import net.alvinor.teacher.clean.presentation.ui.widget.MPaletteView;

public class QuestionListManager {
	private TeacherApplication app;
	private QKindBean currentKind;
	private String title;
	private String subtitle;
	private HWQuestionBean currentHomework;
	private ArrayList<QKindBean> kindList;
	private QKindBean selectedKind;
	private List<MPaletteView.PathDrawingInfo> paths;
	private StudentAnswerQuesBean answer;
	private String remark;

	public QuestionListManager(TeacherApplication app) {
		this.app = app;
	}

	/**
	 * Uses mode 1, so only items with a non-zero uncorrected count are kept; an empty progress
	 * list gives an empty kindList, not null.
	 */
	public void loadCorrectProcess(QuesCorrectProcessBean bean) {
		for (int i = 0; i < bean.getqProgressList().size(); i++) {
			ParentQuestionBean parent = bean.getqProgressList().get(i);
			setPagerTitles(parent.getQList(), parent);
		}
		// The old list is cleared before it is replaced, so anyone still holding the list from
		// getKindList now sees it empty.
		if (kindList != null) {
			kindList.clear();
		}
		kindList = buildKindList(bean.getqProgressList(), 1);
	}


	/**
	 * Uses mode 0, so every item is kept.
	 */
	public void loadParentQuestions(ArrayList<ParentQuestionBean> list) {
		for (int i = 0; i < list.size(); i++) {
			ParentQuestionBean parent = list.get(i);
			setPagerTitles(parent.getQList(), parent);
		}
		if (kindList != null) {
			kindList.clear();
		}
		kindList = buildKindList(list, 0);

	}

	/**
	 * Kind 1 items get "parent title-orderBy"; for example, title "A" with orderBy 2 gives "A-2".
	 * Kind 2 items get the parent title alone, and other kinds keep their title.
	 */
	private void setPagerTitles(ArrayList<QKindBean> kindBeanList, ParentQuestionBean parent) {
		if (!CollectionUtils.isEmpty(kindBeanList)) {
			for (int i = 0; i < kindBeanList.size(); i++) {
				QKindBean kindBean = kindBeanList.get(i);
				if (kindBean.getKind() == 1) {
					kindBean.setPagerTitle(parent.getTitle() + "-" + kindBean.getOrderBy());
				} else if (kindBean.getKind() == 2) {
					kindBean.setPagerTitle(parent.getTitle() + "");
				}
			}
		}
	}

	/**
	 * activiation 为 1 时只保留有未批改学生的题目，为 0 时保留全部题目。
	 */
	private ArrayList<QKindBean> buildKindList(ArrayList<ParentQuestionBean> parentQuestions,
											   int activiation) {
		if (parentQuestions != null) {
			ArrayList<QKindBean> kinds = new ArrayList<>();
			for (int n = 0; n < parentQuestions.size(); n++) {
				ParentQuestionBean parentBean = parentQuestions.get(n);
				// A parent with an empty question list is skipped. The first item's kind
				// decides how the whole parent is handled.
				if (CollectionUtils.isEmpty(parentBean.getQList())) {
					continue;
				}
				// Kind 1 parents add their items directly to the flat list.
				if (parentBean.getQList().get(0).getKind() == 1) {
					for (QKindBean kind : parentBean.getQList()) {
						if (activiation == 1
								&& kind.getNoCorrectStudentCount() > 0) {
							kinds.add(kind);
						} else if (activiation == 0) {
							kinds.add(kind);
						}
					}
				} else if (parentBean.getQList().get(0).getKind() == 2) {
					// Kind 2 parents collapse into one built entry that holds the kept items as
					// sub-kinds, each tagged with its index in the original list. Example: for
					// items 0 to 2 where only item 1 is uncorrected in mode 1, the result is one
					// entry with childSize 1 whose child has position 1.
					ArrayList<QKindBean> subKinds = new ArrayList<>();
					for (int k = 0; k < parentBean.getQList().size(); k++) {
						QKindBean kind = parentBean.getQList().get(k);
						if (activiation == 1
								&& kind.getNoCorrectStudentCount() > 0) {
							kind.setPosition(k);
							subKinds.add(kind);
						} else if (activiation == 0) {
							kind.setPosition(k);
							subKinds.add(kind);
						}
					}
					// No entry is added when no item survives, so a fully corrected kind 2 parent
					// disappears in mode 1.
					if (subKinds.size() > 0) {
						QKindBean bigKind = new QKindBean();
						// Parent id, title, kind, id and difficulty come from the first item even
						// if that item was filtered out, but subjectType comes from the first kept
						// item.
						bigKind.setqParentId(parentBean.getQList().get(0).getqParentId());
						bigKind.setPagerTitle(parentBean.getQList().get(0).getPagerTitle());
						bigKind.setKind(parentBean.getQList().get(0).getKind());
						bigKind.setqId(parentBean.getQList().get(0).getqId() + "");
						bigKind.setDiffculty(parentBean.getQList().get(0).getDiffculty() + "");
						bigKind.setChildSize(subKinds.size());
						bigKind.setSubjectType(subKinds.get(0).getSubjectType());
						bigKind.setSubQKindBeans(subKinds);
						kinds.add(bigKind);
					}
				}
			}
			return kinds;
		} else {
			// A null input gives a null kindList.
			return null;
		}
	}

	public QKindBean getCurrentKind() {
		return currentKind;
	}

	public void setCurrentKind(QKindBean currentKind) {
		this.currentKind = currentKind;
	}

	public HWQuestionBean getCurrentHomework() {
		return currentHomework;
	}

	public void setCurrentHomework(HWQuestionBean currentHomework) {
		this.currentHomework = currentHomework;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public ArrayList<QKindBean> getKindList() {
		return kindList;
	}

	public void setKindList(ArrayList<QKindBean> kindList) {
		this.kindList = kindList;
	}

	public void reset() {
		title = null;
		subtitle = null;
		kindList = null;
		currentKind = null;
		currentHomework = null;
		app = null;
	}

	public void setSelectedKind(QKindBean selectedKind) {
		this.selectedKind = selectedKind;
	}

	public QKindBean getSelectedKind() {
		return selectedKind;
	}

	/**
	 * Kind 1 entries match on qId, and all other entries, such as the grouped kind 2 entries,
	 * match on qParentId. No match, or a null kindList, returns 0, the same as a match at the
	 * first position.
	 */
	public int indexOfKind(QKindBean kind) {
		int index = 0;
		ArrayList<QKindBean> kindList = getKindList();
		if (kindList != null) {
			for (int i = 0; i < kindList.size(); i++) {
				QKindBean qKindBean = kindList.get(i);
				if (qKindBean.getKind() == 1) {
					if (kind.getqId().equals(qKindBean.getqId())) {
						index = i;
						break;
					}
				} else {
					if (kind.getqParentId().equals(qKindBean.getqParentId())) {
						index = i;
						break;
					}
				}

			}
		}
		return index;
	}

	public void setPaths(List<MPaletteView.PathDrawingInfo> paths) {
		this.paths = paths;
	}

	public List<MPaletteView.PathDrawingInfo> getPaths() {
		return paths;
	}

	public void setAnswer(StudentAnswerQuesBean answer) {
		this.answer = answer;
	}

	public StudentAnswerQuesBean getAnswer() {
		return answer;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}
}
