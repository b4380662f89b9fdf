/*
 * Routes a tap on a list row to the next screen, choosing the branch by the string key the list
 * was registered with. Depending on the branch, the item comes from the adapter, from
 * POQDMicroVideoAdapterLogical.getVideoItems, or from text views inside the tapped row. Several
 * branches copy title, content, link and image into the static share fields of POQDConstant before
 * starting an activity through POQDActivityMethod. Each constructor binds the listener to its
 * list, so constructing it is enough. The key must be non-null, because every branch test calls
 * equals on it.
 */
package com.melnedor.listeners;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.constant.POQDConstant;
import com.melnedor.logical.POQDMicroVideoAdapterLogical;
import com.melnedor.utils.POQDActivityMethod;
import com.melnedor.utils.POQDBaseActivityTools;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.belsario.activity.LiveDetail;
import com.belsario.activity.LoginActivity;
import com.belsario.activity.POQDFeedBackActivity;
import com.belsario.activity.POQDMicroVideoActivity2;
import com.belsario.activity.POQDMyCollectionActivity;
import com.belsario.activity.POQDMyInformationActivity;
import com.belsario.activity.POQDSpecialTopicsActivity;
import com.belsario.activity.POQDSubscribeWebViewActivity;
import com.belsario.activity.PicDetailActivity;
import com.belsario.activity.R;

public class POQDListViewSetOnItemClickListener  implements AdapterView.OnItemClickListener{

	/**
	 * Only one of refreshListView and listView is set, depending on the constructor; onItemClick
	 * reads neither and works from its parent and view arguments.
	 */
	private WalkCloudsRefreshListView refreshListView ;
    private String listViewMessage ;
    private  Context context ;
    ListView listView ;
    
    public POQDListViewSetOnItemClickListener(Context context,
    		ListView listView,
    		String listViewMessage){
    	this.context=context;
    	this.listView=listView;
    	this.listViewMessage=listViewMessage;
    	// Registering here makes construction alone enough to receive clicks; a later
    	// setOnItemClickListener on the same list replaces this listener.
    	listView.setOnItemClickListener(this);
    }
    
    public POQDListViewSetOnItemClickListener(Context context,
    		WalkCloudsRefreshListView refreshListView,
    		String listViewMessage) {
		super();
		this.context=context;
		this.refreshListView = refreshListView;
		this.listViewMessage = listViewMessage;
		refreshListView.setOnItemClickListener(this);
	}
    
    
    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.i("wan", "position is"+position);
        // 监听listView的Item事件
		
