package com.jalmeren.jalmeren.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import br.com.rentevia.jalmeren.api.models.RestfulResource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file (a picture of a resource) into the app's cache directory on its own thread,
 * then tells its delegate, on the main thread, the file name it was given. The delegate is told
 * whether or not the download worked, so a screen counting downloads always gets its answer; a
 * failed download leaves no partial file behind.
 */
public class Downloader extends Thread {

	private static final String TAG = "[Downloader]";

	/**
	 * Told when a download has ended.
	 */
	public interface DownloadedDelegate {
		void downloaded(String fileName);
	}

	private RestfulResource resource;
	private String url;
	private String fileName;
	private Context context;
	private DownloadedDelegate downloadedDelegate;

	public void setResource(RestfulResource resource) {
		this.resource = resource;
	}

	public RestfulResource getResource() {
		return resource;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setDownloadedDelegate(DownloadedDelegate downloadedDelegate) {
		this.downloadedDelegate = downloadedDelegate;
	}

	@Override
	public void run() {
		File target = new File(context.getCacheDir(), fileName);
		File partial = new File(context.getCacheDir(), fileName + ".part");
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			connection.setInstanceFollowRedirects(true);
			int status = connection.getResponseCode();
			if (status < 200 || status >= 300) {
				throw new IOException("HTTP " + status + " for " + url);
			}
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
				byte[] buffer = new byte[8192];
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
			}
			if (!partial.renameTo(target)) {
				throw new IOException("Cannot write " + target);
			}
		} catch (IOException | RuntimeException e) {
			Log.w(TAG, "Download failed: " + url, e);
			partial.delete();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}

		final DownloadedDelegate delegate = downloadedDelegate;
		if (delegate != null) {
			new Handler(Looper.getMainLooper()).post(() -> delegate.downloaded(fileName));
		}
	}
}
