// Stand-in for the afinal library's HTTP callback: override what you need, both run on the main thread.
package com.qdxwModel.afinal.http.core;

public abstract class AjaxCallBack<T> {

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, String strMsg) {
	}
}