		if (listViewMessage.equals(POQDConstant.POQDAddSubscribe)) {

			// In this branch the adapter items are plain strings, used as the author ID appended
			// to the channel list URL; a non-String item throws ClassCastException.
			String ID = (String) parent.getItemAtPosition (position);
			    String urlString = POQDConstant.POQDAuthorChannelListUrl + ID;
			    String titlename = "订阅标题";
			    String contype = "false";
				//点击订阅进入详情
				POQDActivityMethod.startActivityIntent(context,
						POQDSubscribeWebViewActivity.class, urlString,
						titlename,contype);
				
    //我的订阅进入的两个不同地址的相同界面
       }else if (listViewMessage.equals(POQDConstant.SubscribeListMessage[1])||listViewMessage.equals(POQDConstant.SubscribeListMessage[0])) {
     		String urlString;
     		
     		String contype = "8";
     	
     		// Row positions are one ahead of getVideoItems indices, so tapping position 1 reads
     		// element 0 and position 0 would ask for index -1.
     		String titlename =	POQDMicroVideoAdapterLogical.getVideoItems.get(position-1).getPost_title();
 			
     		// Items whose type differs from the literal marker string open a detail page with
     		// content type 8.
     		if (!POQDMicroVideoAdapterLogical.getVideoItems.get(position-1).getType().equals("订阅大标题")) {
     			// The detail URL is the details base plus the item ID, and the share fields are
     			// filled from the same item before the screen starts.
     			urlString = POQDConstant.POQDMicroVideoDetailsUrl
     					+ POQDMicroVideoAdapterLogical.getVideoItems.get(position-1)
     							.getID();
     			POQDConstant.ShareTitleString = POQDMicroVideoAdapterLogical.getVideoItems
     					.get(position - 1).getPost_title();
     			POQDConstant.ShareContent = POQDMicroVideoAdapterLogical.getVideoItems
     					.get(position - 1).getPost_content();
     			POQDConstant.ShareImageUrl = POQDMicroVideoAdapterLogical.getVideoItems
     					.get(position - 1).getItem_small_pic();
     			POQDConstant.ShareLinkUrl = POQDMicroVideoAdapterLogical.getVideoItems
     					.get(position - 1).getPost_link();
 			//点击进入详情
 			POQDActivityMethod.startSubscribebIntent(context,
 					POQDSubscribeWebViewActivity.class, urlString,
 					titlename,contype);
     		}
     		
     		else {
     			// 进入列表


     			urlString ="http://portal.example/api/posts.ashx?action=video&page="
     					+ POQDConstant.PageHashMap.get(POQDConstant.POQDMicroVideoName)+"&category="
     				+POQDMicroVideoAdapterLogical.getVideoItems.get(position-1).getID();
     			
     			Log.i("wan", " urlString in  onItemClick  is "+urlString);
     			Log.i("wan", " POQDMicroVideoAdapterLogical.getVideoItems  size is "+POQDMicroVideoAdapterLogical.getVideoItems.size()+"and all is"+POQDMicroVideoAdapterLogical.getVideoItems.toString());
     			
     			// Marker items switch to content type 7 and open POQDMicroVideoActivity2. The list
     			// URL takes its page from PageHashMap under POQDMicroVideoName, not under this
     			// list's key, and its category from the item ID.
     			contype = "7";
     			//点击订阅进入详情
     			POQDActivityMethod.startSubscribebIntent(context,
     					POQDMicroVideoActivity2.class, urlString,
     					titlename, contype);
     		}
     	
      }
		
        else if (listViewMessage.equals(POQDConstant.POQDLiveName)) {
     		

		      // Live rows carry title, description, image URL and ID in text views, which are read
		      // back as the data for sharing and navigation.
		      TextView titleTextView = (TextView) view.findViewById(R.id.listview_local_item_title);
		      TextView desc_titleTextView = (TextView) view.findViewById(R.id.listview_local_item_desc_title);
		      TextView imgurlTextView = (TextView) view.findViewById(R.id.listview_local_item_img_url);
		      TextView listview_live_item_id = (TextView) view.findViewById(R.id.listview_live_item_id);
		      
		      POQDConstant.ShareTitleString = titleTextView.getText().toString();
		      POQDConstant.ShareContent = desc_titleTextView.getText().toString();
		      // Every "api" in the base string becomes "m" before the row ID is appended, so the
		      // ID text itself is never rewritten.
		      POQDConstant.ShareLinkUrl = "http://portal.example/api/zhibo.aspx?category="
		    		  .replaceAll("api", "m") + listview_live_item_id.getText();
		      POQDConstant.ShareImageUrl = imgurlTextView.getText().toString();
    	  
		      POQDActivityMethod.startActivityIntent(context,LiveDetail.class,
					 listview_live_item_id.getText().toString());
         }
        else if (listViewMessage.equals(POQDConstant.POQDMyListMessageItem[0])) {
    		
        	 // Here the link view holds the article URL. It is opened unchanged, while the share
        	 // link has each "api" turned into "m" and postId copies its id query value into
        	 // LoginNewsID.
        	 TextView titleTextView = (TextView) view.findViewById(R.id.listview_information_layout_title_desc);
     	     TextView imgurlTextView = (TextView) view.findViewById(R.id.listview_information_layout_link);
     	     
        	 POQDConstant.ShareTitleString = titleTextView.getText().toString();
		      POQDConstant.ShareContent = titleTextView.getText().toString();
		      POQDConstant.ShareLinkUrl = imgurlTextView.getText().toString().replaceAll("api", "m");
		      POQDConstant.ShareImageUrl = "" ;
		      POQDConstant.LoginNewsID = postId(imgurlTextView.getText().toString());

		      POQDActivityMethod.startActivityIntent(context,POQDSubscribeWebViewActivity.class,
		    		  imgurlTextView.getText().toString(),context.getText(com.qdxwView.R.string.app_name).toString());
        }
        
