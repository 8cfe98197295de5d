package com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval;

import java.io.Serializable;
import java.util.ArrayList;

/** The answers given for one qualifying question, as stored in a lead's answers JSON. */
public class LeadAnswer implements Serializable {
	private final int questionId;
	private final ArrayList<String> answers;

	public LeadAnswer(int questionId, ArrayList<String> answers) {
		this.questionId = questionId;
		this.answers = answers;
	}

	public int getQuestionId() {
		return questionId;
	}

	public ArrayList<String> getAnswers() {
		return answers;
	}
}
