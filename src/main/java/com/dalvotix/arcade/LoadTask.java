package com.dalvotix.arcade;

/**
 * Runnable that calls IndexActivity.loadData with a refresh flag fixed when it is built.
 */
class LoadTask implements Runnable {

	final IndexActivity activity;
	private final Boolean refresh;

	LoadTask(IndexActivity activity, Boolean isRefresh) {
		this.activity = activity;
		this.refresh = isRefresh;
	}

	@Override
	public void run() {
		activity.loadData(refresh);
	}
}