        else if (listViewMessage.equals("activity_user_layout_listview")) {
    		
        	// Items are plain strings compared with POQDMyListMessageItem entries; the tests are
        	// separate ifs, so each one is checked against the clicked name.
        	String itemName =  (String) parent.getItemAtPosition (position);
        	
    	      if( itemName.equals(POQDConstant.POQDMyListMessageItem[0])){
    	    	  
    	    	  POQDActivityMethod.doActivity(context,
    						POQDMyInformationActivity.class);
    	    	  
    	      }
    	      if( itemName.equals(POQDConstant.POQDMyListMessageItem[1])){
    	    	  
    	    	  // With an empty LoginUserID the login screen opens instead of the collection
    	    	  // screen.
    	    	  if (POQDConstant.LoginUserID.equals("")) {
    	 			  POQDActivityMethod.doActivity(context,
    							LoginActivity.class);
    	 		    }
    	    	  else 
    	    		  POQDActivityMethod.doActivity(context,
        						POQDMyCollectionActivity.class);
    	    	   
    	      }
    	      //清除缓存
    	      if( itemName.equals(POQDConstant.POQDMyListMessageItem[2])){
    	    	 // The success toast is shown after deleteDirectory returns, whatever that call
    	    	 // did.
    	    	 String accessPath =  Environment.getExternalStorageDirectory()+ "/2131361792";
    	    	 POQDBaseActivityTools.deleteDirectory(accessPath);
    	    	 Toast.makeText(context, "清除缓存成功", Toast.LENGTH_SHORT).show();
    	    	   
    	      }
    	      if( itemName.equals(POQDConstant.POQDMyListMessageItem[3])){
    	    	  
    	    	  POQDActivityMethod.doActivity(context,
						POQDFeedBackActivity.class);
    	    	  
    	      }
    	      if( itemName.equals(POQDConstant.POQDMyListMessageItem[4])){
    	    		POQDActivityMethod.startActivityIntent(context, POQDSubscribeWebViewActivity.class, POQDConstant.POQDMyMessageUrlString, POQDConstant.POQDMyListMessageItem[4],"false");    
    	 		      
    	      }
}
        
