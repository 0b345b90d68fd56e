/*
 * Holds one download's target version, destination path and server-reported length, passed from
 * the click handler to DownloadTask.
 */
package com.dalvotix.arcade.account;

import com.dalvotix.arcade.domain.GameLimits;

class DownloadRequest{
	public GameLimits info;
	public String filePath;
	public int contentLength;

	final UpdateChecker owner;

	DownloadRequest(UpdateChecker owner) {
		this.owner = owner;
	}
}
