/*
 * Uploads one video file as a series of byte ranges (parts), one multipart POST per part, and
 * reports progress and the outcome to an UploadCallback. The whole upload runs synchronously
 * inside isCacheable: it builds the done flags, counts finished parts into uploadedBytes, then
 * calls uploadPart for each pending part in order. Each accepted part is stored in the
 * video_part_upload table through PostDao, together with the id the server returned. stopUpload
 * can be called from another thread; it sets paused and stops the current bodies, and either
 * uploadPart or stopUpload itself turns that into the finished state.
 */
package com.garnorio.m25258.community.upload;

import android.content.ContentValues;
import android.content.Context;
import android.net.http.AndroidHttpClient;
import android.util.Log;

import com.garnorio.app.request.ApiConfig;
import com.garnorio.app.request.ApiRequest;
import com.garnorio.community.bean.CommunityRecordBean;
import com.garnorio.m25258.community.data.PostDao;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 上传一个视频的任务类
 * 
 */
public class VideoUploadRequest extends ApiRequest {

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param file
	 * @param parts
	 * @param partDone
	 * @param callback
	 */
	public VideoUploadRequest(Context context, File file, List parts, List partDone, UploadCallback callback) {

		// No protocol listener is passed to the base class; results reach the caller only through
		// callback.
		super(context, null);
		this.file = file;
		this.parts = parts;
		this.partDone = partDone;
		this.callback = callback;
		uploadedBytes = 0;
		// The length is taken once and used as the progress total for every part.
		fileLength = this.file.length();
		if (httpClient == null) {
			// The client is static: it is fetched once and shared by every video task.
			httpClient = UploadHttpClient.getInstance().getClient();
		}
	}

	/**
	 * Replaced for each part and kept as a field so stopUpload can stop the write in progress.
	 */
	private FilePartBody fileBody;

	private void onPartUploaded(long uploaded, CommunityRecordBean item, String endpoint) {

		// uploadedBytes grows by the part size, but progress reports the value passed in. That
		// value is computed before this add: with 1000 bytes done and a 500-byte part, progress
		// shows 1500.
		uploadedBytes += item.count;
		// The server id is also stored on the part bean itself, so anyone holding the same parts
		// list sees which parts got an id.
		item.remark = endpoint;
		savePartRecord(item, endpoint);
		onProgress(uploaded, fileLength, true);
	}

	/**
	 * Updates the row when one with the same path, start, size and md5 exists; otherwise inserts a
	 * new row.
	 */
	private void savePartRecord(CommunityRecordBean item, String endpoint) {

		// The part bean's fields are reused here: time holds the start offset, count the size and
		// url the md5, as the column names show.
		ContentValues values = new ContentValues();
		values.put("start_pos", Long.valueOf(item.time));
		values.put("video_path", file.getAbsolutePath());
		values.put("md_five", item.url);
		values.put("part_size", Integer.valueOf(item.count));
		values.put("res_id", endpoint);
		if (PostDao.queryVideoPart(context.getContentResolver(), file.getAbsolutePath(), item.time, item.count, item.url) != null) {
			// The update matches on path and start offset only.
			PostDao.updateVideoPart(context.getContentResolver(), values, file.getAbsolutePath(), item.time);
		} else {
			PostDao.insertVideoPart(context.getContentResolver(), values);
		}
	}
	private static AndroidHttpClient httpClient = null;
	/**
	 * The entity of the part being sent, kept so stopUpload can stop it.
	 */
	private ProgressHttpEntity multipartBody;