        else if (listViewMessage.equals("专题")) {

   		 // Topic rows are handled like the first personal-list entry, except that the description
   		 // view, not the title, becomes the share content.
   		 TextView titleTextView = (TextView) view.findViewById(R.id.listview_special_topics_layout_title);
		 TextView desctitleTextView = (TextView) view.findViewById(R.id.listview_special_topics_layout_desc_content);
 	     TextView imgurlTextView = (TextView) view.findViewById(R.id.listview_special_topics_item_line);

	      POQDConstant.ShareTitleString = titleTextView.getText().toString();
	      POQDConstant.ShareContent = desctitleTextView.getText().toString();
	      POQDConstant.ShareLinkUrl = imgurlTextView.getText().toString().replaceAll("api", "m");
	      POQDConstant.ShareImageUrl = "" ;
	      POQDConstant.LoginNewsID = postId(imgurlTextView.getText().toString());

		 //从专题进入详情
	      POQDActivityMethod.startActivityIntent(context,POQDSubscribeWebViewActivity.class,
	    		  imgurlTextView.getText().toString(),context.getText(com.qdxwView.R.string.app_name).toString());
   }
		else {
        	

		      //分享
			  // 图片文字地址
			  ImageView listview_pic_item_left=(ImageView) view.findViewById(R.id.listview_local_pic_item).findViewById(R.id.listview_threepic_item_pic_left);
			  // The fallback reads every share and routing value from views of the local-item row
			  // layout, so the tapped row must contain all these IDs.
			  TextView titleTextView = (TextView) view.findViewById(R.id.listview_local_item_title );
		      TextView desc_titleTextView = (TextView) view.findViewById(R.id.listview_local_item_desc_title);
		      TextView urlLinkTextView = (TextView) view.findViewById(R.id.listview_local_item_urlLink );
		      TextView imgurlTextView = (TextView) view.findViewById(R.id.listview_local_item_img_url);
		      TextView listview_local_item_news_type=(TextView) view.findViewById(R.id.listview_local_item_news_type);
		      ImageView listview_local_pic_item_imageView=(ImageView) view.findViewById(R.id.listview_local_pic_item).findViewById(R.id.listview_threepic_item_pic_item_img);
		      TextView listview_live_item_id = (TextView) view.findViewById(R.id.listview_live_item_id);
		      // LoginNewsID is set from the row's ID text before any type check, so every path
		      // through this branch overwrites it.
		      POQDConstant.LoginNewsID=listview_live_item_id.getText().toString();
		      TextView zhuanTiTextView = (TextView) view.findViewById(R.id.listview_local_item_zhuanti);
		      
		      POQDConstant.ShareTitleString = titleTextView.getText().toString();
		      POQDConstant.ShareContent = desc_titleTextView.getText().toString();
		      POQDConstant.ShareLinkUrl = urlLinkTextView.getText().toString().replaceAll("api", "m");
		      POQDConstant.ShareImageUrl = imgurlTextView.getText().toString();
		      
		      TextView listview_pic_item_record_item_post_tuji=(TextView) view.findViewById(R.id.listview_pic_item_record_item_post_tuji);

		      // The news type text is matched against exact whitespace literals: exactly two
		      // spaces opens LiveDetail; otherwise a visible picture view takes priority over the
		      // three-space check below.
		      if(listview_local_item_news_type.getText().toString().equals("  ")){
		    	  
		    	  // Replaces the share link set above with the live page's.
		    	  POQDConstant.ShareLinkUrl=("http://portal.example/api/zhibo/zhibo.aspx?category="+listview_live_item_id.getText()).replaceAll("api", "m");
		    	  POQDActivityMethod.startActivityIntent(context,LiveDetail.class,
		    			  listview_live_item_id.getText().toString());
		    	  
		      }else if(listview_local_pic_item_imageView.getVisibility()==View.VISIBLE||listview_pic_item_left.getVisibility()==View.VISIBLE){

		    	  
		    	  // A visible picture in either image view marks a gallery row. Its picture-item
		    	  // title replaces the share title and doubles as share content. The text of
		    	  // listview_pic_item_record_item_post_tuji goes to PicDetailActivity.
		    	  TextView titleTextPicView =(TextView)view.findViewById(R.id.listview_threepic_item_pic_item_title);
		    	  POQDConstant.ShareTitleString = titleTextPicView.getText().toString();
				  POQDConstant.ShareContent = POQDConstant.ShareTitleString;
				  POQDActivityMethod.startActivityIntent(context, PicDetailActivity.class,
							listview_pic_item_record_item_post_tuji.getText().toString(),titleTextPicView.getText().toString());

		      }else {
		    	  
		    	  // Exactly three spaces marks a topic row; its topic text is stored in
		    	  // POQDSpecialTopicsID before the topics screen starts.
		    	  if(listview_local_item_news_type.getText().toString().equals("   ")){
		    		  
		    	       	  POQDConstant.POQDSpecialTopicsID=zhuanTiTextView.getText().toString();
		    	       	  POQDActivityMethod.doActivity(context, POQDSpecialTopicsActivity.class);
		    	          
		    	  }
		    else	  if (listViewMessage.equals(POQDConstant.POQDMyListMessageItem[1])) {
		    	 	    // Lists registered under POQDMyListMessageItem[1] open the link through
		    	 	    // startCollectActivityIntent with an extra "1"; any other key uses the
		    	 	    // plain web view call.
		    	 	    POQDActivityMethod.startCollectActivityIntent(context,
							POQDSubscribeWebViewActivity.class, urlLinkTextView.getText().toString(), context.getString(com.qdxwView.R.string.app_name), "1");
		    	      } else { 
		    		  POQDActivityMethod.startActivityIntent(context, POQDSubscribeWebViewActivity.class, 
		    				  urlLinkTextView.getText().toString(), context.getString(com.qdxwView.R.string.app_name));
		    	  }
		      }
		 }
	}

	/** 文章链接里的id; 不是文章的页面(如about.aspx)为"" */
	private static String postId(String link) {
		// getQueryParameter returns the decoded value of the first id parameter, or null when
		// there is none, which becomes "". For example, a query holding id=42 yields 42.
		String id = Uri.parse(link).getQueryParameter("id");
		return id == null ? "" : id;
	}

}
