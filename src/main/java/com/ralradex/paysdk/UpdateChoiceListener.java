package com.ralradex.paysdk;

/**
 * What the update window reports: which update to take, or to go on without one.
 */
public interface UpdateChoiceListener {

	void onUpdateFull();

	void onUpdateDiff();

	void onUpdateLater();
}