	/**
	 * Uploads one part. Returns false on pause or when retries run out.
	 */
	private boolean uploadPart(int position) {
		// Every attempt builds a new POST, and the host goes through ApiConfig.serverHost, so the
		// system property redirects uploads as well.
		HttpPost request = new HttpPost(ApiConfig.serverHost("http://upload.example") + "/api/file/uploadVideo");
		long offset = ((CommunityRecordBean) parts.get(position)).time;
		// For example, offset 1000 with length 500 sends bytes 1000 to 1499 of the file.
		int length = ((CommunityRecordBean) parts.get(position)).count;
		multipartBody = new ProgressHttpEntity(new SilentTransferListener(this));

		org.apache.http.entity.mime.content.StringBody builder = null;
		try {
			// params gets nothing from this class because prepareParams is empty, so the
			// versionCode and user_token that ApiRequest adds are not in this JSON.
			builder = new org.apache.http.entity.mime.content.StringBody(encryptParams(params).toString());
		} catch (UnsupportedEncodingException e) {
		}

		// If encoding failed, the part goes out with the video field only.
		if(builder != null){
			multipartBody.addPart("data", builder);
		}

		fileBody = new FilePartBody(file, offset, length);
		
		multipartBody.addPart("video", fileBody);
		request.setEntity(multipartBody);
		try {
			// execute blocks until the reply arrives or the stream is stopped, so the pause flag
			// is checked only afterwards.
			HttpResponse response = httpClient.execute(request);
			// A pause set while the request ran takes precedence over the response, even a
			// successful one. The unread answer is still consumed, so its connection goes back
			// to the shared client's pool (two a host) instead of blocking later uploads.
			if (paused) {
				EntityUtils.consume(response.getEntity());
				onPaused();
				return false;
			} else {
				if (response.getStatusLine().getStatusCode() == 200) {
					String result = EntityUtils.toString(response.getEntity(), "UTF-8");
					String endpoint = null;

					try {
						JSONObject jsonObject = new JSONObject(result);
						// The reply must hold an object under the result key with isSuccess true
						// and results.id; any missing piece, or isSuccess false, leaves endpoint
						// null.
						JSONObject results = jsonObject.getJSONObject(getResultKey());

						if (results.getBoolean("isSuccess")) {
							endpoint = results.getJSONObject("results").getString("id");
						}

						Log.v("VideoUpload", (new StringBuilder("upload DONE : ")).append(endpoint).toString());
					} catch (Exception e) {
					}
					// A reply without an id counts as failure, and the same part is tried again.
					if (endpoint == null) {
						// retryCount belongs to the task, not the part, so the three retries are
						// shared by all parts of the file.
						if (retryCount-- > 0) {
							// Each retry is a recursive call on the same position, with a fresh
							// request and fresh bodies.
							return uploadPart(position);
						} else {
							return false;
						}
					} else {
						onPartUploaded(uploadedBytes + length, (CommunityRecordBean) parts.get(position), endpoint);
					}
				} else {
					EntityUtils.consume(response.getEntity());
					if (retryCount-- > 0) {
						return uploadPart(position);
					} else {
						return false;
					}
				}
				// Only a part that got an id reaches this line.
				return true;

			}
		} catch (Exception e) {
			// An exception thrown because stop() closed the stream ends as a pause, not a retry.
			if (paused) {
				onPaused();
				return false;
			} else {
				// Exceptions not caused by a pause are retried in the same way as a bad reply.
				if (retryCount-- > 0) {
					return uploadPart(position);
				} else {
					return false;
				}

			}
		}
	}
	/**
	 * Never restored: for example, two retries spent on part 0 leave one retry for all later
	 * parts.
	 */
	private int retryCount = 3;
	/**
	 * Booleans kept in step with parts; true means that part is skipped.
	 */
	private List partDone;
	private UploadCallback callback;
	private VideoPauseListener pauseListener;
	private File file;
	private List parts;
	/**
	 * True only while isCacheable runs its loop; stopUpload reads it to decide whether it finishes
	 * the pause itself.
	 */
	private boolean uploading = false;
	/**
	 * Set by stopUpload and cleared when the pause is completed.
	 */
	private boolean paused = false;
	/**
	 * Once true, isCacheable returns false at once and uploads nothing.
	 */
	private boolean finished = false;
	private void notifyFailed() {
		if (callback != null) {
			callback.onFailed(file.getAbsolutePath(), this);
		}
	}
	private void notifyComplete() {
		if (callback != null) {
			// Success reports only the path; the other two arguments are always null.
			callback.onSuccess(file.getAbsolutePath(), null, null);
		}
	}
	/**
	 * Bytes of parts already done plus each part accepted in this run.
	 */
	private long uploadedBytes ;
	private long fileLength;
	private void onPaused() {
		// Clears paused and sets finished, so isCacheable will not upload again and no failure is
		// reported.
		paused = false;
		finished = true;
		if (pauseListener != null)
			pauseListener.onPaused(file.getAbsolutePath());
	}

