// Stand-in for the afinal library's image loader: downloads a picture off the main thread and puts it on a view.
package com.qdxwModel.afinal.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class FinalBitmap {
	private static FinalBitmap sInstance;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	// 每个 view 最后要显示的地址 (列表行复用时, 晚到的旧图不再设置)
	private final Map<View, String> mWanted = new WeakHashMap<View, String>();

	private FinalBitmap() {
	}

	public static synchronized FinalBitmap create(Context context) {
		if (sInstance == null) {
			sInstance = new FinalBitmap();
		}
		return sInstance;
	}

	public void display(final View view, final String url) {
		if (url == null || url.length() == 0) {
			mWanted.remove(view);
			return;
		}
		mWanted.put(view, url);
		// Each call starts a new thread and downloads the picture again with no memory or disk
		// cache in this stub, unlike afinal's FinalBitmap, which caches loaded pictures.
		new Thread() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url);
				if (bitmap == null) {
					return;
				}
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (!url.equals(mWanted.get(view))) {
							return;
						}
						mWanted.remove(view);
						if (view instanceof ImageView) {
							((ImageView) view).setImageBitmap(bitmap);
						} else {
							view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
						}
					}
				});
			}
		}.start();
	}

	// 失败时返回 null
	private static Bitmap load(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			if (conn.getResponseCode() >= 400) {
				return null;
			}
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
