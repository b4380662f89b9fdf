// Stand-in for the afinal library's HTTP client: each request runs on its own thread, the answer comes back on the main thread.
package com.qdxwModel.afinal.http;

import android.os.Handler;
import android.os.Looper;

import com.qdxwModel.afinal.http.core.AjaxCallBack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

public class FinalHttp {
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public void get(String url, AjaxCallBack<String> callBack) {
		request("GET", url, callBack);
	}

	// 参数留在 url 的查询串里, 请求体为空
	public void post(String url, AjaxCallBack<String> callBack) {
		request("POST", url, callBack);
	}

	private void request(final String method, final String url, final AjaxCallBack<String> callBack) {
		// Each request gets a new thread of its own here, whereas the afinal client runs its
		// requests on a shared pool of worker threads.
		new Thread() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					// 评论内容带中文, 先转成 ASCII 的 url
					conn = (HttpURLConnection) new URL(new URI(url).toASCIIString()).openConnection();
					conn.setRequestMethod(method);
					if ("POST".equals(method)) {
						conn.setDoOutput(true);
						conn.getOutputStream().close();
					}
					int code = conn.getResponseCode();
					if (code >= 400) {
						fail(callBack, new IOException("HTTP " + code + " " + url), "HTTP " + code);
						return;
					}
					final String body = read(conn.getInputStream());
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(body);
						}
					});
				} catch (Exception e) {
					fail(callBack, e, String.valueOf(e.getMessage()));
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}.start();
	}

	private void fail(final AjaxCallBack<String> callBack, final Throwable t, final String msg) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onFailure(t, msg);
			}
		});
	}

	private static String read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
