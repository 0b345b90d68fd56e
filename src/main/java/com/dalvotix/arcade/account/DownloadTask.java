/*
 * Background job that streams the version's download URL into request.filePath and reports to a
 * Handler. Message 0 carries the expected length as "max", 1 the running byte count as "length", 2
 * completion and 3 a failure. After the transfer it checks the result. On an exception, or a file
 * size that differs from the reported length, the file is deleted and a failure toast is shown;
 * otherwise DownloadCompleteRunnable is posted to the UI thread.
 */
package com.dalvotix.arcade.account;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadTask implements Runnable{
	private final DownloadRequest request;
	private final Handler handler;

	final UpdateChecker owner;

	DownloadTask(UpdateChecker owner, DownloadRequest request, Handler handler) {
		this.owner = owner;
		this.request = request;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Boolean success = false;
		try {
			URL url = new URL(request.info.getDownloadUrl());
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(1000 * 10);
			conn.setConnectTimeout(10 * 1000);
			// getContentLength gives -1 when the server sends no length. The value is stored so
			// the final size check can skip that case.
			int contentLength = conn.getContentLength();
			request.contentLength = contentLength;
			
			Message msg = new Message();
			msg.what = 0;
			Bundle b = new Bundle();
			b.putInt("max", contentLength);
			msg.setData(b);
			handler.sendMessage(msg);
			FileOutputStream fileOutputStream = new FileOutputStream(
					request.filePath);
			int downLoadFileSize = 0;

			byte[] buffer = new byte[1024];
			// Reads up to 1024 bytes at a time until read returns -1, and sends a progress message
			// after each chunk.
			while (true) {
				int length = conn.getInputStream().read(buffer);
				if (length != -1) {
					fileOutputStream.write(buffer, 0, length);
					downLoadFileSize += length;

					Message progressMsg = new Message();
					progressMsg.what = 1;
					Bundle progressData = new Bundle();
					progressData.putInt("length", downLoadFileSize);
					progressMsg.setData(progressData);
					handler.sendMessage(progressMsg);
				} else {
					fileOutputStream.flush();
					fileOutputStream.close();
					conn.getInputStream().close();

					Message doneMsg = new Message();
					doneMsg.what = 2;
					handler.sendMessage(doneMsg);
					success = true;
					break;
				}
			}
		} catch (MalformedURLException e) {
			Message msg = new Message();
			msg.what = 3;
			handler.sendMessage(msg);
			e.printStackTrace();
		} catch (IOException e) {
			Message msg = new Message();
			msg.what = 3;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
		// Reached both after a normal finish and after a caught exception; success stays false if
		// an exception cut the transfer short.
		if (success == false) {
			new File(request.filePath).delete();
			owner.showToast("下载失败，请重试！");
		}else{
			File file = new File(request.filePath);
			// Example: a reported length of 5000 with 4096 bytes on disk counts as failed, while a
			// reported length of -1 accepts any size.
			if(request.contentLength != -1 && file.length() != request.contentLength){
				file.delete();
				owner.showToast("下载失败，请重试!");
			}else{
				((Activity) owner.context).runOnUiThread(new DownloadCompleteRunnable(this, request));
			}
		}
	}
}
