/*
 * Collection list adapter. It reuses POQDLocalListAdapter's news-row binding by wrapping the
 * collect data in a POQDPicsInterfaceModel, and keeps the collect model for callers.
 */
package com.melnedor.adapters;

import android.content.Context;

import com.melnedor.models.POQDMyCollectOneModel;
import com.melnedor.models.POQDPicsInterfaceModel;

/**
 * 我的收藏: 新闻行(listview_local_item), 绑定交给POQDLocalListAdapter;
 * 它的模型与收藏模型共用同一个数据列表, 刷新收藏数据即刷新行。
 */
public class POQDMyCollectAdapter extends POQDLocalListAdapter {

	public POQDMyCollectOneModel collectOneModel;

	public POQDMyCollectAdapter(Context context, POQDMyCollectOneModel collectOneModel) {
		super(context, newsModel(collectOneModel));
		this.collectOneModel = collectOneModel;
	}

	/**
	 * Static because it runs inside the super(...) argument, before instance methods may be
	 * called.
	 */
	private static POQDPicsInterfaceModel newsModel(POQDMyCollectOneModel collectOneModel) {
		POQDPicsInterfaceModel model = new POQDPicsInterfaceModel();
		model.setData(collectOneModel.getData());
		return model;
	}

	public POQDMyCollectOneModel getPOQDMyCollectOneLayerModel() {
		return collectOneModel;
	}
}
