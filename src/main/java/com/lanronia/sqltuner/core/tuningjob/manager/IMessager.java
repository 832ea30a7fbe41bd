/*
 * Collects messages for tuning cases, each with a severity from the three constants (1 information
 * to 3 error) and a category. Messages can be cleared one category at a time.
 */
package com.lanronia.sqltuner.core.tuningjob.manager;

import com.lanronia.sqltuner.core.model.ETTuningCase;

public interface IMessager {
	
	public static final int INFORMATION = 1;
	public static final int WARNING = 2;
	public static final int ERROR = 3;
	
	public void addMessage(ETTuningCase etTuningCase, int severity, MessageCategoryEnum category, String message);
	
	public void clearMessages(MessageCategoryEnum category);
	
	public void refreshMessagesCache();

}
