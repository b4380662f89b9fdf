/*
 * Base for screens. After inflating a layout it fills each @ViewInject field with the view found
 * by its id. It also holds the list view and page number that list screens share.
 */
package com.melnedor.activity.base;

import android.support.v4.app.FragmentActivity;

import com.qdxwModel.afinal.annotation.view.ViewInject;
import com.qdxwView.listView.WalkCloudsRefreshListView;

import java.lang.reflect.Field;

/**
 * Base of the list screens. setContentView also fills the @ViewInject fields of the subclasses.
 */
public class POQDBaseActivity extends FragmentActivity {
	public WalkCloudsRefreshListView mRefreshListView;
	public int pager = 1;

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// 注入控件: 从具体类向上直到本类
		for (Class<?> c = getClass(); c != POQDBaseActivity.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null)
					continue;
				field.setAccessible(true);
				try {
					field.set(this, findViewById(inject.id()));
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