	@Override
	public int getOrder() {
		return 4;
	}

	@Override
	protected Object parseData(String json) {
		return parseResult(json);
	}

	protected void onProgress(long uploaded, long total, boolean success) {
		if (callback != null) {
			callback.onProgress(file.getAbsolutePath(), uploaded, total, success);
		}
	}

	/**
	 * Overridden to add nothing, so ApiRequest's common parameters are not added.
	 */
	@Override
	protected void prepareParams(Map params) {
	}

	/**
	 * All network work runs on the calling thread before this returns.
	 */
	@Override
	public boolean isCacheable() {

		// A finished task does nothing and returns false.
		if (!finished) {
			uploading = true;
			if (parts != null) {
				// A missing or mismatched partDone list is rebuilt as all false, so every part is
				// uploaded.
				if (partDone == null || partDone.size() != parts.size()) {
					partDone = new ArrayList();
					for (int i = 0; i < parts.size(); i++) {
						partDone.add(Boolean.valueOf(false));
					}

				}

				// Parts already done are counted first so progress starts from them. For example,
				// done parts of 500 and 300 bytes start progress at 800.
				for (int i = 0; i < parts.size(); i++)
					if (((Boolean) partDone.get(i)).booleanValue()) {
						long before = uploadedBytes;
						uploadedBytes = before + ((CommunityRecordBean) parts.get(i)).count;
					}

				boolean result = true;
				// Parts go in order, and the first failure stops the rest.
				for (int iSegment = 0; iSegment < parts.size(); iSegment++) {
					if (!((Boolean) partDone.get(iSegment)).booleanValue()) {
						result = uploadPart(iSegment);
						if (!result)
							break;
					}
				}

				// Failure is reported only when the task was not stopped by a pause.
				if (result)
					notifyComplete();
				else if (!finished && !paused)
					notifyFailed();
				uploading = false;
				// Returns true whenever parts is non-null, including after a failure.
				return true;
			}
			// With no parts list nothing is uploaded and no callback is called.
			uploading = false;
		}

		return false;
	}

	protected Boolean parseResult(String json) {

		return null;
	}

	@Override
	public String getResultKey() {

		// The reply's top-level key; ApiRequest.getPath would turn it into v3/file/uploadVideo.
		return "v3.file.uploadVideo";
	}

	/**
	 * Stops both the entity and the file body so the current write ends. If nothing is uploading,
	 * the pause completes here; otherwise uploadPart completes it when it sees the flag.
	 */
	public void stopUpload(VideoPauseListener listener) {
		// The listener is replaced on each call, so only the latest one hears onPaused.
		pauseListener = listener;
		paused = true;
		if (pauseListener != null) {
			pauseListener.onPrePause(file.getAbsolutePath());
		}
		// Either body is still null if no part has started.
		if (multipartBody != null) {
			multipartBody.stop();
		}
		if (fileBody != null) {
			fileBody.stop();
		}
		if (!uploading) {
			// From here on isCacheable returns false without uploading.
			finished = true;
			paused = false;
			if (pauseListener != null) {
				pauseListener.onPaused(file.getAbsolutePath());
			}
		}
	}
}
