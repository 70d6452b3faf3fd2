/*
 * Sends one form POST per instance and hands the status and body to a listener. create fills the
 * fields, and exec runs run on a new thread or on the caller's. run encodes the pairs as UTF-8
 * form data, writes them, reads the whole reply and then calls back with what it got.
 */
package com.gardenia.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/** POSTs a UTF-8 form; on an I/O error the body is empty and the status the one it had, or 0. */
public class HttpConnection implements Runnable {
	public interface CallbackListener {
		void callBack(int statusCode, String result);
	}

	private String url;
	private List<NameValuePair> params;
	private CallbackListener listener;

	public static HttpConnection create(String url,
			List<NameValuePair> params, CallbackListener listener) {
		HttpConnection connection = new HttpConnection();
		connection.url = url;
		connection.params = params;
		connection.listener = listener;
		return connection;
	}

	/**
	 * With async true the callback runs on the new thread, not on the caller's.
	 */
	public void exec(boolean async) {
		if (async) {
			new Thread(this).start();
		} else {
			run();
		}
	}

	public void run() {
		// These defaults are what an IOException leaves behind. A failure before any response
		// gives 0 and an empty body. An error status such as 404 gives 404 with an empty body,
		// because getInputStream throws for error statuses.
		int statusCode = 0;
		String result = "";
		try {
			String form = "";
			for (NameValuePair param : params) {
				// Pairs are joined with & after URL-encoding each name and value. For example,
				// money=6 and name "a b" give money=6&name=a+b.
				form += (form.length() > 0 ? "&" : "") + URLEncoder.encode(param.getName(), "UTF-8")
						+ "=" + URLEncoder.encode(param.getValue(), "UTF-8");
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Enabling output makes HttpURLConnection send a POST instead of its default GET.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
			statusCode = connection.getResponseCode();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			// The raw bytes are collected first and decoded as UTF-8 only at the end, so
			// multi-byte characters stay whole.
			for (int b; (b = in.read()) >= 0;) {
				body.write(b);
			}
			in.close();
			result = body.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		listener.callBack(statusCode, result);
	}
}
