/*
 * UploadRunnable gives each file's upload one of these. It records the results into the owning
 * BaseUploadTask and starts the final request when the last file completes.
 */
package com.garnorio.m25258.community.upload;

/**
 * 单个文件的上传回调类
 * 
 */
class UploadCallbackAdapter implements UploadCallback {

	final UploadRunnable runnable;

	UploadCallbackAdapter(UploadRunnable mRunnable) {

		runnable = mRunnable;
	}

	@Override
	public void onProgress(String key, long uploaded, long total, boolean synced) {

	}

	@Override
	public void onFailed(String key, Object error) {

		// The failure message carries the file key. Clearing running stops UploadRunnable from
		// issuing uploads for the remaining items.
		runnable.task.postFailed((new StringBuilder("图片上传失败：")).append(key).toString());
		runnable.task.running = false;
	}

	@Override
	public void onSuccess(String key, String id, String url) {

		// Both maps are filled before allUploaded runs, because it checks the results keys. With
		// three items, the third success reports progress 3, then onFinish, then execute() on the
		// thread that delivers this callback.
		runnable.task.results.put(key, id);
		runnable.task.urlMap.put(id, url);
		runnable.task.notifyProgress(runnable.task.results.size());
		if (runnable.task.allUploaded()) {
			runnable.task.notifyCallbackDone();
			runnable.task.execute();
		}
	}

	@Override
	public void onUploadStart(String key) {

	}
}
